/*
 * Abstract base for string enum constants whose constructors only subclasses can call. They
 * forward to StringEnumTypeImp, so the no-argument form passes an empty value and the instance is
 * not registered with EnumSerialManager.
 */
package com.hp.util.enumerate.hibernate;

import com.hp.util.enumerate.base.MessageResource;
import com.hp.util.enumerate.base.StringEnumTypeImp;

/**
 * 
 * <p>
 * StringEnum的实现
 * </p>
 * 
 */
public abstract class StringEnumCustomType extends StringEnumTypeImp {

    /**
     * 该类只允许继承;
     */
    protected StringEnumCustomType() {
        this("", "", null, null);
    }

    protected StringEnumCustomType(String storeValue, String resourceKey, MessageResource messageResource) {
        this(storeValue, resourceKey, messageResource, null);
    }

    protected StringEnumCustomType(String storeValue, String resourceKey, MessageResource messageResource, Class enumClass) {
        super(storeValue, resourceKey, messageResource);
    }
}
