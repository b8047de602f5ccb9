/*
 * Sends real HTTP requests through TestApplication.get to the direct actions of WDLDirectAction on
 * the running application, checking statuses, headers and bodies. The mail and exception tests
 * capture a logger before their requests and then look in it for the lines the actions wrote.
 * Sessions are made by one request and reused through their wosid cookie.
 */
package be.valrovan.core.woapp;

import static be.valrovan.core.woapp.TestApplication.get;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import be.valrovan.core.utils.WDLLog;
import be.valrovan.core.woapp.TestApplication.Answer;
import be.valrovan.mail.defaultImpl.DLMailServiceDefaultImplementation;

import com.webobjects.foundation.NSDictionary;
import com.webobjects.foundation.NSPropertyListSerialization;

import java.util.List;

import org.junit.Test;

public class WDLDirectActionTest {

	@Test
	public void versionOfTheApplicationOfAFrameworkAndOfAnUnknownOne() throws Exception {
		// The full version page lists the project, the config, each framework and the mail service
		// in use.
		Answer all = get("wa/WDLDirectAction/version");
		assertTrue(all.body.contains("Project:  BIApplication"));
		assertTrue(all.body.contains("Config:  DEV"));
		assertTrue(all.body.contains("ValrovanCore: ValrovanCore ValrovanCore;Project;Dev;(CVS) built on: Now)"));
		assertTrue(all.body.contains("WDLMAIL: MailInLoggingFile"));
		assertEquals("text/html; charset=UTF-8", all.header("Content-Type"));
		// fk picks one framework. An unknown name comes back HTML-escaped in an error line.
		assertTrue(get("wa/WDLDirectAction/version?fk=ValrovanCore").body.contains("Version:  Dev"));
		assertTrue(get("wa/WDLDirectAction/version?fk=%3Cb%3E").body.startsWith("Framework &lt;b&gt; info:\n<BR>\nERROR: Check you framework name..."));
	}

	@Test
	public void applicationNameAndStatistics() throws Exception {
		// applicationName answers a property list dictionary.
		assertEquals("{appName=\"DLApplication\";}", get("wa/WDLDirectAction/applicationName").body);
		// The statistics body is parsed as a property list, and its transaction count is only
		// checked to be above zero.
		NSDictionary statistics = (NSDictionary) NSPropertyListSerialization.propertyListFromString(get("wa/WDLDirectAction/statistics").body);
		assertTrue(Integer.parseInt((String) statistics.objectForKey("Transactions")) > 0);
		// statistics_row gives seven fields separated by semicolons. The first field is a date
		// written as dd/dd/dd and the sixth is 0.
		String[] row = get("wa/WDLDirectAction/statistics_row").body.split(";");
		assertEquals(7, row.length);
		assertTrue(row[0].matches("\\d\\d/\\d\\d/\\d\\d"));
		assertEquals("0", row[5]);
	}

	@Test
	public void mailsAreLoggedThenTheBrowserIsSentToTheResponseUrl() throws Exception {
		// The mail service writes each mail to this logger, so the test reads the sent mails from
		// the captured messages.
		List<String> log = TestApplication.capture(DLMailServiceDefaultImplementation._logger);
		String mail = "wa/WDLDirectAction/sendMail?from=a@x.example&to=b@x.example&subject=Hi&content=Hello&responseUrl=";
		// no mail without a valid session
		assertEquals(403, get(mail + "/done").status);
		// A request to DLDirectAction creates a session, and its wosid cookie is reused below.
		// sendMail still refuses it until the session has a project and a user.
		String id = get("wa/DLDirectAction/version?menu=m").sessionID();
		assertEquals(403, get(mail + "/done", id).status);
		assertFalse(log.contains("MAIL: Hi"));
		SessionTest.Project project = new SessionTest.Project();
		// The session is fetched from the application's store and given a project and that
		// project's visitor, after which sendMail accepts it.
		DLSession session = (DLSession) TestApplication.application().sessionStore().restoreSessionWithID(id, null);
		session.setCurrentProject(project);
		session.setCurrentUser(project.getVisitor());
		// nor a redirect out of this server
		assertEquals(404, get(mail + "http://x.example/done", id).status);
		// A protocol-relative URL counts as another server too.
		assertEquals(404, get(mail + "//x.example/done", id).status);
		assertFalse(log.contains("MAIL: Hi"));

		// With a valid session and a local responseUrl, the mail is logged and the answer is a 302
		// to that URL.
		Answer text = get(mail + "/done", id);
		assertEquals(302, text.status);
		assertEquals("/done", text.header("Location"));
		assertTrue(log.contains("MAIL: Hi"));
		assertTrue(log.contains("Hello"));
		// sendHtmlMail escapes the content and wraps it in html and body tags. The cc address is
		// logged next to to in one dictionary.
		Answer html = get("wa/WDLDirectAction/sendHtmlMail?from=a@x.example&to=b@x.example&cc=c@x.example&subject=Html&content=a%3Cb&responseUrl=/", id);
		assertEquals(302, html.status);
		assertTrue(log.contains("<html><body>a&lt;b</body></html>\n"));
		assertTrue(log.contains("adresses:{to = (\"b@x.example\"); cc = (\"c@x.example\"); }"));
		// Without a session cookie the HTML send is refused with 403, and nothing is logged.
		assertEquals(403, get("wa/WDLDirectAction/sendHtmlMail?from=a@x.example&to=b@x.example&subject=Anonymous&content=a&responseUrl=/").status);
		assertFalse(log.contains("MAIL: Anonymous"));
	}

	@Test
	public void synchronizeSharedECAnswersSuccess() throws Exception {
		// The action answers SUCCESS for the given user.
		assertEquals("SUCCESS", get("wa/WDLDirectAction/synchronizeSharedEC?user=bob").body);
	}

	@Test
	public void eachTestExceptionEndsInTheExceptionServiceResponse() throws Exception {
		// types and texts are paired by index: each type selects a test exception, and its text
		// must appear in the error page.
		String[] types = { "ClassCast", "ClassNotFound", "Number", "WO", "generateResponse", "nullResponse", "other" };
		String[] texts = { "ClassCastException", "ClassNotFoundException catched", "NumberFormatException", "TEST_EXCEPTION_WITH_NON_EXISTENT_PAGE", "Wham",
				"NullPointerException", "No test Exception for &#39;other&#39;" };
		List<String> log = TestApplication.capture(WDLLog.getLoggerForFoundation(WDLApplication.class));
		for (int i = 0; i < types.length; i++) {
			Answer answer = get("wa/WDLDirectAction/testException?type=" + types[i]);
			// the default handling answers the stock error page with status 404
			assertEquals(types[i], 404, answer.status);
			// Single quotes are rewritten as &#39; first, so the expected texts match whether or
			// not the page escaped them.
			assertTrue(types[i] + ": " + answer.body, answer.body.replace("'", "&#39;").contains(texts[i]));
		}
		// the failed action went to the application's handleActionRequestError first
		assertTrue(log.contains("WDLApplication.handleActionRequestError: reason=InvocationError; uri:/cgi-bin/WebObjects/DLApplication.woa/wa/WDLDirectAction/testException?type=Number"));
	}

	@Test
	public void testComponentNeedsAnExistingTestPage() throws Exception {
		// Without a component parameter the answer is 404 with an escaped message. An unknown name
		// is reported as having no test page.
		Answer missing = get("wa/WDLDirectAction/testComponent");
		assertEquals(404, missing.status);
		assertTrue(missing.body.contains("Missing &quot;component&quot; parameter."));
		Answer unknown = get("wa/WDLDirectAction/testComponent?component=Nothing");
		assertTrue(unknown.body.contains("there is no Test Page for the given component :Nothing"));
	}

	@Test
	public void restorationErrorAndLogResponse() throws Exception {
		// logResponse answers the Main page.
		assertTrue(get("wa/WDLDirectAction/restorationError").body.contains("Page Restoration Error"));
		assertEquals("<p>Main page</p>\n", get("wa/WDLDirectAction/logResponse").body);
	}
}
