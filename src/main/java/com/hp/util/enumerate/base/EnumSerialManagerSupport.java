package com.hp.util.enumerate.base;

import com.hp.util.enumerate.converter.Converter;
import com.hp.util.enumerate.formater.Formatter;

import java.io.Serializable;
import java.text.ParseException;

/**
 * Converts between strings and registered instances of one enum class. A SerConvert turns text
 * into the key code, which is looked up in the shared EnumSerialManager, and format writes an
 * instance's code back as text. Subclasses pick strC, charC or intC to match the key type their
 * enum registers with.
 */
public class EnumSerialManagerSupport implements Converter, Formatter {
  protected abstract static class SerConvert {
    public abstract Serializable toSer(String str);
  }

  /**
   * 不轉換的 SerConvert
   */
  protected static SerConvert strC = new SerConvert() {
    public Serializable toSer(String str) {
      return str;
    }

  };
  /**
   * 將 string 轉成 char
   */
  protected static SerConvert charC = new SerConvert() {
    public Serializable toSer(String str) {
      // Text that is not exactly one character yields null, so the lookup finds nothing and
      // convertToEmunValue returns null.
      return str.length() == 1 ? Character.valueOf(str.charAt(0)) : null;
    }

  };

  /**
   * 將 string 轉成 Integer
   */
  protected static SerConvert intC = new SerConvert() {
    public Serializable toSer(String str) {
      // Non-numeric text throws NumberFormatException instead of returning null.
      return new Integer(str);
    }
  };

  private final EnumSerialManager enumManager;
  private final SerConvert baseConvert;

  /**
   * 每個實體(Instance)都應該呼叫此方法，RICH CLIENT EndPoint 也應呼叫此方法，已確保值正確：<br>
   *
   * @param enumClass 必須是 {@link com.hp.util.enumerate.base.SerializableEnum}
   *                  的子類別!!,無法確認實體(Instance)本身是否為此類別的實體(Instance)
   * @param baseConvert 將字串轉成鍵值的 SerConvert
   *
   */
  protected EnumSerialManagerSupport(Class enumClass, SerConvert baseConvert) {
    // This registry is the one the enum constructors fill, so lookups see their instances.
    this.enumManager = EnumSerialManager.getInstance(enumClass);
    this.baseConvert = baseConvert;
  }

  protected void putEnumInstance(SerializableEnum senum) {
    this.enumManager.put(senum);
  }

  protected SerializableEnum getEnumInstance(Serializable code) {
    return this.enumManager.getEnumObject(code);
  }

  public SerializableEnum convertToEmunValue(String s) {
    return this.getEnumInstance(baseConvert.toSer(s));
  }

  public Object convertToObject(String s) throws ParseException {
    return this.convertToEmunValue(s);
  }

  public void format(Object object, StringBuffer out) {
    out.append(this.format(object));
  }

  public String format(Object enumValue) {
    // Null stays null; otherwise a char-keyed instance with code 'A' formats as "A".
    return enumValue == null ? null : String.valueOf(this.getEnumCode(enumValue));
  }

  protected final Serializable getEnumCode(Object enumObject) {
    if (enumObject == null) {
      return null;
    }
    // Rejects objects outside the manager's enum class.
    if (!this.enumManager.getEnumClass().isAssignableFrom(enumObject.getClass())) {
      throw new IllegalArgumentException(
          "Received value is not a ["
              + this.enumManager.getEnumClass().getName()
              + "] but ["
              + enumObject.getClass()
              + "]");
    }
    return ((SerializableEnum) enumObject).getSerializableCode();
  }

}
