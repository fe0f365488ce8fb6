/*
 * Holds one mutable value; the private constructor blocks creation outside this class.
 */
package com.hp.meta;

public final class Variable {
    private Object value;

    private Variable() {
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

}
