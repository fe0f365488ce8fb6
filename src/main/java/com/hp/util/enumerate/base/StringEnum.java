package com.hp.util.enumerate.base;

/**
 * <p>
 * 表示串类型的枚举值
 * </p>
 *
 *
 */
public interface StringEnum extends SerializableEnum {
    /**
     * 返回枚举所代表的字符串值;
     * @return 枚举所代表的字符串值;
     */
    String getStringValue();
}
