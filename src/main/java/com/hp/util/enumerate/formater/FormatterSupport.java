/*
 * Formatter that delegates to an optional inner formatter and, without one, falls back to
 * String.valueOf, so a null object becomes the text "null".
 */
package com.hp.util.enumerate.formater;

/**
 * <p>
 * 提供默认格式的方法;
 * </p>
 * 
 */
public class FormatterSupport implements Formatter {
    private Formatter inner;

    /**
     * Constructors are package-private, so instances are only created inside this package.
     */
    FormatterSupport(Formatter innerFormater) {
        inner = innerFormater;
    }

    FormatterSupport() {
        this(null);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.hp.util.enumerate.formater.Formatter#format(java.lang.Object)
     */
    public String format(Object object) {
        return inner == null ? String.valueOf(object) : inner.format(object);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.hp.util.enumerate.formater.Formatter#format(java.lang.Object,
     *      java.lang.StringBuffer)
     */
    public void format(Object object, StringBuffer out) {
        out.append(this.format(object));
    }

    public String toString() {
        return this.getClass().getName();
    }

    public int hashCode() {
        // The hash follows the inner formatter when there is one, otherwise the class name that
        // toString also reports.
        return inner == null ? this.getClass().getName().hashCode() : inner.hashCode();
    }
}
