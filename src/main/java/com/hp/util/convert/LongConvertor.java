/*
 * Converts between Long and its decimal String form.
 */
package com.hp.util.convert;

/**
 * 长整型数据转换器
 *
 */
public class LongConvertor extends SimpleTypeConvertor {

    protected Class getSupportedType() {
        return Long.class;
    }

    protected String format(Object value) throws ConversionException {
        return (value == null) ? null : ((Long) value).toString();
    }

    protected Object parse(String string) throws ConversionException {
        if (string != null && !"".equals(string)) {
            try {
                // Same rules as for Integer but over long range, so 9223372036854775808 is the
                // first positive value that fails.
                return new Long(string);
            } catch (NumberFormatException e) {
                throw new ConversionException("Can't convert " + string + " to " + Long.class);
            }
        }
        return null;
    }
}
