/*
 * Checks the file mime type service: extensions taken from paths, mime types and icons per
 * extension, and the lists of extensions. The second test hides WDLMimeTypes.strings behind a
 * context class loader that answers null for that file, so testConfig must fail. It then puts the
 * former loader back in finally and shows that testConfig passes again.
 */
package be.valrovan.mymetype.defaultImpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import be.valrovan.core.woapp.TestApplication;
import be.valrovan.core.woapp.WDLApplication;
import be.valrovan.mimetype.DLFileMimeTypeServiceInterface;
import be.valrovan.service.DLServiceNotAvailableException;

import com.webobjects.appserver.WOContext;
import com.webobjects.foundation.NSArray;

import java.io.InputStream;

import org.junit.Test;

public class MimeTypeServiceTest {

	@Test
	public void extensionsMimeTypesListsAndIcons() throws Exception {
		TestApplication.application();
		DLFileMimeTypeServiceInterface service = WDLApplication.getFileMimeTypeService();
		// The extension is taken after the last dot and keeps its case, even when a directory name
		// holds a dot. A name with no dot answers null.
		assertEquals("PDF", service.getExtension("/a.b/report.PDF"));
		assertNull(service.getExtension("README"));
		assertEquals("application/pdf", service.getMimeTypeOfExtension("PDF"));
		assertNull(service.getMimeTypeOfExtension("unknown"));
		// The sorted list runs from css to zip.
		NSArray sorted = service.sortedExtensionArray();
		assertEquals("css", sorted.objectAtIndex(0));
		assertEquals("zip", sorted.lastObject());
		// The proposed image extensions are exactly gif, jpg and png, in that order, while jpeg is
		// still accepted.
		assertEquals(new NSArray(new Object[] { "gif", "jpg", "png" }), service.proposedExtensionsForImages());
		assertTrue(service.proposedExtensionsForFiles().containsObject("pdf"));
		assertTrue(service.acceptedExtensionsForImages().containsObject("jpeg"));

		WOContext context = TestApplication.context();
		String icons = "/WebObjects/Frameworks/ValrovanWebResources.framework/WebServerResources/FileIcons/";
		assertEquals(icons + "PDF_Icon.gif", service.iconeUrl("pdf", context));
		// the icon keys are matched in lower case, like the mime types
		assertEquals(icons + "PDF_Icon.gif", service.iconeUrl("PDF", context));
		// An extension without an icon of its own, or null, gets the generic file icon.
		assertEquals(icons + "File_Icon.gif", service.iconeUrl("txt", context));
		assertEquals(icons + "File_Icon.gif", service.iconeUrl(null, context));
	}

	@Test
	public void testConfigFailsWhenTheMimeTypesCannotBeRead() throws Exception {
		TestApplication.application();
		Thread thread = Thread.currentThread();
		ClassLoader loader = thread.getContextClassLoader();
		// The wrapper passes every other resource to the former loader, so only the mime types
		// file goes missing.
		thread.setContextClassLoader(new ClassLoader(loader) {
			@Override
			public InputStream getResourceAsStream(String name) {
				return name.endsWith("WDLMimeTypes.strings") ? null : super.getResourceAsStream(name);
			}
		});
		try {
			new DLFileMimeTypeServiceDefaultImplementation().testConfig();
			fail("no mime types, no service");
		} catch (DLServiceNotAvailableException e) {
			assertEquals("WDLMimeTypes.strings not readable !", e.getMessage());
		} finally {
			thread.setContextClassLoader(loader);
		}
		// With the loader restored, a fresh instance passes testConfig.
		new DLFileMimeTypeServiceDefaultImplementation().testConfig();
	}
}
