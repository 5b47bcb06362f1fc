/*
 * Round-trips objects through the serializer and deserializer from HeSerializingFactory, and
 * checks what they refuse. Item extends Base to cover inherited, transient, nested, null and
 * handler-backed fields. A BigDecimal handler is registered on the factory for the whole class.
 */
package com.misarel.rdcenter.commons.serialization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class HeSerializingFactoryTest {

	/**
	 * id is written before any Item field, because fieldsOf lists superclass fields first.
	 */
	static class Base implements HeSerializable {
		long id;
	}

	static class Item extends Base {
		/**
		 * Because it is transient, this field is skipped on both sides, so a read Item holds 5
		 * even though 9 was set before writing.
		 */
		transient int cache = 5;
		Integer amount;
		String name;
		String note;
		Item child;
		BigDecimal price;

		/**
		 * A private no-arg constructor, reached by the deserializer through setAccessible.
		 */
		private Item() {
		}
	}

	static class WithList implements HeSerializable {
		/**
		 * List has no handler and is not HeSerializable, so handlerOf refuses this field when the
		 * object is written.
		 */
		List<String> names;
	}

	static {
		// Registering in a static initializer puts the handler in place before either test runs;
		// the registration is shared state on the factory.
		HeSerializingFactory.registerSpecialHandler(BigDecimal.class, new SpecialSerializationHandler() {
			@Override
			public byte[] serialize(Object object) {
				// toString keeps the scale, so 12.50 comes back as "12.50" and is equal under
				// BigDecimal.equals, which also compares scale.
				return object.toString().getBytes(StandardCharsets.UTF_8);
			}

			@Override
			public Object deserialize(byte[] bytes) {
				return new BigDecimal(new String(bytes, StandardCharsets.UTF_8));
			}
		});
	}

	@Test
	public void roundTripsFieldsNestedObjectsAndHandledClasses() {
		Item item = new Item();
		item.id = 42L;
		item.amount = -3;
		item.name = "名字";
		item.child = new Item();
		item.child.name = "child";
		item.price = new BigDecimal("12.50");
		item.cache = 9;

		byte[] bytes = HeSerializingFactory.getSerializer().serialize(item);
		Item read = HeSerializingFactory.getDeserializer().deserialize(bytes, Item.class);

		assertEquals(42L, read.id);
		assertEquals(Integer.valueOf(-3), read.amount);
		assertEquals("名字", read.name);
		assertNull(read.note);
		assertEquals("child", read.child.name);
		assertNull(read.child.child);
		assertEquals(new BigDecimal("12.50"), read.price);
		assertEquals(5, read.cache);
		// A top-level BigDecimal goes straight through the handler as a flag byte, a four-byte
		// length and the string's bytes.
		assertEquals(new BigDecimal("1.5"), HeSerializingFactory.getDeserializer().deserialize(
				HeSerializingFactory.getSerializer().serialize(new BigDecimal("1.5")), BigDecimal.class));
	}

	@Test
	public void refusesUnsupportedTypesAndShortBytes() {
		try {
			HeSerializingFactory.getSerializer().serialize(new WithList());
			fail("a List field must be refused");
		} catch (IllegalArgumentException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("java.util.List is not supported"));
		}
		Item item = new Item();
		item.name = "name";
		byte[] bytes = HeSerializingFactory.getSerializer().serialize(item);
		try {
			// The item with only a name is 21 bytes: id 8, the amount and child flags 1 each, the
			// name 9, then the note and price flags. Cutting 2 bytes leaves the note flag
			// unreadable, which gives EOFException.
			HeSerializingFactory.getDeserializer().deserialize(Arrays.copyOf(bytes, bytes.length - 2), Item.class);
			fail("short bytes must be refused");
		} catch (IllegalArgumentException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("end too soon"));
		}
	}
}
