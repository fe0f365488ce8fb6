package com.hp.testing;

import com.hp.util.enumerate.hibernate.CharEnumCustomType;

/**
 * A caller's char enum, persisted as one character column.
 */
public class Grade extends CharEnumCustomType {
	private static final long serialVersionUID = 1L;
	public static final Grade A = new Grade('A', "good");
	public static final Grade B = new Grade('B', "fair");

	/** For Hibernate, which creates the user type. */
	public Grade() {
	}

	private Grade(char value, String resourceKey) {
		super(value, resourceKey, null);
	}
}
