// Stand-in for the WebObjects class of the same name (WebObjects is on no registry).
package com.webobjects.foundation;

public abstract class NSComparator {
	public static final int OrderedAscending = -1;
	public static final int OrderedSame = 0;
	public static final int OrderedDescending = 1;

	public abstract int compare(Object first, Object second) throws ComparisonException;

	private static int order(int c) {
		return c < 0 ? OrderedAscending : (c > 0 ? OrderedDescending : OrderedSame);
	}

	/**
	 * Only these two comparators exist in this stub; WebObjects also provides descending,
	 * case-insensitive and number comparators.
	 */
	public static final NSComparator AscendingStringComparator = new NSComparator() {
		public int compare(Object first, Object second) throws ComparisonException {
			if (!(first instanceof String) || !(second instanceof String))
				throw new ComparisonException("Can only compare Strings");
			return order(((String) first).compareTo((String) second));
		}
	};

	public static final NSComparator AscendingTimestampComparator = new NSComparator() {
		public int compare(Object first, Object second) throws ComparisonException {
			if (!(first instanceof java.util.Date) || !(second instanceof java.util.Date))
				throw new ComparisonException("Can only compare timestamps");
			return order(((java.util.Date) first).compareTo((java.util.Date) second));
		}
	};

	public static class ComparisonException extends Exception {
		public ComparisonException(String message) {
			super(message);
		}
	}
}
