package com.hp.util.enumerate.base;

/**
 * <p>
 * The BaseIntEnumTypeImp is super class of all class that impemented IntEnum.
 * <p>
 * The derived class of try to simulate enumatables type in JAVA version prior to 1.5.
 * In those JAVA version, enum is prohibit for the word, enum, is include in JAVA 1.5.
 * </p>
 * <p>
 * The IntEnum detail please refer to com.hp.util.enumerate.base.IntEnum.
 * </p>
 *<?p>
 * <font color=red>
 * 一般使用者應使用 IntegerEnumTypeImp 做為實現類別而不要直接使用 BaseIntEnumTypeImp。
 * <?font>
 * </p>
 * 
 * 
 */
public abstract class BaseIntEnumTypeImp extends BaseSerializableEnumImp implements IntEnum {
    /**
     * This field is not final because setValue may replace it. The superclass key keeps the
     * constructor value.
     */
    private int value;

    protected BaseIntEnumTypeImp(int storeValue, String resourceKey) {
        super(storeValue, resourceKey);
        this.value = storeValue;
    }

    /**
     * Package-private so that readExternal in this package can reset the key. Only this field
     * changes here. The superclass keyValue is untouched, so getValue and hashCode still reflect
     * the constructor value.
     */
    void setValue(int v) {
        this.value = v;
    }    
    
    /**
     * Compare the other object with the IntEnum, and use sequence that was declared
     * in the implemented class(directly subclass).
     * <p> 
     * The other object must not be null; the int values of both objects are compared.
     * To get the reason for the sequence value, please refer {@link #getIntValue()}.
     * </p>
     * @param o the other Object to compare.
     * @return int the value for indicate the different of the IntEnum object and other object.
     */
    public int compareTo(Object o) {
        // Orders by getInt(). A null argument throws NullPointerException and a non-IntEnum
        // argument throws ClassCastException.
        return EnumUtil.compare(this, (IntEnum) o);
    }

    /**
     * Return the sequence value for IntEnum.
     * <p>
     * <li>To simulate enum object, the constructor for implemented sub class
     * had declared be protected or private modifier. Those class object is created in static
     * final field of the implemented class. And those class object, IntEnum, would be
     * loaded in the sequence, and transparently, they are declared in the implemented class.</li>
     * <p>
     * <li>Be careful however when you modify the sequence of the IntEnum object both local 
     * or remote JVM is at same version. </li>
     * <p>
     * <li>For serialize process, the IntEnum object would be <i>RESOLVED<i> and directly
     * link to correspondance object. Once you modifed your enum, fresh remote JVM 
     * before deploy, as well operation. </li>
     * 
     * @return int
     */
    public int getIntValue() {
        return value;
    }    
    
    /**
     * getInt, getIntValue and toInt all return the same field. EnumUtil comparisons and lookups
     * read getInt.
     */
    public int getInt() {
    	return value;
    }
    
	public int toInt() {
		return value;
	}    
}
