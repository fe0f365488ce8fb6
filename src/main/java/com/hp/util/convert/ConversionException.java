/*
 * Checked exception that holds either a message or a wrapped cause, such as an unsupported
 * operation.
 */
package com.hp.util.convert;

/**
 * 类型转换失败时抛出的异常
 *
 */
public class ConversionException extends Exception {
    private static final long serialVersionUID = 4526395812734681453L;

    public ConversionException(String message) {
        super(message);
    }

    public ConversionException(Throwable cause) {
        super(cause);
    }
}
