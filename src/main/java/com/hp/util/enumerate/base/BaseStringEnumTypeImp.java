package com.hp.util.enumerate.base;

/**
 * The BaseStringEnumTypeImp is super class of all class that impemented StringEnum.
 * <p>
 * The derived class of try to simulate enumatables type in JAVA version prior to 1.5.
 * In those JAVA version, enum is prohibit for the word, enum, is include in JAVA 1.5.
 * </p>
 * <p>
 * The StringEnum detail please refer to com.hp.util.enumerate.base.StringEnum.
 * </p>
 * 
 * 
 */
public abstract class BaseStringEnumTypeImp extends BaseSerializableEnumImp implements StringEnum {

  /**
   *
   * @param storeValue 用來當成 key 的值
   * @param resourceKey 用來當成 Message Properties 用以顯示國際資訊的KEY值
   */
	protected BaseStringEnumTypeImp(String storeValue, String resourceKey) {
    // The string serves as both the key and the compared value.
    super(storeValue, resourceKey);
  }
	/**
	 * Compare the other object with the StringEnum, and use sequence that was declared
	 * in the implemented class(directly subclass).
	 * <p>
	 * The other object must not be null; the string values of both objects are compared.
	 * To get the reason for the sequence value, please refer {@link #getStringValue()}.
	 * </p>
	 * @param o the other Object to compare.
	 * @return int the value for indicate the different of the StringEnum object and other object.
	 */
	public int compareTo(Object o) {
		// Lexicographic String.compareTo on the key strings, not declaration order. A null
		// argument throws NullPointerException.
		return EnumUtil.compare(this, (StringEnum) o);
	}
	/**
	 * Return the sequence value for StringEnum.
	 * <p>
	 * <li>To simulate enum object, the constructor for implemented sub class
	 * had declared be protected or private modifier. Those class object is created in static
	 * final field of the implemented class. And those class object, StringEnum, would be
	 * loaded in the sequence, and transparently, they are declared in the implemented class.</li>
	 * <p>
	 * <li>Be careful however when you modify the sequence of the StringEnum object both local
	 * or remote JVM is at same version. </li>
	 * <p>
	 * <li>For serialize process, the StringEnum object would be <i>RESOLVED<i> and directly
	 * link to correspondance object. Once you modifed your enum, fresh remote JVM
	 * before deploy, as well operation. </li>
	 *
	 * @return String
   */
  public String getStringValue() {
    // Goes through String.valueOf of the stored key, so a null key yields "null".
    return this.getValue();
  }

}
