/*
 * Shared formatter instances: a general formatter that renders null as empty text, plus two
 * ISO8859-1/GBK charset converters working in opposite directions.
 */
package com.hp.util.enumerate.formater;

/**
 * <p>
 * 提供简单格式化的工具类 .
 * </p>
 * <p>
 * 包含最常用的格式化方法;
 * </p>
 * 
 */
public class FormatterHelper {

    public final static Formatter GENERAL_FORMATER = new GeneralFormatter();

    public final static CharsetConvertFormat ANSI2GBK = new CharsetConvertFormat("ISO8859-1", "GBK");

    public final static CharsetConvertFormat GBK2ANSI = new CharsetConvertFormat("GBK", "ISO8859-1");
}
