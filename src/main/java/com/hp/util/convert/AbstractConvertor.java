/*
 * A template for convertors. convert and supports handle the null checks and the
 * already-compatible case, and pass everything else to the subclass hooks.
 */
package com.hp.util.convert;

public abstract class AbstractConvertor implements Convertor {

    public Object convert(Object value, Class toClass) throws ConversionException {
        if (toClass == null) {
            throw new IllegalArgumentException("Argument toClass must not null");
        }
        // A value that already is a toClass instance comes back unchanged, such as an Integer
        // asked for as Number. A null value always goes to doConvert.
        if (value != null && toClass.isAssignableFrom(value.getClass())) {
            return value;
        }
        return doConvert(value, toClass);

    }

    abstract protected Object doConvert(Object value, Class toClass) throws ConversionException;

    public boolean supports(Class from, Class to) {
        if (from == null || to == null) {
            throw new IllegalArgumentException("Argument from and to must not null");
        }
        // Assignable pairs such as String to String or Integer to Object are supported without
        // asking the subclass.
        if (to.isAssignableFrom(from)) {
            return true;
        }
        return doSupports(from, to);
    }

    protected abstract boolean doSupports(Class from, Class to);

}
