/*
 * Converts between Integer and its decimal String form.
 */
package com.hp.util.convert;

/**
 * 整型转换器
 *
 */
public class IntegerConvertor extends SimpleTypeConvertor {

    protected Class getSupportedType() {
        return Integer.class;
    }

    protected String format(Object value) throws ConversionException {
        return (value == null) ? null : ((Integer) value).toString();
    }

    protected Object parse(String string) throws ConversionException {
        if (string != null && !"".equals(string)) {
            try {
                // Accepts an optional sign. Untrimmed text, or a value outside int range such as
                // 2147483648, throws NumberFormatException, which is rethrown as a
                // ConversionException.
                return new Integer(string);
            } catch (NumberFormatException e) {
                throw new ConversionException("Can't convert " + string + " to " + Integer.class);
            }
        }
        return null;
    }
}
