/*
 * Tests the default configuration service: the per-framework dictionaries it builds from the
 * defaults and Application.conf, and how reloadConfig picks up a changed Application.conf written
 * next to the test classes. Both tests start the shared test application and reach the service
 * through WDLApplication.getConfigService().
 */
package be.valrovan.config.defaultImpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import be.valrovan.core.woapp.TestApplication;
import be.valrovan.core.woapp.WDLApplication;

import com.webobjects.foundation.NSDictionary;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;

public class ConfigServiceTest {

	@Test
	public void applicationConfOverridesTheDefaultsLeafByLeaf() throws Exception {
		TestApplication.application();
		DLConfigServiceDefaultImplementation service = (DLConfigServiceDefaultImplementation) WDLApplication.getConfigService();
		service.testConfig();
		// "DEV" comes from the application configuration while defaultDA comes from the defaults,
		// so the ValrovanCore dictionary mixes both sources.
		NSDictionary core = service.getConfigDictionary("ValrovanCore");
		assertEquals("DEV", core.valueForKey("configurationName"));
		assertEquals("WDLDirectAction/version", core.valueForKey("defaultDA"));
		// A null name gives the whole configuration, keyed by framework name.
		assertEquals(core, service.getConfigDictionary(null).valueForKey("ValrovanCore"));
		assertNotNull(service.getConfigDictionary("ValrovanLocalization").valueForKey("localizationFiles"));
		// An unknown framework name gives null, not an empty dictionary.
		assertNull(service.getConfigDictionary("Nothing"));
	}

	@Test
	public void reloadConfigReadsTheChangedFileWithoutComparingWhenNoBackupPath() throws Exception {
		TestApplication.application();
		DLConfigServiceDefaultImplementation service = (DLConfigServiceDefaultImplementation) WDLApplication.getConfigService();
		// Finds the test classes directory through a known resource and puts Application.conf
		// there.
		File classes = new File(getClass().getResource("/TestMessagesEN.strings").toURI()).getParentFile();
		File conf = new File(classes, "Application.conf");
		// Captures the service's log messages so the test can check that no comparison was logged.
		List<String> log = TestApplication.capture(service._logger());
		// The new file lacks defaultDA, so the following assertions show that the defaults still
		// fill in the leaves it leaves out.
		Files.write(conf.toPath(), "{ ValrovanCore = { configurationName = DEV; extraKey = here; }; }".getBytes());
		try {
			service.reloadConfig();
			assertEquals("here", service.getConfigDictionary("ValrovanCore").valueForKey("extraKey"));
			assertEquals("WDLDirectAction/version", service.getConfigDictionary("ValrovanCore").valueForKey("defaultDA"));
			// no configBackupPath: nothing is compared
			assertFalse(log.contains("=== Check diff with Old Application.conf ==="));
		} finally {
			// Deleting the file and reloading drops the extra key again, which the last assertion
			// checks.
			conf.delete();
			service.reloadConfig();
		}
		assertNull(service.getConfigDictionary("ValrovanCore").valueForKey("extraKey"));
	}
}
