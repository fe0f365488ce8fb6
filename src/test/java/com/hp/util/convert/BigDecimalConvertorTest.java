/*
 * Checks the support rules of BigDecimalConvertor, round trips through String, and null results
 * for null and empty input.
 */
package com.hp.util.convert;

import java.math.BigDecimal;

import junit.framework.TestCase;

public class BigDecimalConvertorTest extends TestCase {
    BigDecimalConvertor convertor = new BigDecimalConvertor();

    public void test() throws ConversionException {
        boolean b = convertor.supports(BigDecimal.class, String.class);
        assertTrue(b);
        b = convertor.supports(Integer.class, String.class);
        // Integer to String is refused because doSupports matches only the exact supported type.
        assertFalse(b);
        String s = (String) convertor.convert(new BigDecimal("1000.01"), String.class);
        assertEquals(s, "1000.01");
        BigDecimal d = (BigDecimal) convertor.convert("1000.01", BigDecimal.class);
        assertEquals(d, new BigDecimal("1000.01"));
        Object n = convertor.convert(null, String.class);
        // Null to String goes through format, which returns null.
        assertNull(n);
        n = convertor.convert("", BigDecimal.class);
        assertNull(n);
    }
}
