/*
 * Starts the shared TestApplication and checks what start-up left behind: configuration merged
 * from two files, the session time-out, a registered service, loaded localization strings and the
 * request handlers. It then sends requests through TestApplication.get to check the root redirect,
 * the serving of development resources, and the content type and page of component requests.
 */
package be.valrovan.core.woapp;

import static be.valrovan.core.woapp.TestApplication.get;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import be.valrovan.core.service.ValrovanCoreConfig;
import be.valrovan.core.woapp.TestApplication.Answer;
import be.valrovan.service.DLServiceManager;

import org.junit.Test;

public class ApplicationStartTest {

	@Test
	public void startLoadsTheConfigurationAndInitialisesTheServices() {
		DLApplication app = TestApplication.application();
		// Application.conf overrides DefaultApplication.conf leaf by leaf
		assertEquals("DEV", ValrovanCoreConfig.getConfig().configurationName());
		assertEquals("WDLDirectAction/version", ValrovanCoreConfig.getConfig().defaultDA());
		assertEquals(3600, app.sessionTimeOut().intValue());
		assertTrue(DLServiceManager.getInstance().hasService("ValrovanCore"));
		// the localization service read its files when it was initialised
		assertEquals("Enregistrer", WDLApplication.localizedString("DLLocalization", "altSave", "FR"));
		assertTrue(app.requestHandlerForKey("dldev") instanceof DLDevResourceRequestHandler);
		assertTrue(app.requestHandlerForKey("wa") instanceof DLDirectActionRequestHandler);
	}

	@Test
	public void rootRedirectsToTheDefaultDirectAction() throws Exception {
		Answer answer = get("/");
		assertEquals(302, answer.status);
		// The redirect puts the configured defaultDA under the wa handler of the application's
		// URL.
		assertEquals("/cgi-bin/WebObjects/DLApplication.woa/wa/WDLDirectAction/version", answer.header("Location"));
	}

	@Test
	public void devResourcesAreServedWithTheirContentType() throws Exception {
		// The query string does not stop the file from being found. A strings file is served as
		// application/octet-stream, and an absent file gives 404.
		Answer answer = get("dldev/ValrovanCore/DLLocalizationEN.strings?x=1");
		assertEquals(200, answer.status);
		assertTrue(answer.body.contains("altSave = \"Save\""));
		assertEquals("application/octet-stream", answer.header("Content-Type"));
		assertEquals(404, get("dldev/ValrovanCore/Missing.gif").status);
	}

	@Test
	public void componentRequestsGetTheDefaultContentType() throws Exception {
		// A component request for an unknown session id gets the session restoration error page,
		// still typed as UTF-8 HTML.
		Answer answer = get("wo/unknownSession/1.0");
		assertTrue(answer.body.contains("Session Restoration Error"));
		assertEquals("text/html; charset=UTF-8", answer.header("Content-Type"));
		// the session keeps the page of its last direct action
		Answer page = get("wa/DLDirectAction/logResponse?menu=M");
		// The response body carries the template's trailing newline.
		assertEquals("<p>Main page</p>\n", page.body);
		answer = get("wo/" + page.sessionID() + "/1.0");
		assertEquals("<p>Main page</p>\n", answer.body);
		assertEquals("text/html; charset=UTF-8", answer.header("Content-Type"));
	}
}
