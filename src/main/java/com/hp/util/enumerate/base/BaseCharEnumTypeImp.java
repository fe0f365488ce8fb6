package com.hp.util.enumerate.base;

/**
 * The BaseCharEnumTypeImp is super class of all class that impemented CharEnum.
 * <p>
 * The derived class of try to simulate enumatables type in JAVA version prior to 1.5.
 * In those JAVA version, enum is prohibit for the word, enum, is include in JAVA 1.5.
 * </p>
 * <p>
 * The CharEnum detail please refer to com.hp.util.enumerate.base.CharEnum.
 * </p>
 * 
 *
 */
public abstract class BaseCharEnumTypeImp extends BaseSerializableEnumImp implements CharEnum {
	/**
	 * Primitive copy of the key. The superclass holds it boxed as a Character, and that boxed copy
	 * feeds hashCode, getValue and getSerializableCode.
	 */
	private char value;

	protected BaseCharEnumTypeImp(char keyValue, String resourceKey) {
		super(keyValue, resourceKey);
		value = keyValue;
	}

	/**
	 * Compare the other object with the CharEnum, and use sequence that was declared
	 * in the implemented class(directly subclass).
	 * <p> 
	 * If the other object is null, then the CharEnum object is bigger than other object. The int value that larger than zero will returned.<br>
	 * If the other object is not null, then use sequence value to compare other object.
	 * To get the reason for the sequence value, please refer {@link #getCharValue()}.
	 * </p>
	 * @param o the other Object to compare.
	 * @return int the value for indicate the different of the CharEnum object and other object.
	 */
	public int compareTo(Object o) {
		// Order follows the char values, not declaration order. A non-CharEnum argument throws
		// ClassCastException. A null argument sorts before this object, giving a positive result.
		return EnumUtil.compare(this, (CharEnum) o);
	}

	/**
	 * Return the sequence value for CharEnum.
	 * <p>
	 * <li>To simulate enum object, the constructor for implemented sub class
	 * had declared be protected or private modifier. Those class object is created in static
	 * final field of the implemented class. And those class object, CharEnum, would be
	 * loaded in the sequence, and transparently, they are declared in the implemented class.</li>
	 * <p>
	 * <li>Be careful however when you modify the sequence of the CharEnum object both local 
	 * or remote JVM is at same version. </li>
	 * <p>
	 * <li>For serialize process, the CharEnum object would be <i>RESOLVED<i> and directly
	 * link to correspondance object. Once you modifed your enum, fresh remote JVM 
	 * before deploy, as well operation. </li>
	 * 
	 * @return char
	 */
	public char getCharValue() {
		// Set only in the constructor.
		return value;
	}
}
