package com.hp.util.enumerate.base;

/**
 * 
 * Character type enumatables library.
 * <p>
 * Since JAVA version prior to 1.5 are not support type-safe enumatable type,
 * developer can try to simulate java 1.5's feature by using modern programming patterns.
 * </p>
 * <p>
 * The CharEnum not exactly likes the enum type of java 1.5 feature, because CharEnum will 
 * be considered character type in some programming consideration. CharEnum type will
 * be used if developer want the EnumSerialManager check enum Serialize object must be 
 * created by enumatable mechanical.
 * </p>
 * 
 */
public interface CharEnum extends SerializableEnum {
  /**
   * 提供給子類別 char 型態的鍵值。
   * @return char 鍵值
   */
  public char getCharValue();
}
