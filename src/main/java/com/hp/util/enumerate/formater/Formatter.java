package com.hp.util.enumerate.formater;

/**
 * <p>
 * 字符串输出格式化接口 .
 * </p>
 * 
 */
public interface Formatter {
    /**
     * 格式化一个对象,并且以字符串形式返回;
     * 
     * @param object
     *            待格式化的对象;
     * @return 以字符串形式返回格式化的对象;
     */
    String format(Object object);

    /**
     * 格式化一个对象输出到
     * 
     * @param object
     *            待格式化的对象;
     * @param out
     *            输出目标;
     */
    void format(Object object, StringBuffer out);
}
