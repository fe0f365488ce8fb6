package com.hp.util.convert;

/**
 * 类型转换器接口<br>
 * 提供类型的到{@link java.lang.String}的转换功能
 *
 */
public interface Convertor {

    /**
     * 判断是否支持对from到to的类型转换
     *
     * @param from
     * @param to
     * @return true则表示支持
     */
    boolean supports(Class from, Class to);

    /**
     * 将value转换为toClass类型或其子类型的值，如果value为null,则应该返回null
     *
     * @param value
     * @param toClass
     * @return
     */
    Object convert(Object value, Class toClass) throws ConversionException;
}
