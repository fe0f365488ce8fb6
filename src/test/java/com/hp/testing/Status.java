package com.hp.testing;

import com.hp.util.enumerate.hibernate.IntEnumCustomType;

/**
 * A caller's int enum, persisted as one integer column.
 */
public class Status extends IntEnumCustomType {
	private static final long serialVersionUID = 1L;
	public static final Status OPEN = new Status(1, "open");
	public static final Status CLOSED = new Status(2, "closed");

	/** For Hibernate, which creates the user type. */
	public Status() {
	}

	private Status(int value, String resourceKey) {
		super(value, resourceKey, null);
	}
}
