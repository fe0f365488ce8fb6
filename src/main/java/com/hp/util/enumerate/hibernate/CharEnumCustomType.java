package com.hp.util.enumerate.hibernate;

import com.hp.util.enumerate.base.CharEnumTypeImp;
import com.hp.util.enumerate.base.MessageResource;

import java.io.Serializable;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.hibernate.HibernateException;

/**
 * Spring orm must deal with object of "java.io.Serializable" , so it is  
 * necessary to expel that to designate type from enum object which type of  
 * java.lang.Character to java.io.Serializable object.<br>
 *  Under limiting condition; it is the most suitable to want to all enum  
 * object of Character type.<br>
 * This is a master Character type enum objects base classes.
 * 
 */
public abstract class CharEnumCustomType extends CharEnumTypeImp implements UserTypedEnum {

    /**
     * 该类只允许继承;
     */
    protected CharEnumCustomType() {
        // Placeholder with char 0 and an empty key; it still builds the support object for the
        // concrete class.
        this((char) 0, "", null, null);
    }

    protected CharEnumCustomType(char storeValue, String resourceKey, MessageResource messageResource) {
        this(storeValue, resourceKey, messageResource, null);
    }

    protected CharEnumCustomType(char storeValue, String resourceKey, MessageResource messageResource, Class enumClass) {
        super(storeValue, resourceKey, messageResource);
        // Without enumClass the runtime class is used; getInstance throws RuntimeException for
        // classes outside the three custom enum bases.
        this.enumUserTypeSupport = PersistentEnumUserTypeSupport.getInstance(enumClass == null ? this.getClass() : enumClass);
    }

    /*
     * return int
     * 
     * 继承实现的方法;
     * 
     * @see org.hibernate.usertype.UserType#hashCode(java.lang.Object)
     */
    public int hashCode(Object value) throws HibernateException {
        // value must not be null here.
        return value.hashCode();
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.hibernate.usertype.UserType#disassemble(java.lang.Object)
     */
    public Serializable disassemble(Object value) throws HibernateException {
        // The enum object itself is the cache entry, so it must be Serializable.
        return (Serializable) value;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.hibernate.usertype.UserType#assemble(java.io.Serializable,
     *      java.lang.Object)
     */
    public Object assemble(Serializable cached, Object owner) throws HibernateException {
        // The cached object is the enum object itself and is returned as is.
        return cached;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.hibernate.usertype.UserType#replace(java.lang.Object,
     *      java.lang.Object, java.lang.Object)
     */
    public Object replace(Object original, Object target, Object owner) throws HibernateException {
        // Enum objects are immutable, so the original is returned and target is left unchanged.
        return original;
    }

    public Object deepCopy(Object value) throws HibernateException {
        return this.enumUserTypeSupport.deepCopy(value);
    }

    public boolean equals(Object x, Object y) throws HibernateException {
        return this.enumUserTypeSupport.equals(x, y);
    }

    public boolean isMutable() {
        return this.enumUserTypeSupport.isMutable();
    }

    public Object nullSafeGet(ResultSet rs, String[] names, Object owner) throws HibernateException, SQLException {
        return this.enumUserTypeSupport.nullSafeGet(rs, names, owner);
    }

    public void nullSafeSet(PreparedStatement st, Object value, int index) throws HibernateException, SQLException {
        this.enumUserTypeSupport.nullSafeSet(st, value, index);
    }

    public Class returnedClass() {
        return this.enumUserTypeSupport.returnedClass();
    }

    public int[] sqlTypes() {
        return this.enumUserTypeSupport.sqlTypes();
    }

    /**
     * Shared with every enum object of the same class and SQL type.
     */
    private final PersistentEnumUserTypeSupport enumUserTypeSupport;

}
