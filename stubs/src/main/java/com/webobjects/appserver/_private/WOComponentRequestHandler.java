// Stand-in for the WebObjects class of the same name (WebObjects is on no registry): wo/<session id>/...
// answers the session's last page again; no session is a session restoration error, no page a page
// restoration error.
package com.webobjects.appserver._private;

import com.webobjects.appserver.WOApplication;
import com.webobjects.appserver.WOComponent;
import com.webobjects.appserver.WOContext;
import com.webobjects.appserver.WORequest;
import com.webobjects.appserver.WORequestHandler;
import com.webobjects.appserver.WOResponse;
import com.webobjects.appserver.WOSession;

public class WOComponentRequestHandler extends WORequestHandler {

	public WOResponse handleRequest(WORequest request) {
		WOContext context = request.context() != null ? request.context() : new WOContext(request);
		WOApplication application = WOApplication.application();
		String sessionID = request.requestHandlerPath().split("/")[0];
		WOSession session = application.sessionStore().restoreSessionWithID(sessionID.isEmpty() ? String.valueOf(request.sessionID()) : sessionID, request);
		WOResponse response;
		try {
			if (session == null)
				response = application.handleSessionRestorationErrorInContext(context);
			else if (application.lastPageOfSession(session) == null)
				response = application.handlePageRestorationErrorInContext(context);
			else
				response = application.lastPageOfSession(session).generateResponse();
		} catch (Exception e) {
			response = application.handleException(e, context);
		}
		return response;
	}
}
