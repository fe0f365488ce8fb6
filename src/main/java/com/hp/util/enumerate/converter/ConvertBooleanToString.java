package com.hp.util.enumerate.converter;

/**
 * 默认转化器;<br>
 * 把 <code>b</code> 为 <tt>true</tt> 时输出为 1 ; 为
 * <tt>false</tt> 时,输出为 0; <br>
 * 
 */
public class ConvertBooleanToString {

    /**
     * true gives "1" and false gives "0"; nothing else is returned.
     */
    public static String convert(boolean b) {
        if (b) {
            return "1";
        }
        return "0";
    }

}
