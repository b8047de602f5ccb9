// Stand-in for the WebObjects class of the same name (WebObjects is on no registry): serves
// wa/<Class>/<action>, wa/<action> (class DirectAction) and wa/<Class> (action default).
package com.webobjects.appserver._private;

import com.webobjects.appserver.WOAction;
import com.webobjects.appserver.WOApplication;
import com.webobjects.appserver.WOContext;
import com.webobjects.appserver.WORequest;
import com.webobjects.appserver.WORequestHandler;
import com.webobjects.appserver.WOResponse;

public class WODirectActionRequestHandler extends WORequestHandler {

	public WOResponse handleRequest(WORequest request) {
		WOContext context = request.context() != null ? request.context() : new WOContext(request);
		String[] parts = request.requestHandlerPath().split("/");
		String className = "DirectAction";
		String actionName = "default";
		if (parts.length >= 2) {
			className = parts[0];
			actionName = parts[1];
		} else if (parts[0].length() > 0) {
			Class c = WOApplication.classWithName(parts[0]);
			if (c != null && WOAction.class.isAssignableFrom(c))
				className = parts[0];
			else
				actionName = parts[0];
		}
		WOResponse response;
		Class actionClass = null;
		WOAction action = null;
		try {
			actionClass = WOApplication.classWithName(className);
			if (actionClass == null)
				throw new IllegalArgumentException("No direct action class " + className);
			action = (WOAction) actionClass.getConstructor(WORequest.class).newInstance(request);
			response = action.performActionNamed(actionName).generateResponse();
			if (context.hasSession())
				context.session().savePage(context.page());
		} catch (Exception e) {
			Exception exception = e instanceof java.lang.reflect.InvocationTargetException && e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
			String reason = actionClass == null ? "ActionClassNotFound" : hasActionNamed(actionClass, actionName) ? "InvocationError" : "ActionNameNotFound";
			response = WOApplication.application().handleActionRequestError(request, exception, reason, this, className, actionName, actionClass, action);
			if (response == null)
				response = generateErrorResponse(exception, context);
		}
		WOApplication.application().saveSessionForContext(context);
		WOApplication.application().addSessionCookie(response, context);
		return response;
	}

	private static boolean hasActionNamed(Class actionClass, String actionName) {
		try {
			actionClass.getMethod(actionName + "Action");
			return true;
		} catch (NoSuchMethodException e) {
			return false;
		}
	}

	public WOResponse generateErrorResponse(Exception exception, WOContext context) {
		return WOApplication.application().handleException(exception, context);
	}
}
