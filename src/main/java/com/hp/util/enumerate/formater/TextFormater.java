package com.hp.util.enumerate.formater;

/**
 * <p>
 * 本地化字符集转换文本格式化接口；
 * </p>
 * 
 */
public interface TextFormater {

    /**
     * Returns its input unchanged, null included.
     */
    public final static TextFormater defaultFormater = new TextFormater() {

        public String format(String string) {
            return string;
        }

    };

    /**
     * 文本格式化
     * 
     * @param string
     *            输入字符串；字符串认为是 iso 8859 编码；
     * @return 格式化后的字符串；
     */
    public String format(String string);
}
