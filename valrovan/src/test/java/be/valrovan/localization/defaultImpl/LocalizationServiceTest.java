/*
 * Tests the localization service, which looks up strings by domain, key and language in the files
 * its configuration lists. The first test uses the configured files. The second swaps in a
 * configuration naming test files and reloads them, then restores the former configuration in
 * finally so that later tests read the usual files again. It also checks the validation messages
 * of DLLocalizationUtil, which fill {0} placeholders from an argument array.
 */
package be.valrovan.localization.defaultImpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import be.valrovan.config.defaultImpl.WDLConfig;
import be.valrovan.core.woapp.TestApplication;
import be.valrovan.core.woapp.WDLApplication;
import be.valrovan.localization.DLLocalizationServiceInterface;
import be.valrovan.service.DLServiceMethodNotAvailableException;

import com.webobjects.foundation.NSArray;
import com.webobjects.foundation.NSDictionary;
import com.webobjects.foundation.NSPropertyListSerialization;

import org.junit.Test;

public class LocalizationServiceTest {

	@Test
	public void stringsComeFromTheConfiguredFilesWithTheEnglishFallback() throws Exception {
		TestApplication.application();
		DLLocalizationServiceInterface service = WDLApplication.getLocalizationService();
		assertEquals("Enregistrer", service.get("DLLocalization", "altSave", "FR"));
		// no file for German: English
		assertEquals("Save", service.get("DLLocalization", "altSave", "DE"));
		// no dictionary at all: the key itself
		assertEquals("altSave", service.get("Nothing", "altSave", "FR"));
		// An unknown key in a known dictionary also answers the key itself.
		assertEquals("unknownKey", service.get("DLLocalization", "unknownKey", "FR"));

		// Without a language argument the default language is used, which is English until it is
		// set.
		assertEquals("Save", service.get("DLLocalization", "altSave"));
		// The service is shared with the other tests, so the default language is put back to null
		// in finally.
		service.setDefaultLanguage("FR");
		try {
			assertEquals("FR", service.getDefaultLanguage());
			assertEquals("Annuler", service.get("altCancel"));
			assertEquals("Retour", service.getDefaultDictionary().valueForKey("altBack"));
			// The default dictionary is DLLocalization in the default language.
			assertEquals(service.getDefaultDictionary(), service.getDictionary("DLLocalization"));
		} finally {
			service.setDefaultLanguage(null);
		}
		assertTrue(service.getLanguages().containsObject("FR"));
		assertTrue(service.hasLanguage("EN"));
		assertFalse(service.hasLanguage("DE"));
		// These files do not support set, so it throws DLServiceMethodNotAvailableException.
		try {
			service.set("DLLocalization", "altSave", "FR", "x", true);
			fail("the files are read only");
		} catch (DLServiceMethodNotAvailableException e) {
		}
	}

	@Test
	public void applicationFilesFrameworkFilesAndLocalizationUtil() {
		TestApplication.application();
		DLLocalizationServiceInterface service = WDLApplication.getLocalizationService();
		DLLocalizationServiceDefaultImplementationConfig original = DLLocalizationServiceDefaultImplementationConfig.getConfig();
		// The replacement configuration lists TestMessages in English and French plus
		// DLLocalizationEN for the application, and DLLocalizationEN for the ValrovanFoundation
		// framework.
		WDLConfig.setConfigForService(new DLLocalizationServiceDefaultImplementationConfig() {
			@Override
			public NSDictionary getDictionary() {
				return (NSDictionary) NSPropertyListSerialization.propertyListFromString("{ localizationFiles = { application = (TestMessagesEN, TestMessagesFR, DLLocalizationEN); "
						+ "frameworks = ({ name = ValrovanFoundation; files = (DLLocalizationEN); }); }; }");
			}
		}, DLLocalizationServiceDefaultImplementationConfig.CONFIG_NAME);
		try {
			// The service reads the new configuration only when reloadFiles is called.
			service.reloadFiles();
			assertEquals("Bonjour {0}", service.get("TestMessages", "hello", "FR"));
			// ValrovanFoundation files are read from ValrovanCore, under the application's keys
			assertEquals("Store", service.get("DLLocalization", "altSave", "FR"));
			// No French DLLocalization file is listed, so this French lookup answers the English
			// text.
			assertEquals("Cancel", service.get("DLLocalization", "altCancel", "FR"));

			assertEquals("Bonjour Ann", DLLocalizationUtil.getValidationLocalizedMessage("TestMessages", "hello", "FR", new NSArray("Ann"), "default"));
			// missing in French, retried in English
			assertEquals("English only", DLLocalizationUtil.getValidationLocalizedMessage("TestMessages", "onlyEnglish", "FR", null, "default"));
			// When the key has no message the default is answered: its placeholder stays when no
			// arguments are given and is filled when they are.
			assertEquals("default {0}", DLLocalizationUtil.getValidationLocalizedMessage("TestMessages", "none", "FR", null, "default {0}"));
			assertEquals("default x", DLLocalizationUtil.getValidationLocalizedMessage("TestMessages", "none", "FR", new NSArray("x"), "default {0}"));
			// the service answers the key itself when the domain has no dictionary
			assertEquals("MESSAGE_KEY_NOT_FOUND", DLLocalizationUtil.getValidationLocalizedMessage("hello", "EN", null, null));
		} finally {
			WDLConfig.setConfigForService(original, DLLocalizationServiceDefaultImplementationConfig.CONFIG_NAME);
			service.reloadFiles();
		}
		// After the reload TestMessages is unknown again, so the key comes back.
		assertEquals("altSave", service.get("TestMessages", "altSave", "FR"));
	}
}
