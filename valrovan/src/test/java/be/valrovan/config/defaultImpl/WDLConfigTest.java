/*
 * Tests WDLConfig lookups. User parameters fall back from the current user's preferences to the
 * current project's settings and then to the config dictionary. System parameters can be cached
 * per key with a default, and can be mandatory. ValrovanCoreConfig turns dictionary values into
 * typed settings with defaults.
 */
package be.valrovan.config.defaultImpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import be.valrovan.core.service.ValrovanCoreConfig;
import be.valrovan.core.woapp.SessionTest;
import be.valrovan.core.woapp.TestApplication;
import be.valrovan.core.woapp.WDLApplication;

import com.webobjects.appserver.WOContext;
import com.webobjects.foundation.NSDictionary;
import com.webobjects.foundation.NSMutableDictionary;
import com.webobjects.foundation.NSPropertyListSerialization;

import org.junit.Test;

public class WDLConfigTest {

	/**
	 * Config backed by a dictionary that the test can change between calls.
	 */
	static class DictionaryConfig extends WDLConfig {
		final NSMutableDictionary dictionary = new NSMutableDictionary();

		@Override
		public NSDictionary getDictionary() {
			return dictionary;
		}
	}

	static NSDictionary plist(String text) {
		return (NSDictionary) NSPropertyListSerialization.propertyListFromString(text);
	}

	@Test
	public void userValueElseProjectValueElseSystemParameter() {
		TestApplication.application();
		DictionaryConfig config = new DictionaryConfig();
		config.dictionary.setObjectForKey("red", "color");
		config.dictionary.setObjectForKey("small", "size");
		WOContext context = TestApplication.context();
		// With no current user or project, the value comes from the dictionary key "color".
		assertEquals("red", config.getUserParameter("prefs.color", "settings.color", "color", null, false, context));
		WDLApplication.setCurrentProject(new SessionTest.Project(plist("{ settings = { color = green; size = large; }; }")), context);
		// Once a project is set, its key path settings.color wins over the dictionary.
		assertEquals("green", config.getUserParameter("prefs.color", "settings.color", "color", null, false, context));
		WDLApplication.setCurrentUser(new SessionTest.User(plist("{ prefs = { color = blue; }; }")), context);
		// A user preference wins over both. The user has no size, so the project's "large" is used
		// for it.
		assertEquals("blue", config.getUserParameter("prefs.color", "settings.color", "color", null, false, context));
		assertEquals("large", config.getUserParameter("prefs.size", "settings.size", "size", null, false, context));
		// With no project key path the project is not consulted, so the dictionary's "small" comes
		// back even though the project holds "large".
		assertEquals("small", config.getProjectParameter(null, "size", null, false, context));
	}

	@Test
	public void staticParametersAreCachedWithTheirDefaultOrTheirMiss() {
		DictionaryConfig config = new DictionaryConfig();
		// A static lookup caches its first answer: a second static call with another default still
		// gives "first", while a non-static call is not served from the cache.
		assertEquals("first", config.getSystemParameter("absent", "first", true, false));
		assertEquals("first", config.getSystemParameter("absent", "second", true, false));
		assertEquals("second", config.getSystemParameter("absent", "second", false, false));
		// A miss is cached too. After the key is added, a static lookup still gives null, and only
		// a non-static one sees "now".
		assertNull(config.getSystemParameter("missing", null, true, false));
		config.dictionary.setObjectForKey("now", "missing");
		assertNull(config.getSystemParameter("missing", null, true, false));
		assertEquals("now", config.getSystemParameter("missing", null, false, false));
		// A missing mandatory parameter throws on every call, including a repeated static one.
		for (boolean isStatic : new boolean[] { false, true, true }) {
			try {
				config.getSystemParameter("mandatory", null, isStatic, true);
				fail("a missing mandatory parameter must fail");
			} catch (RuntimeException e) {
				assertEquals("The parameter mandatory is a mandatory parameter.", e.getMessage());
			}
		}
	}

	@Test
	public void typedGettersOfTheCoreConfiguration() {
		TestApplication.application();
		// The values are parsed from property-list text, so the typed getters convert strings to
		// booleans and numbers.
		ValrovanCoreConfig config = new ValrovanCoreConfig() {
			@Override
			public NSDictionary getDictionary() {
				return plist("{ storeSessionIDInCookies = false; sessionTimeOut = 60; adaptorPrefix = \"/cgi/\"; "
						+ "mimeObjectServerSecureRepositoryPath = \"/data/mime/\"; cachingEnabled = true; }");
			}
		};
		assertFalse(config.storeSessionIDInCookies());
		assertTrue(config.cachingEnabled());
		// pageRefreshOnBacktrackEnabled and batchSizeDefault are absent from the dictionary, so
		// these checks show their defaults, true and 10.
		assertTrue(config.pageRefreshOnBacktrackEnabled());
		assertEquals(60, config.sessionTimeOut().intValue());
		assertEquals(10, config.batchSizeDefault());
		// The trailing slash of adaptorPrefix is dropped.
		assertEquals("/cgi", config.getAdaptorPrefix());
		// Without configBackupPath, the backup path is mimeObjectServerSecureRepositoryPath
		// followed by "AppConf/".
		assertEquals("/data/mime/AppConf/", config.configBackupPath());
		assertEquals("text/html; charset=UTF-8", config.contentTypeHeader());
		assertEquals("dev@vendor.example", config.developerEmail());
		ValrovanCoreConfig explicit = new ValrovanCoreConfig() {
			@Override
			public NSDictionary getDictionary() {
				return plist("{ configBackupPath = \"~/backup/\"; mimeObjectServerSecureRepositoryPath = \"/data/mime/\"; }");
			}
		};
		// A configured path starting with "~" is expanded to the user's home directory.
		assertEquals(System.getProperty("user.home") + "/backup/", explicit.configBackupPath());
	}
}
