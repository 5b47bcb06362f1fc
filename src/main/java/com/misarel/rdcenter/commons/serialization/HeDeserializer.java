/*
 * Reads values back in the same order and layout that HeSerializer writes them, recursing field by
 * field through HeSerializable objects. deserialize wraps the bytes in a DataInputStream and
 * passes the target class to read. read first asks HeSerializer.handlerOf for a handler, which
 * also refuses unsupported types, then reads the not-null flag of a non-primitive type and picks a
 * branch by type. Field order comes from HeSerializer.fieldsOf, so both sides walk the same list.
 * Bytes that run out become IllegalArgumentException, and other I/O or access failures become
 * IllegalStateException.
 */
package com.misarel.rdcenter.commons.serialization;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;

/**
 * Reads back the binary form written by HeSerializer.
 */
public class HeDeserializer implements IDeserializer {

	@Override
	public <T> T deserialize(byte[] bytes, Class<T> targetClass) {
		try {
			// The cast checks the result against targetClass; a null result, read from a false
			// flag, passes through unchanged.
			return targetClass.cast(read(new DataInputStream(new ByteArrayInputStream(bytes)), targetClass));
		} catch (EOFException e) {
			// readBoolean, readInt and readFully throw EOFException when the input is cut short,
			// so truncated input is reported as a bad argument.
			throw new IllegalArgumentException("bytes end too soon for " + targetClass.getName(), e);
		} catch (IOException | IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	private Object read(DataInputStream in, Class<?> type) throws IOException, IllegalAccessException {
		// The lookup comes before the flag is read, so an unsupported type is refused even when
		// the stored value is null.
		SpecialSerializationHandler handler = HeSerializer.handlerOf(type);
		// Primitive types carry no flag, which matches write, since a primitive field can never
		// hold null.
		if (!type.isPrimitive() && !in.readBoolean()) {
			return null;
		}
		if (handler != null) {
			// Handler output is stored length first, so readBytes takes exactly that many bytes
			// and passes them to the handler.
			return handler.deserialize(readBytes(in));
		} else if (HeSerializable.class.isAssignableFrom(type)) {
			// Field initializers run during construction, so a transient field, never written,
			// keeps its initializer value after reading.
			Object object = newInstance(type);
			for (Field field : HeSerializer.fieldsOf(type)) {
				// The declared field type, not the stored object's class, chooses how each value
				// is read; write uses the same declared type.
				field.set(object, read(in, field.getType()));
			}
			return object;
		} else if (type == String.class) {
			// A string is stored as its UTF-8 byte count followed by the bytes; "ab" takes four
			// length bytes plus two.
			return new String(readBytes(in), StandardCharsets.UTF_8);
		} else if (type == boolean.class || type == Boolean.class) {
			return in.readBoolean();
		} else if (type == byte.class || type == Byte.class) {
			return in.readByte();
		} else if (type == char.class || type == Character.class) {
			return in.readChar();
		} else if (type == short.class || type == Short.class) {
			return in.readShort();
		} else if (type == int.class || type == Integer.class) {
			return in.readInt();
		} else if (type == long.class || type == Long.class) {
			return in.readLong();
		} else if (type == float.class || type == Float.class) {
			return in.readFloat();
		} else {
			return in.readDouble();
		}
	}

	private static byte[] readBytes(DataInputStream in) throws IOException {
		byte[] bytes = new byte[in.readInt()];
		// If fewer bytes remain than the length says, readFully throws EOFException, which
		// deserialize turns into IllegalArgumentException.
		in.readFully(bytes);
		return bytes;
	}

	private static Object newInstance(Class<?> type) {
		try {
			Constructor<?> constructor = type.getDeclaredConstructor();
			// Making the constructor accessible lets a class with only a private no-arg
			// constructor still be built.
			constructor.setAccessible(true);
			return constructor.newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException(type.getName()
					+ " maybe has no default constructor or constructor error", e);
		}
	}
}
