/*
 * Checks the language service of the shared application: a known code gives a language with its
 * English name, and the list of languages stays sorted.
 */
package be.valrovan.language.defaultImpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import be.valrovan.core.woapp.TestApplication;
import be.valrovan.core.woapp.WDLApplication;
import be.valrovan.language.DLLanguageInterface;
import be.valrovan.language.DLLanguageServiceInterface;

import com.webobjects.foundation.NSArray;

import org.junit.Test;

public class LanguageServiceTest {

	@Test
	public void knownAndUnknownCodesAndLanguagesSortedByEnglishName() {
		TestApplication.application();
		DLLanguageServiceInterface service = WDLApplication.getLanguageService();
		DLLanguageInterface french = service.getLanguage("FR");
		assertEquals("French", french.englishName());
		assertEquals("FR", french.spPlusCode());
		assertFalse(french.isEnglish());
		assertTrue(service.getLanguage("EN").isEnglish());
		// An unknown code gets a language named after the code itself. It is made once, the same
		// object is answered again, and it joins the list.
		DLLanguageInterface unknown = service.getLanguage("PT");
		assertEquals("PT", unknown.englishName());
		assertSame(unknown, service.getLanguage("PT"));

		NSArray names = (NSArray) service.languages().valueForKey("englishName");
		assertTrue(names.containsObject("PT"));
		// Each English name must sort strictly before the next, ignoring case, so a duplicate
		// would fail. Dutch comes first.
		for (int i = 1; i < names.count(); i++)
			assertTrue(names.toString(), ((String) names.objectAtIndex(i - 1)).compareToIgnoreCase((String) names.objectAtIndex(i)) < 0);
		assertEquals("Dutch", names.objectAtIndex(0));
	}
}
