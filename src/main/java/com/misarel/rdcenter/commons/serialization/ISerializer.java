package com.misarel.rdcenter.commons.serialization;

/**
 * ISerializer serializes an object to a byte array
 */
public interface ISerializer {
	/**
	 * serialize a data object to byte array
	 * 
	 * @param data
	 *            a HeSerializable object, or an object whose class has a
	 *            registered SpecialSerializationHandler
	 * @return byte array of the data
	 */
	byte[] serialize(Object data);
}
