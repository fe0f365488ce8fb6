/*
 * Template formatter whose final format methods route null to getNullString, which yields empty
 * text, and everything else to formatString; the buffer variant goes through intoStringB.
 * Subclasses change the output by overriding these hooks.
 */
package com.hp.util.enumerate.formater;

/**
 * <p>
 * 通用的文本输出器 .
 * </p>
 * <p>
 * 提供文本输出的默认输出方法
 * </p>
 * 
 */
class GeneralFormatter implements Formatter {

    protected String getNullString() {
        return "";
    }

    protected String formatString(Object object) {
        return String.valueOf(object);
    }

    protected void intoStringB(Object object, StringBuffer buffer) {
        buffer.append(this.format(object));
    }

    public final String format(Object object) {
        return object == null ? this.getNullString() : this.formatString(object);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.hp.util.enumerate.formater.Formatter#format(java.lang.Object,
     *      java.lang.StringBuffer)
     */
    public final void format(Object object, StringBuffer out) {
        this.intoStringB(object, out);
    }

    public String toString() {
        return this.getClass().getName();
    }

    public int hashCode() {
        // Hash and toString depend only on the class name, so all instances of one class hash
        // alike.
        return this.getClass().getName().hashCode();
    }

}
