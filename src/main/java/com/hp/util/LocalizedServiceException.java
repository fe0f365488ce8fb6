/*
 * A checked exception that adds no fields or methods of its own.
 */
package com.hp.util;

public class LocalizedServiceException extends Exception {
}
