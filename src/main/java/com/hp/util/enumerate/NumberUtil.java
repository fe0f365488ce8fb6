package com.hp.util.enumerate;

/**
 * Number text helpers for ClassUtil.
 */
public class NumberUtil
{

	private NumberUtil() {
	}

	/**
	 * True for a non-empty string of the digits 0 to 9 only, such as "1" in "a.B$1".
	 */
	public static final boolean isDigits(String text) {
		if (text == null || text.length() == 0) {
			return false;
		}
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (c < '0' || c > '9') {
				return false;
			}
		}
		return true;
	}

}
