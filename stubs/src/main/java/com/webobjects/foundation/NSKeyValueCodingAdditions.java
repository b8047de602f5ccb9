// Stand-in for the WebObjects class of the same name (WebObjects is on no registry): key paths.
package com.webobjects.foundation;

public interface NSKeyValueCodingAdditions extends NSKeyValueCoding {

	public Object valueForKeyPath(String keyPath);

	public static class Utility {
		/** Follows a dotted key path, one key at a time; a null on the way gives null. */
		public static Object valueForKeyPath(Object object, String keyPath) {
			if (keyPath == null)
				return null;
			int dot = keyPath.indexOf('.');
			if (dot == -1)
				return NSKeyValueCoding.Utility.valueForKey(object, keyPath);
			Object first = NSKeyValueCoding.Utility.valueForKey(object, keyPath.substring(0, dot));
			return first == null ? null : valueForKeyPath(first, keyPath.substring(dot + 1));
		}
	}
}
