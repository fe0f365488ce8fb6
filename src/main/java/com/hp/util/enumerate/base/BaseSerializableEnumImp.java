package com.hp.util.enumerate.base;

import java.io.Serializable;

/**
 * subclass of BaseSerializableEnumImp should be used as 
 * Serializable and Java 1.4 Enumatable Type
 * <p>
 * BaseSerializableEnumImp is superclass for other mutable Type class,
 * such as BaseIntEnumTypeImp, BaseStringEnumTypeImp
 * and BaseCharEnumTypeImp.
 * </p>
 * 
 * 
 */
public abstract class BaseSerializableEnumImp implements Comparable,MapEntry, SerializableEnum  {
	/**
	 * Transient, so the default serialized form omits it. The key value alone identifies the
	 * constant.
	 */
	private transient String resourceKey;
	/**
	 * Key code of the constant. It drives hashCode, getValue and the EnumSerialManager registry
	 * lookups.
	 */
	private Serializable keyValue;
	
	protected BaseSerializableEnumImp(Serializable keyValue, String resourceKey){
		this.resourceKey= resourceKey;
		this.keyValue=keyValue;
	}

	/**
	 * Returns the raw resource key. Subclasses override this to translate the key.
	 */
	public String getDisplayText() {
		return resourceKey;
	}
	
	/**
	 * String.valueOf gives "A" for the char key 'A', "3" for the int key 3, and "null" for a null
	 * key.
	 */
	public String getValue() {
		return String.valueOf(keyValue);
	}
	
	/**
	 * subclass MUST inmplement this method, should just like(Example):
	 * return EnumUtil.compare(this, (StringEnum) o); or 
	 * return EnumUtil.compare(this, (CharEnum) o); or   
	 * return EnumUtil.compare(this, (IntEnum) o);
	 * Please refer the javaDoc for com.hp.util.enumerate.base.EnumUtil.
	 * <p>
	 * To check those subclass implemented this method correctly,
	 * following statement should return true.(Example):<br>
	 * BaseXxxEnumType enum1 = ...
	 * BaseXxxEnumType enum2 = ...
	 * 		(enum1.compareTo(enum2)<0 && enum2.compareTo(enum1)>0)
	 * 		|| (enum1.compareTo(enum2)==0 && enum2.compareTo(enum1)==0)
	 * 		|| (enum1.compareTo(enum2)>0 && enum2.compareTo(enum1)<0)
	 * All cases must be true for above statement.
	 * </p>
	 */
	public abstract int compareTo(Object o) ;
	
	public String getResourceKey()
	{
		return resourceKey;
	}
	
	/**
	 * Return the real serializable enus object
	 * 
	 * @return the real serializable enus object
	 */
	public Serializable getSerializableCode() {
		return keyValue;
	}	
	
	/**
	 * Hashes the key only. equals is not overridden, so equality stays identity, and identical
	 * objects share a key. A null key throws NullPointerException.
	 */
	public int hashCode(){
		return keyValue.hashCode();
	}

	/**
	 * Returns the untranslated resource key, not getDisplayText().
	 */
	public String toString(){
		return resourceKey;
	}
	
	protected static String extractClassName(Class clazz) {
		// Get full class name.
		String name = clazz.getName();

		// Extract class name.
		int dot = name.lastIndexOf('.');
		return dot > 0 ? name.substring(dot+1) : name;
	}
}
