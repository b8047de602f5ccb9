package be.valrovan.core.woapp;

import static be.valrovan.core.woapp.TestApplication.get;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import be.valrovan.cookie.DLUserInCookieServiceInterface;
import be.valrovan.core.woapp.TestApplication.Answer;
import be.valrovan.resource.project.DLProjectInterface;
import be.valrovan.resource.user.DLUserInterface;
import be.valrovan.service.DLServiceManager;
import be.valrovan.service.DLServiceWithSessionInterface;

import com.webobjects.appserver.WOContext;
import com.webobjects.appserver.WOCookie;
import com.webobjects.appserver.WOResponse;
import com.webobjects.foundation.NSDictionary;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class SessionTest {

	/** A visitor, with the given info dictionary. */
	public static class User implements DLUserInterface {
		/**
		 * The dictionary given at construction is returned as is by infoDictionary.
		 */
		final NSDictionary info;

		public User(NSDictionary info) {
			this.info = info;
		}

		User() {
			this(new NSDictionary());
		}

		public String login() {
			return "visitor";
		}

		public boolean isSuperAdmin() {
			return false;
		}

		public boolean isVisitor() {
			return true;
		}

		public NSDictionary infoDictionary() {
			return info;
		}
	}

	/** Project 7, with the given info dictionary and a visitor. */
	public static class Project implements DLProjectInterface {
		/**
		 * One visitor per project, returned on each getVisitor call, so tests can compare it with
		 * assertSame.
		 */
		final User visitor = new User();
		final NSDictionary info;

		public Project(NSDictionary info) {
			this.info = info;
		}

		Project() {
			this(new NSDictionary());
		}

		public Number projectID() {
			return Integer.valueOf(7);
		}

		public String projectName() {
			return "project";
		}

		public NSDictionary infoDictionary() {
			return info;
		}

		public String headerFooterComponentName() {
			return null;
		}

		public DLUserInterface getVisitor() {
			return visitor;
		}
	}

	/**
	 * A single object acts as both a session service and a cookie-user service. It logs each
	 * terminateSession argument in order, and userForCookie returns the same user whatever the
	 * project or context.
	 */
	static class SessionService implements DLServiceWithSessionInterface, DLUserInCookieServiceInterface {
		final List<Object> terminated = new ArrayList<>();
		final User user = new User();

		/**
		 * The tests find the terminated session object itself in this list.
		 */
		public void terminateSession(Object userID) {
			terminated.add(userID);
		}

		public DLUserInterface userForCookie(DLProjectInterface project, WOContext context) {
			return user;
		}

		public void initCookie_pwd(DLUserInterface user) {
		}

		public String cookie_pwd(DLUserInterface user) {
			return null;
		}

		public String serviceName() {
			return "sessions";
		}

		public String serviceVersion() {
			return "1";
		}

		public void testConfig() {
		}

		public void initService() {
		}
	}

	@Test
	public void aSessionRecordsItsHostAndIsRestoredFromItsCookie() throws Exception {
		String id = get("wa/DLDirectAction/version?menu=m").sessionID();
		WDLSession session = (WDLSession) TestApplication.application().sessionStore().restoreSessionWithID(id, null);
		assertEquals("127.0.0.1", session.sessionInfo().objectForKey("SESSION_CREATION_IP"));
		assertTrue(TestApplication.application().hasExistingSession(id));
		get("wa/DLDirectAction/version?menu=n", id);
		// A second request with the same id reaches the same session object and updates its menu.
		assertSame(session, TestApplication.application().sessionStore().restoreSessionWithID(id, null));
		assertEquals("n", ((DLSession) session).selectedMenu());
	}

	@Test
	public void terminateAndTimeOutTellTheSessionServices() throws Exception {
		SessionService service = new SessionService();
		DLServiceManager.getInstance().setService(service, "TestSessionService");
		try {
			DLSession session = (DLSession) TestApplication.context().session();
			// Terminating tells the service once, passing the session. It also removes the session
			// from the application and clears sessionInfo.
			session.terminate();
			assertEquals(1, service.terminated.size());
			assertSame(session, service.terminated.get(0));
			assertFalse(TestApplication.application().hasExistingSession(session.sessionID()));
			assertNull(session.sessionInfo());

			String id = get("wa/DLDirectAction/version?menu=m").sessionID();
			WDLSession timedOut = (WDLSession) TestApplication.application().sessionStore().restoreSessionWithID(id, null);
			// A time-out of 0 followed by a 5 ms wait leaves the session expired. The next request
			// with its id gets a new session, the old one is terminating, and the service receives
			// it as its second entry.
			timedOut.setTimeOut(0);
			Thread.sleep(5);
			String next = get("wa/DLDirectAction/version?menu=m", id).sessionID();
			assertNotEquals(id, next);
			assertTrue(timedOut.isTerminating());
			assertSame(timedOut, service.terminated.get(1));
		} finally {
			DLServiceManager.getInstance().setService(null, "TestSessionService");
		}
	}

	@Test
	public void anInvalidOrMissingSessionGetsTheSessionTimeOutResponse() throws Exception {
		// Without a session, the guarded action answers 403 with the SessionTimeOut page, while
		// the open action still answers.
		Answer noSession = get("wa/ValidSessionDA/secret");
		assertEquals(403, noSession.status);
		assertTrue(noSession.body.contains("SessionTimeOut"));
		assertEquals("open", get("wa/ValidSessionDA/open").body);

		// a session without a current user is not valid: it is terminated
		String id = get("wa/DLDirectAction/version?menu=m").sessionID();
		WDLSession session = (WDLSession) TestApplication.application().sessionStore().restoreSessionWithID(id, null);
		assertEquals(403, get("wa/ValidSessionDA/secret", id).status);
		assertTrue(session.isTerminating());

		DLSession valid = (DLSession) TestApplication.context().session();
		Project project = new Project();
		valid.setCurrentProject(project);
		valid.setCurrentUser(project.getVisitor());
		// With a project and a user, no message means the session is valid. The missing-project
		// message wins even while the password flag is still set, so the project check comes
		// first.
		assertNull(valid.invalidSessionMessageForContext(null));
		valid.setCurrentUserNeedToChangePassword(true);
		assertEquals("Need change password", valid.invalidSessionMessageForContext(null));
		valid.setCurrentProject(null);
		assertEquals("No current project", valid.invalidSessionMessageForContext(null));
	}

	@Test
	public void projectCookiesAreAddedToTheResponse() {
		WOContext context = TestApplication.context();
		((DLSession) context.session()).setCurrentProject(new Project());
		WOResponse response = new WOResponse();
		TestApplication.application().addCookiesInResponseForContext(response, context);
		// session ids are kept in cookies by the session itself, so only the project cookies are added
		assertEquals(2, response.cookies().count());
		WOCookie root = (WOCookie) response.cookies().objectAtIndex(0);
		WOCookie application = (WOCookie) response.cookies().objectAtIndex(1);
		// The root cookie carries project id 7 on path "/". The second cookie uses the
		// application's URL as its path and a time-out of -1.
		assertEquals("contento_pID=7; path=/", root.headerString());
		assertEquals("/cgi-bin/WebObjects/DLApplication.woa", application.path());
		assertEquals(-1, application.timeOut());
	}

	@Test
	public void currentUserComesFromTheCookieServiceElseTheProjectVisitor() {
		Project project = new Project();
		WOContext context = TestApplication.context();
		((DLSession) context.session()).setCurrentProject(project);
		// With no cookie service registered, the current user is the project's visitor.
		assertSame(project.getVisitor(), WDLApplication.currentUser(context));
		assertSame(project, WDLApplication.currentProject(context));

		SessionService service = new SessionService();
		// Once a cookie service is registered under its key, its user is returned and is also
		// stored as the session's current user.
		DLServiceManager.getInstance().setService(service, DLUserInCookieServiceInterface.SERVICE_KEY);
		try {
			WOContext other = TestApplication.context();
			((DLSession) other.session()).setCurrentProject(project);
			assertSame(service.user, WDLApplication.currentUser(other));
			assertSame(service.user, ((DLSession) other.session()).currentUser());
		} finally {
			DLServiceManager.getInstance().setService(null, DLUserInCookieServiceInterface.SERVICE_KEY);
		}
	}
}
