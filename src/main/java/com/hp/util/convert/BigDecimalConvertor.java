/*
 * Converts between BigDecimal and its String form, in both directions.
 */
package com.hp.util.convert;

import java.math.BigDecimal;

public class BigDecimalConvertor extends SimpleTypeConvertor {

	protected Class getSupportedType() {
		return BigDecimal.class;
	}

	protected String format(Object value) {
		// BigDecimal.toString can give exponent form: new BigDecimal("1E+3") formats as 1E+3.
		return (value == null) ? null : ((BigDecimal) value).toString();
	}

	protected Object parse(String string) throws ConversionException {
		// Null and empty text give null. Text is not trimmed, so ' 1' fails and is rethrown as a
		// ConversionException.
		if (string != null && !"".equals(string)) {
			try {
				return new BigDecimal(string);
			} catch (NumberFormatException e) {
				throw new ConversionException("Can't convert " + string
						+ " to " + BigDecimal.class);
			}
		}
		return null;
	}

}
