/*
 * Base direct-action handler that puts every action call behind session checks. performActionNamed
 * first checks the action against the application's allowed list. It then runs the action, or
 * sends it through automaticLogin when a session is missing or invalid, and finally rewrites the
 * content-type header. Subclasses steer this by overriding directActionsWithNoSession,
 * directActionsWithNoValidSession and directActionsWithDirectAccess. Static helpers parse
 * direct-action names out of URIs and build session-bound URLs, and getPageDA records the page to
 * return to for the exception handling service's timeout and denial pages. The remaining actions
 * send mail, report statistics and version info, and raise test exceptions.
 */
package be.valrovan.core.woapp;

import be.valrovan.core.service.ValrovanCoreConfig;
import be.valrovan.core.utils.WDLDate;
import be.valrovan.core.utils.WDLLog;
import be.valrovan.core.utils.WDLRedirect;
import be.valrovan.core.version.WDLVersion;
import be.valrovan.exception.DLExceptionHandlingServiceInterface;
import be.valrovan.language.DLLanguageInterface;
import be.valrovan.mail.defaultImpl.WDLMailComponent;
import be.valrovan.service.DLServiceInterface;
import be.valrovan.service.DLServiceManager;
import be.valrovan.service.DLServiceNotAvailableException;

import com.webobjects.appserver.WOActionResults;
import com.webobjects.appserver.WOApplication;
import com.webobjects.appserver.WOComponent;
import com.webobjects.appserver.WOContext;
import com.webobjects.appserver.WODirectAction;
import com.webobjects.appserver.WOMessage;
import com.webobjects.appserver.WORequest;
import com.webobjects.appserver.WOResponse;
import com.webobjects.appserver.WOSession;
import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.foundation.NSArray;
import com.webobjects.foundation.NSData;
import com.webobjects.foundation.NSMutableDictionary;
import com.webobjects.foundation.NSPropertyListSerialization;
import com.webobjects.foundation.NSTimestamp;

import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

public class WDLDirectAction extends WODirectAction {


	/**
	 * Message keys handed to accessDenied and pageNotFound when refuseMail turns a mail request
	 * down.
	 */
	public static final String WRONG_PARAMETERS = "WRONG_PARAMETERS";
	public static final String ACCESS_NOT_ALLOWED = "ACCESS_NOT_ALLOWED";

	/**
	 * Takes the text after "/wa/" and returns the part after its first "/", cut at "?" if one
	 * follows. Example: "/App.woa/wa/MyDA/login?x=1" gives "MyDA/login?x=1", start 5, end 10,
	 * result "login". With no "/" after "/wa/", start is 0 and the whole segment before "?" is
	 * returned. Returns null when the URI has no "/wa/".
	 */
	public static String getDAName(String uri) {
		try {
			if (uri.indexOf("/wa/") == -1)
				return null;
			String da = uri.substring(uri.indexOf("/wa/") + 4);
			int start = da.indexOf("/") + 1;
			int end = da.indexOf("?");
			if (end == -1) {
				return da.substring(start);
			} else {
				return da.substring(start, end);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

	}

	/**
	 * Splits the text after "/wa/" on "?" and "&". The first token is the action name and each
	 * later token is a key=value pair, and the session ID is added as "wosid". Example:
	 * "MyDA/login?a=1&b=2" yields action "MyDA/login" with a=1, b=2 and wosid. Null or empty input
	 * returns null.
	 */
	public static String getUrlFromDAString(WOContext context, String da) {
		if (da == null || da.equals(""))
			return null;

		if (da.indexOf("/wa/") >= 0) {
			da = da.substring(da.indexOf("/wa/") + 4);
		}

		String sessionID = context.session().sessionID();
		StringTokenizer stk = new StringTokenizer(da, "?&");
		String daName = stk.nextToken();

		NSMutableDictionary dic = new NSMutableDictionary();
		while (stk.hasMoreTokens()) {
			String param = stk.nextToken();
			int equals = param.indexOf("=");
			String key = param.substring(0, equals);
			String value = param.substring(equals + 1);
			dic.setObjectForKey(value, key);
		}
		dic.setObjectForKey(sessionID, "wosid");
		return context.directActionURLForActionNamed(daName, dic);
	}

	/**
	 * Creates a new WDLDirectAction.java
	 */
	public WDLDirectAction(WORequest aRequest) {
		super(aRequest);
		// Runs in the constructor, before any action method reads the form values, so actions
		// already see the repaired keys.
		trackAmp(aRequest);
	}

	/**
	 * Default performActionNamed, complies with Valrovan Core specifications
	 */
	@Override
	public WOActionResults performActionNamed(String name) {
		WDLApplication.checkTotalMemory();
		// Fetched once so that the log line and the restore step below agree on whether the
		// request arrived with a session.
		WOSession existingSession = existingSession();
		if (_logger.isLoggable(Level.INFO))
			_logger.info("performActionNamed:" + request().uri() + (existingSession != null? " session :" + session().sessionID() : ""));
		if (!isAvailableForApplication(name)) {
			if (_logger.isLoggable(Level.INFO))
				_logger.info("this direct action is not available for this application.");
			return pageNotFound("this direct action is not available for this application.");
		} else {
			// Calling session() binds the session found for this request to the context, so later
			// session() calls and the validity check use it.
			if (existingSession != null) {
				// restores the existing session into the context
				session();
			}
			WOResponse response;
			// Four outcomes. A valid session, or an action that needs no valid session, runs the
			// action. An invalid session is ended and routed to automaticLogin. With no session,
			// the action runs directly unless needSession says it needs one, in which case it goes
			// to automaticLogin.
			if (hasSession()) {
				if (hasValidSessionOrDoNotNeedOne(name)) { //session valid
					response = super.performActionNamed(name).generateResponse();
				} else { //session invalid
					if (_logger.isLoggable(Level.INFO))
						_logger.info("hasNoValidSession => terminate the session");
					// Ending the session before automaticLogin keeps the invalid one from being
					// reused. The invalid message was already stored in the request's userInfo by
					// hasValidSessionOrDoNotNeedOne.
					session().terminate(); //ESSENTIAL invalidate the current session
					response = automaticLogin(name).generateResponse();
				}
			} else { //No session			
				if (needSession(name)) {
					if (_logger.isLoggable(Level.INFO))
						_logger.info("no session, but need one");
					response = automaticLogin(name).generateResponse();
				} else {
					if (_logger.isLoggable(Level.FINE))
						_logger.fine("no session, but does not need one");
					response = super.performActionNamed(name).generateResponse();
				}
			}
			String contentType = response.headerForKey(CONTENT_TYPE_HEADER_KEY);
			// Only a missing or text/html content type is replaced by the configured default. A
			// response that set another type, for example text/xml, keeps it.
			if (contentType == null || "text/html".equalsIgnoreCase(contentType)) {
				response.setHeader(defaultContentType, CONTENT_TYPE_HEADER_KEY);
			}
			return response;
		}
	}

	/**
	 * Read from the configuration each time an instance is created; only performActionNamed uses
	 * it.
	 */
	private String defaultContentType = ValrovanCoreConfig.getConfig().contentTypeHeader();

	public static final String CONTENT_TYPE_HEADER_KEY = "content-type";

	/**
	 * Verify that the current application have the requested direct action or not.
	 * @param name The requested direct action.
	 * @return A boolean verification of whether the direct action is present or not in the application.
	 */
	public boolean isAvailableForApplication(String name) {
		// Keyed by the concrete subclass's full class name, so the same action name can be allowed
		// for one subclass and refused for another.
		return WDLApplication.getWDLApplication().availableDirectActionsContainsAction(getClass().getName(), name);
	}

	/**
	 * Default action when the user session is invalid
	 */
	public static WOActionResults terminateInvalidSession(WOContext context) {
		_logger.warning("The session is not valid... terminate it !");
		String pageDA = null;
		// Only POST requests carry a return target, taken from the "pageDA" form field with
		// everything up to and including "/wa/" removed. GET requests pass null.
		if (context.request().method().equals("POST")) {
			pageDA = (String) context.request().formValueForKey("pageDA");
			if (pageDA != null && pageDA.indexOf("/wa/") >= 0) {
				pageDA = pageDA.substring(pageDA.indexOf("/wa/") + 4);
			}
		}
		context.session().terminate();
		return WDLApplication.getExceptionHandlingService().sessionTimeOutResponse(pageDA, context);
	}

	/**
	 * checks if a session exists
	 */
	public boolean hasSession() {
		return existingSession() != null; // for normal component requests ...
	}

	/**
	 * True when the action is exempt from the validity check or the session reports no invalid
	 * message. On failure the message is put into the request's userInfo under
	 * WDLSession.INVALID_SESSION_MSG_KEY, and the dictionary is created first if the request has
	 * none.
	 */
	public boolean hasValidSessionOrDoNotNeedOne(String daName) {
		if (needValidSession(daName)) { // if this Direct Action requires a valid session	
			String invalidSessionMessage = ((WDLSession) session()).invalidSessionMessageForContext(context());
			if (invalidSessionMessage == null) { // if session is valid
				_logger.fine("has Valid Session");
				return true;
			} else { // if session is invalid, store the invalid message if any and return false
				_logger.fine("Invalid session: " + invalidSessionMessage);
				if (request().userInfo() == null)
					request().setUserInfo(new NSMutableDictionary());
				((NSMutableDictionary) request().userInfo()).setObjectForKey(invalidSessionMessage, WDLSession.INVALID_SESSION_MSG_KEY);
				return false;
			}
		} else {
			_logger.fine("Does not need a valid session");
			return true; // if this Direct Action does not need a valid session, then return true
		}
	}

	/**
	 * Checks whether the given direct action needs a session. Subclasses
	 * list the direct actions reachable without a session in
	 * <code>directActionsWithNoSession()</code>.
	 */
	public boolean needSession(String daName) {
		// A null list means no action needs a session; otherwise every action not named in the
		// list needs one.
		return directActionsWithNoSession() != null && !directActionsWithNoSession().containsObject(daName);
	}
	
	public boolean needValidSession(String daName) {
		// Same rule as needSession: a null list exempts every action from the validity check.
		return directActionsWithNoValidSession() != null && !directActionsWithNoValidSession().containsObject(daName);		
	}

	/**
	 * Both branches return null, so at this level needSession is false for every action; a
	 * subclass overrides this to return its names.
	 */
	public NSArray directActionsWithNoSession() {
		if (getClass() == WDLDirectAction.class)
			return null;
		else
			return null;
	}

	public NSArray directActionsWithNoValidSession() {
		if (getClass() == WDLDirectAction.class)
			return null;
		else
			return null;
	}

	/**
	 * Complies with the Valrovan core specification, used by method
	 * <code>hasDirectAccessEnabled()</code>
	 * @return a list of direct actions that may be accessed directly,
	 * or null if all of them may.
	 */
	public NSArray directActionsWithDirectAccess() {
		if (getClass() == WDLDirectAction.class)
			return null;
		else
			return null;
	}

	/**
	 * Checks if the submitted request can be accessed directly by the end
	 * user.
	 */
	public boolean hasDirectAccessEnabled(String name) {
		// Reversed sense compared with the two lists above: null allows direct access to every
		// action, while a list allows only the names in it.
		return directActionsWithDirectAccess() == null || directActionsWithDirectAccess().containsObject(name);
	}

	/**
	 * Steps in order: does the action need a session at all, is direct access allowed, can the
	 * application create a logged-in session from this context, and must the password be changed
	 * first. A failure at either of the two middle steps ends in the session time-out response
	 * with this request as its return target.
	 */
	public WOActionResults automaticLogin(String name) {
		if (needSession(name)) {
			if (hasDirectAccessEnabled(name)) {
				if (createSessionWithAutomaticLogin()) {
					if (needToChangePassword()) {
						_logger.info("AUTOLOGIN: need change password");
						((WDLSession) session()).setCurrentUserNeedToChangePassword(true);
						// The user is sent to the change-password page, with the current request
						// recorded as the page to continue to after the change.
						return changePasswordPage(getPageDA());
					} else {
						_logger.info("AUTOLOGIN succeeded: created session");
						// The action runs here without passing through the session checks of
						// performActionNamed again.
						return super.performActionNamed(name);
					}
				} else {
					_logger.info("AUTOLOGIN: need session, but no auto login");
					return sessionTimeOut();
				}
			} else {
				_logger.info("AUTOLOGIN: direct access not enabled");
				return sessionTimeOut();
			}
		} else { // if this page does not need a session, anyway !! ...
			_logger.info("AUTOLOGIN: no session, but does not need one");
			return super.performActionNamed(name);
		}
	}

	public boolean needToChangePassword() {
		return WDLApplication.getWDLApplication().needToChangePassword(context());
	}

	public WOActionResults changePasswordPage(String afterChangeDA) {
		return WDLApplication.getWDLApplication().changePasswordPage(context(), afterChangeDA);
	}

	public boolean createSessionWithAutomaticLogin() {
		return WDLApplication.getWDLApplication().createSessionWithAutomaticLogin( context());
	}

	public WOActionResults sessionTimeOutWithoutRecover() {
		// A null page means the time-out response carries no page to return to.
		return _sessionTimeOut(null);
	}

	// INTERNAL usage
	private WOActionResults _sessionTimeOut(String pageDA) {
		// Guarded so a session that is already terminating, such as the one performActionNamed
		// ended before calling automaticLogin, is not terminated again.
		if (context().hasSession() && !session().isTerminating())
			session().terminate();
		return WDLApplication.getExceptionHandlingService().sessionTimeOutResponse(pageDA, context());

	}

	public WOActionResults sessionTimeOut() {
		return _sessionTimeOut(getPageDA());
	}

	// INTERNAL use only ...	
	private String getPageDA() {
		String name = WDLDirectAction.getDAName(request().uri());
		String pageDA = null;
		// For POST the target is the "pageDA" form field stripped up to "/wa/", or null if the
		// field is absent. For other methods it is this class's full name, "/", the action name
		// and any query string, e.g. "my.pkg.MyDA/login?id=3".
		if (context().request().method().equals("POST")) {
			pageDA = (String) context().request().formValueForKey("pageDA");
			if (pageDA != null && pageDA.indexOf("/wa/") >= 0) {
				pageDA = pageDA.substring(pageDA.indexOf("/wa/") + 4);
			}
		} else {
			pageDA = getClass().getName() + "/" + name;
			String queryString = context().request().queryString();
			if (queryString != null)
				pageDA += "?" + queryString;
		}
		return pageDA;
	}

	public WOActionResults pageNotFound(String errorMessage) {
		return pageNotFound(context(), errorMessage);
	}

	/**
	 * Static form for callers that have a context but no direct-action instance.
	 */
	public static WOActionResults pageNotFound(WOContext context, String errorMessage) {
		return WDLApplication.getExceptionHandlingService().pageNotFound(errorMessage, context);
	}

	public static WOActionResults accessDenied(WOContext context, String errorMessage, String pageDA) {
		return WDLApplication.getExceptionHandlingService().accessDenied(errorMessage, pageDA, context);

	}

	public WOActionResults accessDenied(String errorMessage) {
		String daName = WDLDirectAction.getDAName(request().uri());
		String pageDA = null;
		// Unlike getPageDA, always builds the target from the URI, even for POST. The target stays
		// null when the URI has no "/wa/".
		if (daName != null) {
			pageDA = getClass().getName() + "/" + daName;
			String queryString = context().request().queryString();
			if (queryString != null)
				pageDA += "?" + queryString;

		}
		return accessDenied(context(), errorMessage, pageDA);
	}

	/**
	 * Handles the ampersand(&) char encoding.
	 * The "amp;" prefix is removed from the form keys, only for non POST requests...
	 */
	private void trackAmp(WORequest aRequest) {

		// ONLY FOR NON POST REQUESTS !!!
		if (!aRequest.method().equals("POST")) {

			NSMutableDictionary formValues = (NSMutableDictionary) aRequest.formValues();
			// Keys are copied into a separate array first because the loop adds keys to the
			// dictionary it is walking.
			Enumeration en = new NSArray(formValues.allKeys()).objectEnumerator();
			while (en.hasMoreElements()) {
				String k = (String) en.nextElement();
				if (k.startsWith("amp;")) {
					// The value is copied to the key without the "amp;" prefix and the prefixed
					// key stays. Example: the query "a=1&amp;b=2" parses to keys "a" and "amp;b",
					// and "b" is added with the same value.
					formValues.setObjectForKey(formValues.objectForKey(k), k.substring(4));
				}
			}
		}
	}

	public EOEditingContext defaultEditingContext() {
		// Delegates so that the application picks the editing context belonging to this request's
		// context.
		return WDLApplication.getWDLApplication().defaultEditingContext(context());
	}

	/**
	 * Handles a page restoration error through the exception handling service.
	 */
	public WOActionResults restorationErrorAction() {
		DLExceptionHandlingServiceInterface exService;
		try {
			exService = (DLExceptionHandlingServiceInterface) DLServiceManager.getInstance().getService(DLExceptionHandlingServiceInterface.SERVICE_KEY);
		} catch (DLServiceNotAvailableException e) {
			e.printStackTrace();
			// Returns null when the exception handling service is not registered; the trace goes
			// only to standard error.
			return null;
		}
		return exService.handlePageRestorationErrorInContext(context());
	}

	/**
	 * For debuging purpose only. Generates the response of Main component and 
	 * prints it to standard output.
	 * @return Main component
	 */
	public WOActionResults logResponseAction() {
		WOComponent nextPage = pageWithName("Main");
		System.out.println("logResponseAction...");
		// The page is rendered here for printing and rendered again by the framework when it is
		// returned.
		System.out.println(nextPage.generateResponse());
		return nextPage;
	}
	
	/**
	 * The mail actions send only for a valid session, and redirect only to a path of this server.
	 * @return the refusal, or null when the mail may be sent
	 */
	private WOActionResults refuseMail(String responseUrl) {
		// Two checks in order. First, a session must exist and report no invalid message;
		// otherwise access is denied.
		if (!hasSession() || ((WDLSession) session()).invalidSessionMessageForContext(context()) != null)
			return accessDenied(ACCESS_NOT_ALLOWED);
		if (responseUrl != null && (!responseUrl.startsWith("/") || responseUrl.startsWith("//") || responseUrl.startsWith("/\\")))
			return pageNotFound(WRONG_PARAMETERS);
		return null;
	}

	/**
	 * Sends an html mail.
	 * param: to=email&cc=email&subject=mail&from=email&content=text&responseUrl=url
	 */
	public WOActionResults sendHtmlMailAction() {
		String from = (String) request().formValueForKey("from");
		String to = (String) request().formValueForKey("to");
		String cc = (String) request().formValueForKey("cc");
		String subject = (String) request().formValueForKey("subject");
		String content = (String) request().formValueForKey("content");
		String responseUrl = (String) request().formValueForKey("responseUrl");
		// Runs before any component is created or mail is sent, so a refused request has no side
		// effects.
		WOActionResults refusal = refuseMail(responseUrl);
		if (refusal != null)
			return refusal;
		// The content is rendered through WDLMailComponent, so the mail service receives a
		// component rather than a string.
		WDLMailComponent mailPage = (WDLMailComponent) pageWithName(WDLMailComponent.class.getSimpleName());
		mailPage.setMailText(content);
		try {
			NSMutableDictionary addresses = new NSMutableDictionary();
			// The "to" and "cc" values are each wrapped as a one-element array as they are; the
			// string is not split into several addresses.
			addresses.setObjectForKey(new NSArray(to), "to");
			if (cc != null)
				addresses.setObjectForKey(new NSArray(cc), "cc");
			WDLApplication.getMailService().send(from, addresses, subject, mailPage,null);
		} catch (Exception e) {
			_logger.warning("Error while sending html mail:" + e.getMessage());
			return WDLApplication.getExceptionHandlingService().unsuccessfulAction("Error while sending html mail:" + e.getMessage(), context());
		}
		WDLRedirect redirect = (WDLRedirect) pageWithName(WDLRedirect.class.getSimpleName());
		// On success the browser is redirected to the responseUrl that refuseMail accepted.
		redirect.setUrl(responseUrl);
		return redirect;
	}

	/**
	 * Sends a plain text mail.
	 * param: to=email&cc=email&subject=mail&from=email&content=text&responseUrl=url
	 */
	public WOActionResults sendMailAction() {
		String from = (String) request().formValueForKey("from");
		String to = (String) request().formValueForKey("to");
		String cc = (String) request().formValueForKey("cc");
		String subject = (String) request().formValueForKey("subject");
		String content = (String) request().formValueForKey("content");
		String responseUrl = (String) request().formValueForKey("responseUrl");
		WOActionResults refusal = refuseMail(responseUrl);
		if (refusal != null)
			return refusal;
		try {
			NSMutableDictionary addresses = new NSMutableDictionary();
			addresses.setObjectForKey(new NSArray(to), "to");
			if (cc != null)
				addresses.setObjectForKey(new NSArray(cc), "cc");
			// Same flow as sendHtmlMailAction, except that the raw content string is passed
			// instead of a rendered component.
			WDLApplication.getMailService().send(from, addresses, subject, content,null);
		} catch (Exception e) {
			_logger.warning("ERROR while sending mail:" + e.getMessage());
			return WDLApplication.getExceptionHandlingService().unsuccessfulAction("ERROR while sending mail:" + e.getMessage(), context());
		}
		WDLRedirect redirect = (WDLRedirect) pageWithName(WDLRedirect.class.getSimpleName());
		redirect.setUrl(responseUrl);
		return redirect;
	}

	/**
	 * Synchronizes the application and answers "SUCCESS".
	 */
	public WOActionResults synchronizeSharedECAction() {
		((WDLApplication) WOApplication.application()).synchronizeApplication(request());
		WOResponse response = new WOResponse();
		// The body is the plain ASCII word SUCCESS, so the platform charset used by getBytes does
		// not change it.
		response.setContent(new NSData("SUCCESS".getBytes()));
		// The status is written only after synchronizeApplication has returned.
		WDLApplication.writeApplicationStatus("end synchronization");
		return response;
	}

	/**
	 * "TEST Page" for your component... -> THIS SHOULD BE UNACCESSIBLE TO THE END USERS ...
	 * 
	 * Dispatches to the test page (component name + "Test") of the given component.
	 */
	public WOActionResults testComponentAction() {
		String componentName = (String) request().formValueForKey("component");
		if (componentName == null)
			return pageNotFound("Missing \"component\" parameter.");
		try {
			// Example: component=Login loads the page named "LoginTest". Any failure to create the
			// page becomes a not-found response.
			return pageWithName(componentName + "Test");
		} catch (Exception e) {
			return pageNotFound("Sorry, there is no Test Page for the given component :" + componentName);
		}
	}

	/**
	 * Answers one semicolon-separated line: date (dd/mm/yy), time, total and free JVM memory in
	 * bytes, active session count, a constant 0, and the milliseconds spent building and rendering
	 * WDLNoPermissionErrorPage.
	 */
	public WOActionResults statistics_rowAction() {
		NSTimestamp today = new NSTimestamp();
		Runtime runtime = Runtime.getRuntime();
		long totalMemory = runtime.totalMemory();
		long freeMemory = runtime.freeMemory();
		int sessionCount = WOApplication.application().activeSessionsCount();

		// The timing covers both pageWithName and generateResponse; the rendered response itself
		// is discarded.
		long beforeWO = new NSTimestamp().getTime();
		WOComponent nextPage = pageWithName("WDLNoPermissionErrorPage");
		nextPage.generateResponse();
		long intervalWO = new NSTimestamp().getTime() - beforeWO;
		String date = WDLDate.dateStringWithFormatForLanguage("%d/%m/%y", "FR", today, false);
		String hour = WDLDate.dateStringWithFormatForLanguage("%H:%M:%S", "FR", today, false);
		WOResponse rowResponse = new WOResponse();
		rowResponse.setStatus(HttpURLConnection.HTTP_OK);
		rowResponse.setContent(date + ";" + hour + ";" + totalMemory + ";" + freeMemory + ";" + sessionCount + ";" + 0 + ";" + intervalWO);
		return rowResponse;
	}
		public WOActionResults statisticsAction() {
		WOResponse response = new WOResponse();
		response.setStatus(HttpURLConnection.HTTP_OK);
		// The application's statistics dictionary, written out as property-list text.
		response.setContent(NSPropertyListSerialization.stringFromPropertyList(WOApplication.application().statistics()));
		return response;
	}

	/**
	 * Get the application name.
	 */
	public WOActionResults applicationNameAction() {
		WOResponse response = new WOResponse();
		response.setStatus(HttpURLConnection.HTTP_OK);
		// Written as a property-list dictionary with the single key appName.
		response.setContent("{appName=\"" + WOApplication.application().name() + "\";}");
		return response;
	}

	/**
	 * Get the version info of the application, or of a particular framework.
	 */
	public WOActionResults versionAction() {
		// Without "fk" the answer describes the application and each registered service; with "fk"
		// it describes that one framework.
		String framework = (String) request().formValueForKey("fk"); // FRAMEWORK KEY
		StringBuffer versioninfo = new StringBuffer();
		if (framework == null) {
			versioninfo.append("Application info:");
			versioninfo.append("\n<BR>\nProject:  " + WDLVersion.getProjectName());
			versioninfo.append("\n<BR>\nVersion:  " + WDLVersion.getVersion());
			versioninfo.append("\n<BR>\nBuilt on: " + WDLVersion.getBuildTimestamp());
			versioninfo.append("\n<BR>\nCVS Tag:  " + WDLVersion.getCVSTag());

			versioninfo.append("\n<BR>\nConfig:  " + ValrovanCoreConfig.getConfig().configurationName());
			
			Enumeration en = DLServiceManager.getInstance().getServiceKeys();
			while (en.hasMoreElements()) {
				String key = (String) en.nextElement();
				try {
					// Services that report themselves unavailable are skipped without a line.
					DLServiceInterface service = DLServiceManager.getInstance().getService(key);
					versioninfo.append("\n<BR>\n" + key + ": " + service.serviceName() + " " + service.serviceVersion() + ")");
				} catch (DLServiceNotAvailableException e) {
					// do nothing
				}
			}
		} else {
			try {
				// Only the framework name is HTML-escaped, since it is the one value taken from
				// the request.
				versioninfo.append("Framework " + WOMessage.stringByEscapingHTMLString(framework) + " info:");
				String frameworkVersion = framework + "_version";
				// Example: fk=MyFramework loads class "MyFramework_version" and calls its four
				// static getters by reflection. A missing class or method, or a failed call, ends
				// in the catch, which adds one error line after whatever was already appended.
				Class frameworkVersionClass = Class.forName(frameworkVersion);
				Method method = frameworkVersionClass.getMethod("getProjectName");
				versioninfo.append("\n<BR>\nProject:  " + method.invoke(null)); //project name
				method = frameworkVersionClass.getMethod("getVersion");
				versioninfo.append("\n<BR>\nVersion:  " + method.invoke(null)); //version
				method = frameworkVersionClass.getMethod("getBuildTimestamp");
				versioninfo.append("\n<BR>\nBuilt on: " + method.invoke(null)); //build timestamp
				method = frameworkVersionClass.getMethod("getCVSTag");
				versioninfo.append("\n<BR>\nCVS Tag:  " + method.invoke(null)); //CVS tag
			} catch (Exception e) {
				versioninfo.append("\n<BR>\nERROR: Check you framework name...");
			}
		}
		WOResponse response = new WOResponse();
		response.setStatus(HttpURLConnection.HTTP_OK);
		response.setContent(versioninfo.toString());
		return response;
	}
	
	// TEST actions for Exception and cie...
	public WOActionResults testExceptionAction() {
		// Each type value triggers a particular failure on purpose so that the exception handling
		// can be exercised.
		String type = (String) request().formValueForKey("type");
		if(type!=null)		
		if(type.equals("ClassCast")){
			// The form value is a String, so this cast throws ClassCastException.
			int i = ((Integer)request().formValueForKey("type")).intValue();
		}else if(type.equals("ClassNotFound")){
			try{
				Class c = Class.forName("be.valrovan.test.unknownClass");
			}catch(ClassNotFoundException e){
				throw new RuntimeException("ClassNotFoundException catched... throws a runtime exception.");
			}
		}else if(type.equals("Number")){
			// The text cannot be parsed, so the constructor throws NumberFormatException.
			Integer i = new Integer("This is not a number");
		}else if(type.equals("WO"))
			return pageWithName("TEST_EXCEPTION_WITH_NON_EXISTENT_PAGE");
		else if(type.equals("generateResponse")|| type.equals("appendToResponse") || type.equals("binding"))
			return pageWithName("Wham");
		else if (type.equals("nullResponse")) {
			return null;
			}
			
		// Reached when type is missing or unknown; a missing type shows up as 'null' in the
		// message.
		throw new RuntimeException("No test Exception for '"+type+"'. Use type= WO, generateResponse, appendToResponse, binding, nullResponse, ClassCast, ClassNotFound or Number");
	}
	
	public DLLanguageInterface findWDLLanguage() {
		// A "language" form value overrides the language the application resolves for the context.
		String languageString = (String) request().formValueForKey("language");
		if (languageString == null) {
			return WDLApplication.getWDLApplication().language(context());
		} else {
			return WDLApplication.getLanguageService().getLanguage(languageString);

		}
	}

	protected Logger logger(String pkg) {
		// Logger for the given package, tied to the concrete subclass rather than to
		// WDLDirectAction.
		return WDLLog.logger(pkg, getClass());
	}
	/**
	 * Logger used for the class.
	*/
	protected Logger logger() {
		return _logger;
	}

	// logger
	private static Logger _logger =
		WDLLog.getLoggerForFrameworkAndClass("ValrovanCore", WDLDirectAction.class);

	// RCS version info
	public static final String RCS_HEADER = "$Header: /var/cvsroot/ValrovanFrameworks/ValrovanCore/src/main/java/be/valrovan/core/woapp/WDLDirectAction.java,v 1.6 2006/08/08 15:52:13 devuser Exp $";
}
