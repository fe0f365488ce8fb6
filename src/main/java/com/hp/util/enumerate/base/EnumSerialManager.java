/*
 * Keeps one registry per enum class in a static map, each holding that class's instances keyed by
 * serializable code in registration order. Enum constructors call the typed putXxxEnumObject
 * methods, which resolve the enum class, check it implements the matching interface and store the
 * instance. On deserialization the written class is passed to getInstance and the key to lookup,
 * which returns the instance registered for that key.
 */
package com.hp.util.enumerate.base;

import com.hp.util.enumerate.ClassUtil;

import java.io.Serializable;
import java.lang.reflect.Array;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class EnumSerialManager
{
	/**
	 * Shared across threads; creation and retrieval of managers happen under this map's lock in
	 * getInstance.
	 */
	private final static Map instanceMap=new HashMap();
	private final transient Map iMap;
	private final Class enumClass;
	private EnumSerialManager(){
		super();
		iMap=new LinkedHashMap();
		enumClass=null;
	}
	
	private EnumSerialManager(Class enumClass){
		super();
		iMap=new LinkedHashMap();
		this.enumClass=enumClass;
	}
	/**
	 * MUST call in constructor.
	 * @param senum the enum instance to register
	 */
	void put(SerializableEnum senum){

		// The instance must be of the manager's class or a subclass, which is why anonymous
		// constants are registered under their superclass.
		if (!enumClass.isAssignableFrom(senum.getClass() )){
			throw new IllegalArgumentException( senum.toString()+" must be instace of "+enumClass.getName());
		}
		// A second instance with the same code replaces the first.
		iMap.put(senum.getSerializableCode(),senum);		
	}
	
	SerializableEnum getEnumObject(Serializable keyCode)
	{
		return (SerializableEnum) iMap.get(keyCode);
	}
	
	public SerializableEnum lookup(Serializable keyCode)
	{
		return getEnumObject(keyCode);
	}
	
	public SerializableEnum[] listAll(){
		// The array is created with the enum class as component type, so callers can cast it to
		// that class's array; order follows registration.
		return (SerializableEnum[] )iMap.values().toArray((SerializableEnum[])Array.newInstance(enumClass, iMap.size()));
	}

	public static final EnumSerialManager getInstance(Class enumClass){
		if (!SerializableEnum.class.isAssignableFrom(enumClass)){
			throw new IllegalArgumentException("["+enumClass.getName()+" ] Enum Class must implements SerializableEnum.class!!");
		}
		synchronized (instanceMap)
		{
			EnumSerialManager instance=(EnumSerialManager)instanceMap.get(enumClass);
			if (instance==null){
				instance=new EnumSerialManager(enumClass);
				instanceMap.put(enumClass,instance);
			}
			return instance;
		}
	}
	
	private static EnumSerialManager putEnumObject(Class aEnumClass,SerializableEnum senum){
		final EnumSerialManager instance=getInstance(aEnumClass );
		instance.put(senum);
		return instance;
	}
 
	static Class findEnumClass(Class aEnumClass,Object enumInstance){
    // 未指定類別時使用實體本身的類別，匿名類別則改用其父類別
		aEnumClass=aEnumClass==null? enumInstance.getClass():aEnumClass;
    // Steps up one level only: with no class given, an anonymous constant Foo$1 resolves to Foo.
    if (ClassUtil.isAnonymityClass(aEnumClass))
    {
      aEnumClass=aEnumClass.getSuperclass();
    }
    return aEnumClass;
	}
//	Integer Enum
	public static final EnumSerialManager putIntEnumObject(Class intEnumClass,IntEnum intEnum){
		// The class is resolved before the IntEnum check, so that check and the registration both
		// use the declared enum class.
		intEnumClass=findEnumClass(intEnumClass,intEnum);
		if (!IntEnum.class.isAssignableFrom(intEnumClass))
		{
			throw new IllegalArgumentException("["+intEnumClass.getName()+" ] Int Enum Class must "+ 
					"implement IntEnum.class!!");
		}
		return putEnumObject(intEnumClass,intEnum);
	}
	
//	String Enum
	public static final EnumSerialManager putStringEnumObject(Class stringEnumClass,StringEnum stringEnum){
		stringEnumClass=findEnumClass(stringEnumClass,stringEnum);
		if (!StringEnum.class.isAssignableFrom(stringEnumClass))
		{
			throw new IllegalArgumentException("["+stringEnumClass.getName()+" ] String Enum Class must "+ 
					"implement StringEnum.class!!");
		}
		return putEnumObject(stringEnumClass,stringEnum);
	}
	
//	Character Enum
	public static final EnumSerialManager putCharEnumObject(Class charEnumClass,CharEnum charEnum){
		charEnumClass=findEnumClass(charEnumClass,charEnum);
		if (!CharEnum.class.isAssignableFrom(charEnumClass))
		{
			throw new IllegalArgumentException("["+charEnumClass.getName()+" ] Char Enum Class must "+ 
					"implement CharEnum.class!!");
		}
		return putEnumObject(charEnumClass,charEnum);
	}
	public Class getEnumClass() {
		return enumClass;
	}
}
