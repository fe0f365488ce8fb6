/*
 * String-valued enum constant that registers itself with EnumSerialManager when built and
 * serializes as its value plus its enum class. On deserialization, readResolve replaces the object
 * just read with the constant registered for that value. Display text is the resource key passed
 * through the given MessageResource, or through MessageResource.noConvert when none is given.
 */
package com.hp.util.enumerate.base;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.ObjectStreamException;
import java.util.Map;

/**
 * 
 * <p>
 * StringEnum的实现
 * </p>
 * 
 */
public class StringEnumTypeImp extends BaseStringEnumTypeImp implements Externalizable, Mappedable {

    private static final long serialVersionUID = -685231848828671364L;

    private EnumSerialManager manager;

    private final transient MessageResource messageResource;

    private String value;

    // 空构造函数,主要作用是可以正常序列化该类对象
    public StringEnumTypeImp() {
        // An empty store value keeps this instance out of the manager; readExternal later fills in
        // value and manager.
        this("", "", null);
    }

    protected StringEnumTypeImp(String storeValue, String resourceKey, MessageResource messageResource) {
        this(storeValue, resourceKey, messageResource, null);
    }

    protected StringEnumTypeImp(String storeValue, String resourceKey, MessageResource messageResource, Class enumClass) {
        super(storeValue == null ? "" : storeValue, resourceKey);
        value = storeValue;
        this.messageResource = messageResource == null ? MessageResource.noConvert : messageResource;
        // value must be assigned before this line because the check reads it; a null storeValue
        // reaches super as "" but leaves value null, so it is not registered.
        manager = this.isNeedAddToEnumSerialManager() ? EnumSerialManager.putStringEnumObject(enumClass, this) : null;
    }

    protected boolean isNeedAddToEnumSerialManager() {
        if (this.value == null || this.value.length() <= 0) {
            return false;
        }
        return true;
    }

    public String getDisplayText() {
        return messageResource.convert(this.getResourceKey());
    }

    public Class getEnumClass() {
        return this.manager.getEnumClass();
    }

    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        value = (String) in.readObject();
        manager = EnumSerialManager.getInstance((Class) in.readObject());
    }

    public void writeExternal(ObjectOutput out) throws IOException {
        out.writeObject(value);
        out.writeObject(this.getEnumClass());
    }

    /**
     * The instance registered for the value read replaces this copy; an unregistered value raises
     * EnumObjectNotFound.
     */
    protected final Object readResolve() throws ObjectStreamException {
        SerializableEnum lookup = this.manager.lookup(this.value);
        if (lookup == null) {
            throw new EnumObjectNotFound(this.getEnumClass().getName(), this.value);
        }
        return lookup;
    }

    public Map getProperties() {
        return null;
    }
}
