package com.misarel.rdcenter.commons.serialization;

/**
 * The Class SpecialSerializationHandler defines how a specific class that should be
 * special handled is serialized and deserialized.
 */
public interface SpecialSerializationHandler {
	/**
	 * serialize a specific data to byte array
	 * 
	 * @param object
	 *            the object need to be serialized
	 * @return byte array of the data
	 */
	byte[] serialize(Object object);
	
	/**
	 * deserialize a byte array to data object
	 * 
	 * @param bytes
	 *            the byte array should be deserialized
	 * @return the data object
	 */
	Object deserialize(byte[] bytes);
}
