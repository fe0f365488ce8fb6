/*
 * Converts between Boolean and String.
 */
package com.hp.util.convert;

/**
 * 布尔类型转换器
 *
 */
public class BooleanConvertor extends SimpleTypeConvertor {


    protected Class getSupportedType() {
        return Boolean.class;
    }

    protected String format(Object value) throws ConversionException {
        return (value == null) ? null : ((Boolean) value).toString();
    }

    protected Object parse(String string) throws ConversionException {
        if (string != null && !"".equals(string)) {
            // Boolean.valueOf gives TRUE only for 'true' in any case. Any other non-empty text,
            // such as 'yes', gives FALSE and never an error.
            return Boolean.valueOf(string);
        }
        return null;
    }
}
