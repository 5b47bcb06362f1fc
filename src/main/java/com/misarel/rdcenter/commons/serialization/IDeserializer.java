package com.misarel.rdcenter.commons.serialization;

/**
 * IDeserializer reads back an object written by ISerializer
 */
public interface IDeserializer {
	/**
	 * deserialize a byte array to an object of the target class
	 * 
	 * @param bytes
	 *            the byte array should be deserialized
	 * @param targetClass
	 *            the class of the data object
	 * @return the data object
	 */
	<T> T deserialize(byte[] bytes, Class<T> targetClass);
}
