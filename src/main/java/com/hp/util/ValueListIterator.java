/*
 * An iterator that can also report how many values it covers.
 */
package com.hp.util;

import java.util.Iterator;

public interface ValueListIterator extends Iterator {
	public int size();
}
