/*
 * Reinterprets text by encoding it with one charset and decoding the resulting bytes with another.
 * Both charsets are resolved once in the constructor, so an unknown name fails there through
 * Charset.forName.
 */
package com.hp.util.enumerate.formater;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;

/**
 * <p>
 * 字符集合编码转换;
 * </p>
 * 
 */
public final class CharsetConvertFormat implements Formatter, TextFormater {
    private Charset toCharset;

    private Charset fromCharset;

    /**
     * 构造函数;
     * 
     * @param fromCharsetName
     *            字符集名字如 ansi 字符集名字为 ISO8859-1;
     * @param toCharsetName
     *            如中文gbk 的字符集名字为 GBK;
     */
    public CharsetConvertFormat(String fromCharsetName, String toCharsetName) {
        toCharset = Charset.forName(toCharsetName);
        fromCharset = Charset.forName(fromCharsetName);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.hp.util.enumerate.formater.Formatter#format(java.lang.Object)
     */
    public String format(Object object) {
        return object == null ? null : format(object.toString());
    }

    /**
     * @see com.hp.util.enumerate.formater.TextFormater#format(String)
     */
    public String format(String string) {
        if (string == null) {
            return null;
        }
        // Characters the source charset cannot map become its replacement byte; with ISO8859-1 as
        // source, each char up to 255 becomes one byte, and a multibyte target such as GBK may
        // read two such bytes as one character.
        ByteBuffer encoded = fromCharset.encode(string);
        CharBuffer decoded = toCharset.decode(encoded);
        return decoded.toString();
    }

    public void format(Object object, StringBuffer out) {
        out.append(format(object));
    }
}
