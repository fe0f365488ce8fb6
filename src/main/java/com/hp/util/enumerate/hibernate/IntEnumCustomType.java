/*
 * Integer-valued enum constant that is also its own Hibernate user type. The constructors register
 * the value through IntegerEnumTypeImp and obtain a PersistentEnumUserTypeSupport shared by the
 * enum class. The mapping callbacks (copying, equality, reading and writing columns, SQL types)
 * forward to that support. The value-level callbacks return the object they receive, which matches
 * the support reporting the type as immutable.
 */
package com.hp.util.enumerate.hibernate;

import com.hp.util.enumerate.base.IntegerEnumTypeImp;
import com.hp.util.enumerate.base.MessageResource;

import java.io.Serializable;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.hibernate.HibernateException;

/**
 * Spring orm must deal with object of "java.io.Serializable" , so it is  
 * necessary to expel that to designate type from enum object which type of  
 * int to java.io.Serializable object.<br>
 * 
 */
public abstract class IntEnumCustomType extends IntegerEnumTypeImp implements UserTypedEnum {

    /**
     * 该类只允许继承;
     */
    protected IntEnumCustomType() {
        // Subclasses may call this without a value; the full constructor still resolves the
        // support from the runtime class.
        this(Integer.MIN_VALUE, "", null, null);
    }

    protected IntEnumCustomType(int storeValue, String resourceKey, MessageResource messageResource) {
        this(storeValue, resourceKey, messageResource, null);
    }

    protected IntEnumCustomType(int storeValue, String resourceKey, MessageResource messageResource, Class enumClass) {
        super(storeValue, resourceKey, messageResource, enumClass);
        // A null enumClass falls back to the runtime class. The support then keys an anonymous
        // subclass under its superclass, so constants with their own bodies share their enum's
        // support. getInstance picks the integer column type for this class.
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
        // Requires a non-null value; the hash is the enum object's own hashCode.
        return value.hashCode();
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.hibernate.usertype.UserType#disassemble(java.lang.Object)
     */
    public Serializable disassemble(Object value) throws HibernateException {
        // The cached form is the enum object itself, which must be Serializable; assemble hands it
        // back unchanged.
        return (Serializable) value;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.hibernate.usertype.UserType#assemble(java.io.Serializable,
     *      java.lang.Object)
     */
    public Object assemble(Serializable cached, Object owner) throws HibernateException {
        return cached;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.hibernate.usertype.UserType#replace(java.lang.Object,
     *      java.lang.Object, java.lang.Object)
     */
    public Object replace(Object original, Object target, Object owner) throws HibernateException {
        // Because the objects are immutable, merging keeps the original instead of copying into
        // target.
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

    private final PersistentEnumUserTypeSupport enumUserTypeSupport;

}
