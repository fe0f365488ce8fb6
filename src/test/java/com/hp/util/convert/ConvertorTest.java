/*
 * Checks the convertors that turn text into numbers, booleans and dates and back again, their
 * refusals as ConversionException, and one DateConvertor shared by several threads.
 */
package com.hp.util.convert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.junit.Test;

public class ConvertorTest {
	private void assertRefused(Convertor convertor, String text, Class type) {
		try {
			convertor.convert(text, type);
			fail(text);
		} catch (ConversionException expected) {
		}
	}

	@Test
	public void numbersAndBooleansToTextAndBack() throws ConversionException {
		assertEquals(Integer.valueOf(-7), new IntegerConvertor().convert("-7", Integer.class));
		assertEquals("-7", new IntegerConvertor().convert(Integer.valueOf(-7), String.class));
		// One past Integer.MAX_VALUE is refused by the Integer convertor but accepted by the Long
		// one.
		assertRefused(new IntegerConvertor(), "2147483648", Integer.class);
		assertEquals(Long.valueOf(2147483648L), new LongConvertor().convert("2147483648", Long.class));
		assertEquals("2147483648", new LongConvertor().convert(Long.valueOf(2147483648L), String.class));
		assertRefused(new LongConvertor(), "1.5", Long.class);
		assertEquals(Boolean.TRUE, new BooleanConvertor().convert("TRUE", Boolean.class));
		// Case is ignored for true, and any other text, yes included, gives false.
		assertEquals(Boolean.FALSE, new BooleanConvertor().convert("yes", Boolean.class));
		assertEquals("true", new BooleanConvertor().convert(Boolean.TRUE, String.class));
		try {
			// A source type the convertor doesn't handle fails with an
			// UnsupportedOperationException as the cause.
			new IntegerConvertor().convert(Long.valueOf(1), Integer.class);
			fail();
		} catch (ConversionException expected) {
			assertEquals(UnsupportedOperationException.class, expected.getCause().getClass());
		}
	}

	@Test
	public void datesByPatternWithDefaultForBlank() throws ConversionException {
		DateConvertor convertor = new DateConvertor();
		convertor.addDatePattern("dd/MM/yyyy");
		Calendar day = Calendar.getInstance();
		// clear() zeroes the time fields, so the expected value is midnight on 1 June 2006.
		day.clear();
		day.set(2006, Calendar.JUNE, 1);
		// The default pattern is yyyy-MM-dd and surrounding spaces are trimmed; added patterns are
		// tried as well.
		assertEquals(day.getTime(), convertor.convert(" 2006-06-01 ", Date.class));
		assertEquals(day.getTime(), convertor.convert("01/06/2006", Date.class));
		assertEquals("2006-06-01", convertor.convert(day.getTime(), String.class));
		// Blank text gives null until a default date is set.
		assertNull(convertor.convert("  ", Date.class));
		convertor.setDefaultDateValue(day.getTime());
		assertEquals(day.getTime(), convertor.convert("", Date.class));
		// An impossible day is refused, so parsing isn't lenient.
		assertRefused(convertor, "2006-02-30", Date.class);
		assertRefused(convertor, "June", Date.class);
	}

	@Test
	public void oneDateConvertorServesManyThreads() throws Exception {
		final DateConvertor convertor = new DateConvertor();
		final List<String> failures = Collections.synchronizedList(new ArrayList<String>());
		Thread[] threads = new Thread[4];
		for (int t = 0; t < threads.length; t++) {
			final int year = 2000 + t;
			threads[t] = new Thread() {
				public void run() {
					for (int i = 0; i < 2000; i++) {
						// i%9 gives months 01 to 09 and days 10 to 18; for example, i=8 in the
						// last thread makes 2003-09-18.
						String text = year + "-0" + (1 + i % 9) + "-1" + (i % 9);
						try {
							// Each round trip must return the same text; a mismatch or exception
							// is recorded instead of thrown, so the join loop still finishes.
							if (!text.equals(convertor.convert(convertor.convert(text, Date.class), String.class))) {
								failures.add(text);
							}
						} catch (Exception e) {
							failures.add(text + " " + e);
						}
					}
				}
			};
			threads[t].start();
		}
		for (int t = 0; t < threads.length; t++) {
			threads[t].join();
		}
		assertEquals(0, failures.size());
	}
}
