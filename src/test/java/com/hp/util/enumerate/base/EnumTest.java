/*
 * Defines int, char and string enum classes on the base implementations and checks display text,
 * ordering and lookup by key through EnumUtil and EnumSerialManager. It also checks that Java
 * serialization returns the same constants and that a support subclass converts keys. Constants
 * are declared out of key order, so sorting and listing order can be told apart.
 */
package com.hp.util.enumerate.base;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Arrays;

import org.junit.Test;

public class EnumTest {
	/**
	 * Upper-cases the resource key, so Size constants display it in capitals. The other enums pass
	 * null and display the key as written.
	 */
	static final MessageResource UPPER = new MessageResource() {
		public String convert(String message) {
			return message.toUpperCase();
		}
	};

	public static class Size extends IntegerEnumTypeImp {
		private static final long serialVersionUID = 1L;
		/**
		 * Declared with keys 3, 1, 2, so declaration order differs from key order.
		 */
		public static final Size LARGE = new Size(3, "large");
		public static final Size SMALL = new Size(1, "small");
		/**
		 * MEDIUM is an anonymous subclass, checking that lookup and serialization still find it
		 * under Size.
		 */
		public static final Size MEDIUM = new Size(2, "medium") {
			private static final long serialVersionUID = 1L;
		};

		public Size() {
		}

		private Size(int value, String resourceKey) {
			super(value, resourceKey, UPPER);
		}
	}

	public static class Mark extends CharEnumTypeImp {
		private static final long serialVersionUID = 1L;
		public static final Mark B = new Mark('B', "bee");
		public static final Mark A = new Mark('A', "ay");

		public Mark() {
		}

		private Mark(char value, String resourceKey) {
			super(value, resourceKey, null);
		}
	}

	public static class Code extends StringEnumTypeImp {
		private static final long serialVersionUID = 1L;
		public static final Code YES = new Code("y", "yes");
		public static final Code NO = new Code("n", "no");

		public Code() {
		}

		private Code(String value, String resourceKey) {
			super(value, resourceKey, null);
		}
	}

	/** A caller's support for Size, built with the int key convertor. */
	static class SizeSupport extends EnumSerialManagerSupport {
		SizeSupport() {
			super(Size.class, intC);
		}
	}

	@Test
	public void enumsDisplaySortAndAreFoundByKey() {
		assertEquals("LARGE", Size.LARGE.getDisplayText());
		assertEquals("ay", Mark.A.getDisplayText());
		assertEquals("y", Code.YES.getValue());
		// Ordering follows the key: 1 before 3, 'B' after 'A', "n" before "y".
		assertTrue(Size.SMALL.compareTo(Size.LARGE) < 0 && Mark.B.compareTo(Mark.A) > 0 && Code.NO.compareTo(Code.YES) < 0);

		IntEnum[] sizes = { Size.LARGE, Size.MEDIUM, Size.SMALL };
		// The comparators sort by key, and the lookups below search these sorted arrays.
		Arrays.sort(sizes, EnumUtil.INT_ENUM_COMPARATOR);
		assertArrayEquals(new IntEnum[] { Size.SMALL, Size.MEDIUM, Size.LARGE }, sizes);
		CharEnum[] marks = { Mark.B, Mark.A };
		Arrays.sort(marks, EnumUtil.CHAR_ENUM_COMPARATOR);
		StringEnum[] codes = { Code.YES, Code.NO };
		Arrays.sort(codes, EnumUtil.STRING_ENUM_COMPARATOR);

		assertSame(Size.MEDIUM, EnumUtil.findEnumType(sizes, 2));
		// A key with no constant gives null, and search gives -1.
		assertNull(EnumUtil.findEnumType(sizes, 9));
		assertSame(Mark.B, EnumUtil.findCharEnumType(marks, 'B'));
		assertNull(EnumUtil.findCharEnumType(marks, 'C'));
		assertSame(Code.YES, EnumUtil.findStringEnumType(codes, "y"));
		assertNull(EnumUtil.findStringEnumType(codes, "m"));
		assertEquals(-1, EnumUtil.search((SerializableEnum[]) codes, "m"));

		EnumSerialManager manager = EnumSerialManager.getInstance(Size.class);
		assertSame(Size.MEDIUM, manager.lookup(2));
		// listAll keeps declaration order, LARGE, SMALL, MEDIUM, not key order.
		assertArrayEquals(new Size[] { Size.LARGE, Size.SMALL, Size.MEDIUM }, manager.listAll());
	}

	/**
	 * Serializes the object, replaces one byte sequence with another in the stream and
	 * deserializes the result. ISO-8859-1 maps each byte to one char and back, so unmatched bytes
	 * survive unchanged.
	 */
	private Object copy(Object object, byte[] from, byte[] to) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ObjectOutputStream out = new ObjectOutputStream(bytes);
		out.writeObject(object);
		out.close();
		String stream = new String(bytes.toByteArray(), "ISO-8859-1");
		stream = stream.replace(new String(from, "ISO-8859-1"), new String(to, "ISO-8859-1"));
		return new ObjectInputStream(new ByteArrayInputStream(stream.getBytes("ISO-8859-1"))).readObject();
	}

	@Test
	public void serializedEnumsResolveToTheSameConstant() throws Exception {
		byte[] none = {};
		// Deserializing must yield the very same constant, not an equal copy.
		assertSame(Size.LARGE, copy(Size.LARGE, none, none));
		assertSame(Mark.A, copy(Mark.A, none, none));
		assertSame(Code.NO, copy(Code.NO, none, none));
		assertArrayEquals(new Mark[] { Mark.B, Mark.A }, EnumSerialManager.getInstance(Mark.class).listAll());
		try {
			// the key "n", written as a string of length 1, becomes "q"
			copy(Code.NO, new byte[] { 0x74, 0, 1, 'n' }, new byte[] { 0x74, 0, 1, 'q' });
			fail();
		} catch (EnumObjectNotFound expected) {
			// An unknown key is reported with the bad value and the enum class name.
			assertEquals("Unsupport Value at q for " + Code.class.getName(), expected.getMessage());
		}
	}

	@Test
	public void supportConvertsCodesAndFormatsConstants() throws Exception {
		SizeSupport support = new SizeSupport();
		// The support reads the text key as an int, so "3" gives LARGE and "9" matches nothing and
		// gives null.
		assertSame(Size.LARGE, support.convertToObject("3"));
		assertEquals("2", support.format(Size.MEDIUM));
		assertNull(support.convertToObject("9"));
		try {
			// Formatting a constant of another enum class is refused.
			support.format(Mark.A);
			fail();
		} catch (IllegalArgumentException expected) {
		}
	}
}
