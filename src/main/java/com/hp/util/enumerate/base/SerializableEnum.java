package com.hp.util.enumerate.base;

import java.io.Serializable;

/**
 * <p>
 * 表示可序列化的枚举接口,即为了让一个枚举对象可以被序列化就必须实现该接口;
 * </p>
 *
 *
 */
public interface SerializableEnum {

    /**
     * @return 返回响应枚举对象的数据对象,该数据对象必须实现Serializable接口;
     */
    public Serializable getSerializableCode();

    /**
     * 返回枚举的本地化提示单词关键字;
     * @return 枚举的本地化提示单词关键字;
     */
    public String getResourceKey();
}
