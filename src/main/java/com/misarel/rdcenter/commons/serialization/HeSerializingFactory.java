package com.misarel.rdcenter.commons.serialization;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * this class used to construct object of ISerializer and IDeserializer.
 */
public class HeSerializingFactory {
	
	private static final ISerializer serializer;
	private static final IDeserializer deserializer;
	/**
	 * Concurrent map, so registration may run while other threads look up handlers.
	 */
	static final Map<Class<?>, SpecialSerializationHandler> specialHandlers = new ConcurrentHashMap<>();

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

	/**
	 * objects of the class are serialized and deserialized by the handler
	 */
	public static void registerSpecialHandler(Class<?> clazz, SpecialSerializationHandler handler) {
		// Registering a class again replaces its handler. A null class or handler throws
		// NullPointerException.
		specialHandlers.put(clazz, handler);
	}
}
