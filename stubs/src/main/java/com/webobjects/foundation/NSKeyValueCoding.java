// Stand-in for the WebObjects class of the same name (WebObjects is on no registry): key-value coding.
package com.webobjects.foundation;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public interface NSKeyValueCoding {

	public static final Null NullValue = new Null();

	public Object valueForKey(String key);

	public void takeValueForKey(Object value, String key);

	public static final class Null {
		private Null() {
		}

		public String toString() {
			return "<null>";
		}
	}

	/**
	 * Reads and writes keys on any object: dictionaries by key, other objects through their
	 * method key(), getKey(), isKey() or field key.
	 */
	public static class Utility {
		public static Object valueForKey(Object object, String key) {
			if (object == null || key == null)
				return null;
			if (object instanceof NSKeyValueCoding)
				return ((NSKeyValueCoding) object).valueForKey(key);
			return DefaultImplementation.valueForKey(object, key);
		}

		public static void takeValueForKey(Object object, Object value, String key) {
			if (object instanceof NSKeyValueCoding)
				((NSKeyValueCoding) object).takeValueForKey(value, key);
			else if (object != null)
				DefaultImplementation.takeValueForKey(object, value, key);
		}
	}

	public static class DefaultImplementation {
		public static Object valueForKey(Object object, String key) {
			String cap = key.isEmpty() ? key : Character.toUpperCase(key.charAt(0)) + key.substring(1);
			// This stub tries key(), getKey(), isKey() and _key(), then the fields key and _key;
			// WebObjects also tries _getKey() and _isKey().
			for (String name : new String[] { key, "get" + cap, "is" + cap, "_" + key }) {
				try {
					Method m = object.getClass().getMethod(name);
					m.setAccessible(true);
					return m.invoke(object);
				} catch (NoSuchMethodException e) {
					// try the next form
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
			for (Class c = object.getClass(); c != null; c = c.getSuperclass()) {
				for (String name : new String[] { key, "_" + key }) {
					try {
						Field f = c.getDeclaredField(name);
						f.setAccessible(true);
						return f.get(object);
					} catch (NoSuchFieldException e) {
						// try the next form
					} catch (Exception e) {
						throw new RuntimeException(e);
					}
				}
			}
			throw new UnknownKeyException("valueForKey: " + object.getClass().getName() + " has no key " + key);
		}

		public static void takeValueForKey(Object object, Object value, String key) {
			String cap = key.isEmpty() ? key : Character.toUpperCase(key.charAt(0)) + key.substring(1);
			for (Method m : object.getClass().getMethods()) {
				if (m.getName().equals("set" + cap) && m.getParameterCount() == 1) {
					try {
						m.invoke(object, value);
						return;
					} catch (Exception e) {
						throw new RuntimeException(e);
					}
				}
			}
			for (Class c = object.getClass(); c != null; c = c.getSuperclass()) {
				try {
					Field f = c.getDeclaredField(key);
					f.setAccessible(true);
					f.set(object, value);
					return;
				} catch (NoSuchFieldException e) {
					// look in the superclass
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
			throw new UnknownKeyException("takeValueForKey: " + object.getClass().getName() + " has no key " + key);
		}
	}

	public static class UnknownKeyException extends RuntimeException {
		/**
		 * This stub's exception takes only a message; the WebObjects UnknownKeyException also
		 * carries the object and the key.
		 */
		public UnknownKeyException(String message) {
			super(message);
		}
	}
}
