/*
 * Hibernate mapping helper for enum classes, cached per enum class and column type. getInstance
 * picks the Hibernate type and converter according to which custom enum base the class extends,
 * then reuses or creates the cached helper. Reading takes the code from the first column through
 * that type and turns it into an enum object with getEnumInstance. Writing turns the object into
 * its code with getEnumCode and binds it with the type's SQL type. Values are treated as
 * immutable, so a copy is the same object.
 */
package com.hp.util.enumerate.hibernate;

import com.hp.util.enumerate.ClassUtil;
import com.hp.util.enumerate.base.EnumSerialManagerSupport;

import java.io.Serializable;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import org.hibernate.Hibernate;
import org.hibernate.HibernateException;
import org.hibernate.type.NullableType;

/**
 * <p>
 * 实现枚举类型的hibernate映射;
 * </p>
 * 
 */
public class PersistentEnumUserTypeSupport extends EnumSerialManagerSupport {

    final Class enumUserTypeClass;

    private final NullableType enumDataType;

    /**
     * Shared across threads; it is read and written only inside the synchronized factory method.
     */
    private final static Map instanceMap = new HashMap();

    PersistentEnumUserTypeSupport(NullableType enumDataType, Class enumObjectValueClass, SerConvert convert) {
        super(enumObjectValueClass, convert);
        this.enumUserTypeClass = enumObjectValueClass;
        this.enumDataType = enumDataType;
    }

    /**
     * 返回一个 PersistentEnumUserTypeSupport 的对象;
     * 
     * @param type
     *            类型;
     * @return 返回一个 PersistentEnumUserTypeSupport 的对象;
     */
    private final static synchronized PersistentEnumUserTypeSupport getEnumUserTypeSupport(NullableType type, Class enumClass, SerConvert sCon) {
        // Anonymous subclasses, such as constants with their own bodies, are keyed under their
        // superclass.
        if (ClassUtil.isAnonymityClass(enumClass))
            enumClass = enumClass.getSuperclass();
        // The key joins the class's toString and the type's toString, so one enum class used with
        // a different Hibernate type gets a separate helper.
        String uKey = enumClass + "|" + type;
        PersistentEnumUserTypeSupport enumUserTypeSupport = (PersistentEnumUserTypeSupport) instanceMap.get(uKey);
        if (enumUserTypeSupport == null)
            synchronized (instanceMap) {
                enumUserTypeSupport = new PersistentEnumUserTypeSupport(type, enumClass, sCon);
                instanceMap.put(uKey, enumUserTypeSupport);
            }
        return enumUserTypeSupport;
    }

    /**
     * 工厂方法 创建对象;不支持枚举组合;
     * 
     * @param enumClass
     *            需要支持的枚举类;
     * @return 返回一个枚举支持类
     */
    public final static PersistentEnumUserTypeSupport getInstance(Class enumClass) {
        PersistentEnumUserTypeSupport result = null;
        // Only subclasses of the three custom enum bases are accepted, and any other class raises
        // RuntimeException. For example, a subclass of IntEnumCustomType gets Hibernate.INTEGER
        // with the integer converter.
        if (IntEnumCustomType.class.isAssignableFrom(enumClass)) {
            result = getEnumUserTypeSupport(Hibernate.INTEGER, enumClass, intC);
        } else if (StringEnumCustomType.class.isAssignableFrom(enumClass)) {
            result = getEnumUserTypeSupport(Hibernate.STRING, enumClass, strC);
        } else if (CharEnumCustomType.class.isAssignableFrom(enumClass)) {
            result = getEnumUserTypeSupport(Hibernate.CHARACTER, enumClass, charC);
        } else {
            throw new RuntimeException("不支持枚舉 enum 的  " + enumClass + "類對象來創建 轉換器");
        }
        return result;
    }

    public int[] sqlTypes() {
        return new int[] { this.getNullableType().sqlType() };
    }

    protected NullableType getNullableType() {
        return enumDataType;
    }

    public Object deepCopy(Object value) {
        return value;
    }

    public boolean isMutable() {
        return false;
    }

    public Class returnedClass() {
        return this.enumUserTypeClass;
    }

    public boolean equals(Object x, Object y) throws HibernateException {
        // Identical references, including two nulls, are equal and a single null is not; otherwise
        // the Hibernate type compares the two values.
        if (x == y) {
            return true;
        }
        if (null == x || null == y) {
            return false;
        }
        NullableType type = this.getNullableType();
        return type.isEqual(x, y);
    }

    public Object nullSafeGet(ResultSet rs, String[] names, Object owner) throws HibernateException, SQLException {
        // Only the first column name is read, matching the single entry that sqlTypes declares.
        Serializable enumCode = (Serializable) getNullableType().nullSafeGet(rs, names[0]);
        return this.getMappedObject(enumCode);
    }

    /**
     * 返回枚举code的的hibernate映射枚举对象；
     * 
     * @param enumCode
     *            枚举code
     * @return 枚举code的hibernate映射枚举对象；
     */
    public Object getMappedObject(Serializable enumCode) {
        return getEnumInstance(enumCode);
    }

    public void nullSafeSet(PreparedStatement st, Object value, int index) throws SQLException {
        Serializable enumCode = getEnumCode(value);
        // The code is bound with the SQL type of the same NullableType used for reading.
        st.setObject(index, enumCode, this.getNullableType().sqlType());
    }

}
