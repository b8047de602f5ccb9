/*
 * Static helpers for NSDictionary values: strings with defaults, booleans stored as "t"/"f", a
 * recursive merge of one dictionary tree into another, and setting a value at a dot-separated key
 * path.
 */
package be.valrovan.core.utils;

import com.webobjects.foundation.NSDictionary;
import com.webobjects.foundation.NSMutableDictionary;

import java.util.Enumeration;
import java.util.StringTokenizer;

public abstract class WDLDictionaryUtil {
	
	
	/**
	 *   Si la clef est absente, retourne la valeur par defaut.
	 */
	public static String stringFromDictionary(NSDictionary dic, String key, String defaultValue) {
		// Only an absent or null value gives the default; a non-String value makes the cast throw.
		String value = (String) dic.valueForKey(key);
		if (value == null) {
			value = defaultValue;
		}
		return value;
	}
	

	public static void setStringForDictionary(NSMutableDictionary dic, String key, String value) {
		// A null value removes the key, because NSMutableDictionary cannot store null.
		if (value == null) {
			dic.removeObjectForKey(key);
		} else {
			dic.setObjectForKey(value, key);
		}
	}

	
	public static boolean boolean_t_FromDictionary(NSDictionary dic, String key, boolean defaultValue) {
		try {	
			// Only the exact string "t" gives true. A missing key throws NullPointerException
			// here, which returns the default.
			return dic.valueForKey(key).equals("t");
		} catch (Exception e) {
			return defaultValue;
		}
	}

	
	public static void setBoolean_t_ForDictionary(NSMutableDictionary dic, String key, boolean value) {
		dic.setObjectForKey((value) ? "t" : "f", key);
	}
	

	/**
	 * Override les feuilles de l'arbre NSMutableDictionary.
	 */
	public static NSMutableDictionary dictionaryWithOverridedLeafs(NSMutableDictionary dic, NSDictionary overrider) {
		
		if (overrider == null) {
			return dic;
		}
		
		Enumeration en = overrider.allKeys().objectEnumerator();
		Object value;
		Object key;
		
		while (en.hasMoreElements()) {
			key = en.nextElement();
			value = overrider.objectForKey(key);
			// Recurses only where both sides hold dictionaries; otherwise the overrider's value
			// replaces the old one. For example, {a:{b:1,c:2}} merged with {a:{b:3}} gives
			// {a:{b:3,c:2}}. dic is changed in place.
			if ( (value instanceof NSDictionary) 
					&& (dic.objectForKey(key) instanceof NSMutableDictionary)) {
				dic.setObjectForKey(
						dictionaryWithOverridedLeafs((NSMutableDictionary)dic.objectForKey(key), 
								(NSDictionary)value),
					key);
			} else {
				dic.setObjectForKey(value, key);
			}
		}
		return dic;
	}

	
	public static void setObjectForKeyPath(Object value, String keyPath, NSMutableDictionary dic) {
		NSMutableDictionary itemDictionary = dic;
		String itemKey;

		// On remplit l'arbre du dictionnaire
		StringTokenizer stk = new StringTokenizer(keyPath, ".");
		while (stk.hasMoreTokens()) {
			itemKey = stk.nextToken();
			// For "a.b.c", a and b are created if missing and then entered, and c is set in b.
			if (stk.hasMoreTokens()) {
				// C'est un node, on doit fouiller plus profondément.
				if (itemDictionary.valueForKey(itemKey)== null) { 
					itemDictionary.setObjectForKey(new NSMutableDictionary(), itemKey); 
				}
				itemDictionary= (NSMutableDictionary)itemDictionary.valueForKey(itemKey);
			} else {
				// C'est une feuille.
				if (value != null) {
					itemDictionary.setObjectForKey(value, itemKey);
				} else {
					itemDictionary.removeObjectForKey(itemKey);
				}
			}
		}
	}


}
