/*
 * A base for convertors between one value type and String. Subclasses name the type and supply
 * format and parse, and this class routes each call by its direction.
 */
package com.hp.util.convert;

/**
 * 简单类型的转换器<br>
 * 该类实现了基本类型和String型的自动转换功能
 *
 */
public abstract class SimpleTypeConvertor extends AbstractConvertor {

	protected Object doConvert(Object value, Class toClass) throws ConversionException {
		if (toClass == null) {
			throw new IllegalArgumentException("Argument toClass must not null");
		}
		// Any request for String formats the value, even null, which every format shown returns as
		// null.
		if (toClass == String.class) {
			return format(value);
		}
		// toClass is tested here only against String, so the result type is whatever parse builds.
		if (value == null || value.getClass() == String.class) {
			return parse((String) value);
		}
		throw new ConversionException(new UnsupportedOperationException(this.getClass() + " can't support convert "
				+ value.getClass().getName() + " to " + toClass.getName()));
	}

	protected abstract Class getSupportedType();

	protected boolean doSupports(Class from, Class to) {
		// Matches exact classes only, so subclasses of the supported type are not claimed.
		if ((from == getSupportedType() && to == String.class)
				|| (from == String.class && to == getSupportedType())) {
			return true;
		}
		return false;
	}

	protected abstract String format(Object value) throws ConversionException;

	protected abstract Object parse(String string) throws ConversionException;
}
