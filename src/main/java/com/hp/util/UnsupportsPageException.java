/*
 * An unchecked, package-private exception that Paginator throws when no supporter accepts a page.
 */
package com.hp.util;

class UnsupportsPageException extends RuntimeException {
    private static final long serialVersionUID = -7410872013593155974L;
}
