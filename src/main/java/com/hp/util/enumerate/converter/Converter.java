package com.hp.util.enumerate.converter;

import java.text.ParseException;

/**
 * 
 * <p>
 * 转换类型的接口;
 * </p>
 * 
 */
public interface Converter {
    /**
     * 把支持<code>str</code>表示为一个object; *
     * 
     * @param str
     *            支持 str 表示一个对象;
     * @return 返回一个Object;
     * @throws ParseException
     *             str 不能表示成有效的对象时;
     */
    Object convertToObject(String str) throws ParseException;
}
