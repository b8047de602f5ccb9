/*
 * Tests the helpers that WDLComponent and WDLApplication give to pages, each test building
 * components on a context of the shared application from TestApplication. Part is a plain
 * component and Popup one that says it is a popup. A child set under a Popup therefore shows what
 * it takes from its parent: the form and hidden field names, the language, the page and whether it
 * sits in a popup. Other tests cover direct action URLs, localized labels, cookies, help texts and
 * the current user of a request.
 */
package be.valrovan.core.woapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import be.valrovan.resource.user.DLUserInterface;

import com.webobjects.appserver.WOContext;
import com.webobjects.appserver.WOCookie;
import com.webobjects.foundation.NSArray;
import com.webobjects.foundation.NSDictionary;

import org.junit.Test;

public class WDLComponentTest {

	static class Part extends WDLComponent {
		Part(WOContext context) {
			super(context);
		}
	}

	/**
	 * Only its isAPopup answer differs from Part, which lets isInPopup be tested on its children.
	 */
	static class Popup extends WDLComponent {
		Popup(WOContext context) {
			super(context);
		}

		@Override
		public boolean isAPopup() {
			return true;
		}
	}

	@Test
	public void formHiddenFieldAndLanguageComeFromTheBindingElseTheParentElseTheDefault() {
		WOContext context = TestApplication.context();
		Popup page = new Popup(context);
		Part child = new Part(context);
		// Linking the child to the page is what lets the child's lookups fall back to the parent's
		// bindings.
		child.setParent(page);
		// With no binding anywhere yet, the defaults answer: formName, hiddenFieldName and EN.
		assertEquals("formName", child.formName());
		assertEquals("hiddenFieldName", child.hiddenFieldName());
		assertEquals("EN", child.language().isoCode());
		// Bindings on the parent now win over the defaults, while the child still has none of its
		// own.
		page.setValueForBinding("mainForm", "formName");
		page.setValueForBinding("FR", "language");
		assertEquals("mainForm", child.formName());
		assertEquals("FR", child.language().isoCode());
		// The child's own bindings win over the parent's. The language binding may be a language
		// object as well as an ISO code.
		child.setValueForBinding("childForm", "formName");
		child.setValueForBinding("hidden", "hiddenFieldName");
		child.setValueForBinding(WDLApplication.getLanguageService().getLanguage("NL"), "language");
		assertEquals("childForm", child.formName());
		assertEquals("hidden", child.hiddenFieldName());
		assertEquals("NL", child.language().isoCode());

		// page() answers the parent Popup. isInPopup is true for its child but false for a Part
		// with no parent.
		assertSame(page, child.page());
		assertTrue(child.isInPopup());
		assertFalse(new Part(context).isInPopup());
	}

	@Test
	public void urlsAndLocalizedLabels() {
		WOContext context = TestApplication.context();
		Part part = new Part(context);
		part.setValueForBinding("FR", "language");
		// The parameters and the language are appended as a query string. With both null, the URL
		// ends at the action name.
		assertEquals("/cgi-bin/WebObjects/DLApplication.woa/wa/DA/show?id=3&language=FR", part.directActionURLForActionNamed("DA/show", new NSDictionary("3", "id"), "FR"));
		assertEquals("/cgi-bin/WebObjects/DLApplication.woa/wa/DA/show", part.directActionURLForActionNamed("DA/show", null, null));
		// The help script opens the htmlReminder action of DLCDA in a new window.
		assertTrue(part.openHTMLHelpScript().startsWith("window.open('/cgi-bin/WebObjects/DLApplication.woa/wa/DLCDA/htmlReminder',"));
		// The labels come from DLLocalization in the bound language, here French.
		assertEquals("Enregistrer", part.altSave());
		assertEquals("Administration des utilisateurs", part.altAdminUsers());
		assertEquals("Retour", part.localizedStringForValueInFileName("altBack", "DLLocalization"));
		assertEquals("Supprimer", part.getLocalizedMessage("DLLocalization", "altDelete", null, "default"));
		// no validation file: the default message, with its arguments
		assertEquals("Hello Ann", part.getLocalizedMessage("greeting", new NSArray("Ann"), "Hello {0}"));
	}

	@Test
	public void bookmarkableUrlsCookiesAndHelp() {
		WDLApplication app = TestApplication.application();
		// A query written in the action string is kept as it is. A parameter dictionary becomes
		// key=value pairs joined by &. A third argument swaps the application name in the path,
		// and null keeps the current one.
		assertEquals("/cgi-bin/WebObjects/DLApplication.woa/wa/view?id=3", app.bookmarkableDirectActionURL("view?id=3"));
		NSDictionary parameters = new NSDictionary(new Object[] { "3", "fr" }, new Object[] { "id", "lg" });
		assertEquals("/cgi-bin/WebObjects/DLApplication.woa/wa/view?id=3&lg=fr", app.bookmarkableDirectActionURL("view", parameters));
		assertEquals("/cgi-bin/WebObjects/Other.woa/wa/view", app.bookmarkableDirectActionURL("view", null, "Other"));
		assertEquals("/cgi-bin/WebObjects/DLApplication.woa/wa/view?id=3&lg=fr", app.bookmarkableDirectActionURL("view", parameters, null));
		assertEquals("/cgi-bin/WebObjects/DLApplication.woa/wa/", WDLApplication.rootUrlForDirectAction());

		long now = System.currentTimeMillis();
		// The time-out is in seconds: 60 gives an expiry about 60000 ms after now, checked with 5
		// seconds of slack.
		WOCookie lasting = WDLApplication.cookieWithName("c", "v", "/", null, 60, false);
		assertTrue(Math.abs(lasting.expires().getTime() - (now + 60000)) < 5000);
		// SESSION_COOKIE gives a time-out of -1. DELETE_COOKIE gives a time-out of 0 and no expiry
		// date.
		assertEquals(-1, WDLApplication.cookieWithName("c", "v", "/", null, WDLApplication.SESSION_COOKIE, false).timeOut());
		WOCookie delete = WDLApplication.cookieWithName("c", "", "/", null, WDLApplication.DELETE_COOKIE, true);
		assertEquals(0, delete.timeOut());
		assertNull(delete.expires());

		// Help texts are looked up by key, and an unknown or null key answers null.
		assertEquals("Version of the application and of its frameworks.", WDLApplication.helpForKey("version12"));
		assertNull(WDLApplication.helpForKey("unknown"));
		assertNull(WDLApplication.helpForKey(null));
	}

	@Test
	public void currentUserOfTheRequestThenOfTheSession() {
		WOContext context = TestApplication.context();
		DLUserInterface first = new SessionTest.User();
		DLUserInterface second = new SessionTest.User();
		((DLSession) context.session()).setCurrentUser(first);
		// This first lookup reads the user from the session.
		assertSame(first, WDLApplication.currentUser(context));
		// the request keeps the user it found
		((DLSession) context.session()).setCurrentUser(second);
		assertSame(first, WDLApplication.currentUser(context));
		// currentUserLogin answers "visitor" for the user found in the request.
		assertEquals("visitor", TestApplication.application().currentUserLogin(context));
		// setCurrentUser replaces the user the request holds, and the next lookup returns it. No
		// project was set, so currentProject answers null.
		WDLApplication.setCurrentUser(second, context);
		assertSame(second, WDLApplication.currentUser(context));
		assertNull(WDLApplication.currentProject(context));
	}
}
