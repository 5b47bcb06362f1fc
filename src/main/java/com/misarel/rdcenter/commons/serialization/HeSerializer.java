package com.misarel.rdcenter.commons.serialization;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * Writes an object in a compact binary form: a HeSerializable object as its
 * fields, primitives and their wrappers as DataOutputStream writes them,
 * String as UTF-8 bytes and a specially handled class as its handler's bytes
 * (byte arrays length first), each non-primitive value behind a not-null flag.
 */
public class HeSerializer implements ISerializer {

	/**
	 * Wrappers and String are written without a handler; primitives are accepted separately
	 * through isPrimitive.
	 */
	private static final List<Class<?>> SIMPLE_TYPES = Arrays.<Class<?>>asList(Boolean.class, Byte.class,
			Character.class, Short.class, Integer.class, Long.class, Float.class, Double.class, String.class);

	@Override
	public byte[] serialize(Object data) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try {
			// The top level is written by its runtime class, so data must not be null.
			write(new DataOutputStream(bytes), data.getClass(), data);
		} catch (IOException | IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
		return bytes.toByteArray();
	}

	private void write(DataOutputStream out, Class<?> type, Object value) throws IOException,
			IllegalAccessException {
		// The lookup runs before the null check, so an unsupported declared type is refused even
		// when its value is null.
		SpecialSerializationHandler handler = handlerOf(type);
		// Primitives cannot be null and carry no flag; the reader skips the flag for the same
		// types.
		if (!type.isPrimitive()) {
			out.writeBoolean(value != null);
		}
		if (value == null) {
			return;
		}
		if (handler != null) {
			writeBytes(out, handler.serialize(value));
		} else if (value instanceof HeSerializable) {
			for (Field field : fieldsOf(type)) {
				// The declared field type drives the nested write, so a subclass value is written
				// with only the declared type's fields.
				write(out, field.getType(), field.get(value));
			}
		} else if (value instanceof String) {
			writeBytes(out, ((String) value).getBytes(StandardCharsets.UTF_8));
		} else if (value instanceof Boolean) {
			out.writeBoolean((Boolean) value);
		} else if (value instanceof Byte) {
			out.writeByte((Byte) value);
		} else if (value instanceof Character) {
			out.writeChar((Character) value);
		} else if (value instanceof Short) {
			out.writeShort((Short) value);
		} else if (value instanceof Integer) {
			out.writeInt((Integer) value);
		} else if (value instanceof Long) {
			out.writeLong((Long) value);
		} else if (value instanceof Float) {
			out.writeFloat((Float) value);
		} else {
			out.writeDouble((Double) value);
		}
	}

	private static void writeBytes(DataOutputStream out, byte[] bytes) throws IOException {
		// Four-byte length first: "名字" is 6 UTF-8 bytes, written as 00 00 00 06 and then the
		// bytes.
		out.writeInt(bytes.length);
		out.write(bytes);
	}

	/**
	 * @return the handler registered for the type, or null for the types
	 *         written without one
	 * @throws IllegalArgumentException
	 *             when the type can not be serialized
	 */
	static SpecialSerializationHandler handlerOf(Class<?> type) {
		SpecialSerializationHandler handler = HeSerializingFactory.specialHandlers.get(type);
		// Anything that is not handled, primitive, a wrapper, String or HeSerializable is refused
		// before any bytes are written.
		if (handler == null && !type.isPrimitive() && !SIMPLE_TYPES.contains(type)
				&& !HeSerializable.class.isAssignableFrom(type)) {
			throw new IllegalArgumentException(type.getName() + " is not supported");
		}
		return handler;
	}

	/**
	 * @return the non-static, non-transient fields of the type, superclass
	 *         fields first, by name within a class
	 */
	static List<Field> fieldsOf(Class<?> type) {
		// Superclass fields come first; recursion ends at Object, whose superclass is null.
		List<Field> fields = type.getSuperclass() == null ? new ArrayList<Field>() : fieldsOf(type
				.getSuperclass());
		Field[] declared = type.getDeclaredFields();
		// getDeclaredFields gives no fixed order, so sorting by name is what keeps writer and
		// reader in step.
		Arrays.sort(declared, Comparator.comparing(Field::getName));
		for (Field field : declared) {
			if (!Modifier.isStatic(field.getModifiers()) && !Modifier.isTransient(field.getModifiers())) {
				field.setAccessible(true);
				fields.add(field);
			}
		}
		return fields;
	}
}
