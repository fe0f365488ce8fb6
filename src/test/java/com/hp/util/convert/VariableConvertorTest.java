/*
 * Tests VariableConvertor with the five built-in convertors: support checks for each type in both
 * directions with String, then conversions and round trips for each type.
 */
package com.hp.util.convert;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

import junit.framework.TestCase;

public class VariableConvertorTest extends TestCase {
    VariableConvertor convertor = VariableConvertor.getInstance();

    public void test() throws ConversionException, ParseException {
        assertTrue(convertor.supports(String.class, Boolean.class));
        assertTrue(convertor.supports(String.class, Integer.class));
        assertTrue(convertor.supports(String.class, Long.class));
        assertTrue(convertor.supports(String.class, Date.class));
        assertTrue(convertor.supports(String.class, BigDecimal.class));
        assertTrue(convertor.supports(Boolean.class, String.class));
        assertTrue(convertor.supports(Integer.class, String.class));
        assertTrue(convertor.supports(Long.class, String.class));
        assertTrue(convertor.supports(Date.class, String.class));
        assertTrue(convertor.supports(BigDecimal.class, String.class));
        // True through the assignability check in AbstractConvertor, not through any registered
        // convertor.
        assertTrue(convertor.supports(String.class, String.class));
        // Class has no registered convertor in either direction, so both checks give false.
        assertFalse(convertor.supports(Class.class, String.class));
        assertFalse(convertor.supports(String.class, Class.class));

        // Both calls return at the assignability check in AbstractConvertor, so neither reaches
        // the registry or the cache.
        assertEquals("AAAAAAA", convertor.convert("AAAAAAA", String.class));
        assertEquals("AAAAAAA", convertor.convert("AAAAAAA", String.class));
        assertEquals(Boolean.TRUE, convertor.convert("true", Boolean.class));
        assertEquals("false", convertor.convert(Boolean.FALSE, String.class));
        assertEquals(new Integer("123456789"), convertor.convert("123456789", Integer.class));
        assertEquals("123456789", convertor.convert(new Integer("123456789"), String.class));
        // This value is beyond int range, so it must go through the Long convertor.
        assertEquals(new Long("123456789987654321"), convertor.convert("123456789987654321", Long.class));
        assertEquals("123456789987654321", convertor.convert(new Long("123456789987654321"), String.class));
        Calendar cal = Calendar.getInstance();
        // Calendar months are zero-based, so 5 is June. Milliseconds keep their current value, so
        // only year, month and day are compared below.
        cal.set(2006, 5, 1, 0, 0, 0);
        Date d1 = cal.getTime();
        Date d2 = (Date) convertor.convert("2006-06-01", Date.class);
        Calendar c1 = Calendar.getInstance();
        c1.setTime(d1);
        Calendar c2 = Calendar.getInstance();
        c2.setTime(d2);
        assertEquals(c1.get(Calendar.YEAR), c2.get(Calendar.YEAR));
        assertEquals(c1.get(Calendar.MONTH), c2.get(Calendar.MONTH));
        assertEquals(c1.get(Calendar.DAY_OF_MONTH), c2.get(Calendar.DAY_OF_MONTH));
        // Formatting uses the first pattern, yyyy-MM-dd.
        assertEquals("2006-06-01", convertor.convert(d1, String.class));
        String decimal = "123456789.987654321";
        assertEquals(new BigDecimal(decimal), convertor.convert(decimal, BigDecimal.class));
        // A plain decimal string round-trips unchanged through BigDecimal.toString.
        assertEquals(decimal, convertor.convert(new BigDecimal(decimal), String.class));
    }
}
