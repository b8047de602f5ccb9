/*
 * Sends direct-action requests through the test application. It checks that retired actions
 * redirect to other action classes, that menu and subMenu parameters are kept on the session, and
 * that a frameSet parameter wraps the action's response in the named frame set.
 */
package be.valrovan.core.woapp;

import static be.valrovan.core.woapp.TestApplication.get;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import be.valrovan.core.woapp.TestApplication.Answer;

import org.junit.Test;

public class DLDirectActionTest {

	@Test
	public void deprecatedActionsRedirect() throws Exception {
		Answer change = get("wa/DLDirectAction/changePassword");
		assertEquals(302, change.status);
		assertEquals("/cgi-bin/WebObjects/DLApplication.woa/wa/UserDA/changePassword", change.header("Location"));
		assertEquals("/cgi-bin/WebObjects/DLApplication.woa/wa/DLCDA/htmlReminder", get("wa/DLDirectAction/htmlReminder").header("Location"));
	}

	@Test
	public void menuAndSubMenuAreKeptInTheSession() throws Exception {
		Answer first = get("wa/DLDirectAction/version?menu=m1&subMenu=s1");
		// The session is read from the store by the id of the first answer, so its state can be
		// checked again after the second request.
		DLSession session = (DLSession) TestApplication.application().sessionStore().restoreSessionWithID(first.sessionID(), null);
		assertEquals("m1", session.selectedMenu());
		assertEquals("s1", session.selectedSubMenu());
		get("wa/DLDirectAction/version?menu=m2", first.sessionID());
		assertEquals("m2", session.selectedMenu());
		// A request that gives menu but no subMenu sets the submenu back to "None".
		assertEquals("None", session.selectedSubMenu());
	}

	@Test
	public void frameSetWrapsTheActionResponse() throws Exception {
		Answer answer = get("wa/DLDirectAction/applicationName?frameSet=TestFrameSet");
		// Inside the frame set the action's text is HTML-escaped, so each quote becomes &quot;.
		assertEquals("<frameset>{appName=&quot;DLApplication&quot;;}</frameset>\n", answer.body);
		// an unknown frame set gives the action's own response
		assertEquals("{appName=\"DLApplication\";}", get("wa/DLDirectAction/applicationName?frameSet=Nothing").body);
	}
}
