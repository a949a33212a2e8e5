/*
 * A linear scan with String.equals. A null array, or a null item reached before a match, throws
 * NullPointerException, and a null value never matches.
 */
package com.bridevan.sdk.utils;

public class Arrays {
	/**
	 * True when the array holds a string equal to value.
	 */
	public static boolean contain(String[] array, String value) {
		for (String item : array) {
			if (item.equals(value)) {
				return true;
			}
		}
		return false;
	}
}
