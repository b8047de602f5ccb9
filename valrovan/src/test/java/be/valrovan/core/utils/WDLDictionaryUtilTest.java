/*
 * Exercises WDLDictionaryUtil on Foundation dictionaries: string values with a default, booleans
 * stored as "t"/"f", a leaf-by-leaf merge of nested dictionaries, and writes through dotted key
 * paths. Dictionaries are built empty or parsed from plist text by the plist helper. Results are
 * checked by value or by comparison with another parsed plist.
 */
package be.valrovan.core.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.webobjects.foundation.NSDictionary;
import com.webobjects.foundation.NSMutableDictionary;
import com.webobjects.foundation.NSPropertyListSerialization;

import org.junit.Test;

public class WDLDictionaryUtilTest {

	/**
	 * The cast throws ClassCastException if the parsed top level is not a mutable dictionary, so
	 * callers pass text whose outer value is a dictionary.
	 */
	private static NSMutableDictionary plist(String text) {
		return (NSMutableDictionary) NSPropertyListSerialization.propertyListFromString(text);
	}

	@Test
	public void stringsAndTFBooleansWithTheirDefaults() {
		NSMutableDictionary dic = new NSMutableDictionary();
		WDLDictionaryUtil.setStringForDictionary(dic, "name", "x");
		assertEquals("x", WDLDictionaryUtil.stringFromDictionary(dic, "name", "default"));
		// Once null is set, the getter answers its default just as for a key that was never set.
		WDLDictionaryUtil.setStringForDictionary(dic, "name", null);
		assertEquals("default", WDLDictionaryUtil.stringFromDictionary(dic, "name", "default"));
		WDLDictionaryUtil.setBoolean_t_ForDictionary(dic, "on", true);
		WDLDictionaryUtil.setBoolean_t_ForDictionary(dic, "off", false);
		// A false value is stored as the string "f", which is read straight from the dictionary
		// here.
		assertEquals("f", dic.objectForKey("off"));
		assertTrue(WDLDictionaryUtil.boolean_t_FromDictionary(dic, "on", false));
		assertFalse(WDLDictionaryUtil.boolean_t_FromDictionary(dic, "off", true));
		// A key that is absent gives back the default passed in.
		assertTrue(WDLDictionaryUtil.boolean_t_FromDictionary(dic, "missing", true));
	}

	@Test
	public void overridesLeavesOfNestedDictionaries() {
		NSMutableDictionary dic = plist("{ a = { b = 1; c = 2; }; d = 3; e = { f = 4; }; }");
		// Worked case: inside a, c goes from 2 to 20, g is added and b is kept. The leaf d is
		// replaced by a dictionary, and the dictionary e is replaced by the leaf 6.
		NSMutableDictionary result = WDLDictionaryUtil.dictionaryWithOverridedLeafs(dic, plist("{ a = { c = 20; g = 5; }; d = { x = y; }; e = 6; }"));
		// The merge changes the first dictionary in place and returns that same object.
		assertSame(dic, result);
		assertEquals(plist("{ a = { b = 1; c = 20; g = 5; }; d = { x = y; }; e = 6; }"), result);
		// A null set of overrides returns the dictionary unchanged.
		assertSame(dic, WDLDictionaryUtil.dictionaryWithOverridedLeafs(dic, null));
	}

	@Test
	public void setObjectForKeyPathCreatesAndRemoves() {
		NSMutableDictionary dic = new NSMutableDictionary();
		// The missing dictionaries a and a.b are created on the way down.
		WDLDictionaryUtil.setObjectForKeyPath("v", "a.b.c", dic);
		assertEquals("v", dic.valueForKeyPath("a.b.c"));
		// A null value removes only the leaf. The emptied a.b stays behind as an empty dictionary.
		WDLDictionaryUtil.setObjectForKeyPath(null, "a.b.c", dic);
		assertNull(dic.valueForKeyPath("a.b.c"));
		assertEquals(new NSDictionary(), dic.valueForKeyPath("a.b"));
	}
}
