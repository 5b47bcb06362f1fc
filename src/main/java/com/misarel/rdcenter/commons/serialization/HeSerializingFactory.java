package com.misarel.rdcenter.commons.serialization;

/**
 * this class used to construct object of ISerializer and IDeserializer.
 */
public class HeSerializingFactory {
	
	private static final ISerializer serializer;
	private static final IDeserializer deserializer;

	static {
		serializer = new HeSerializer();
		deserializer = new HeDeserializer();
	}

	public static ISerializer getSerializer() {
		return serializer;
	}

	public static IDeserializer getDeserializer() {
		return deserializer;
	}
}
