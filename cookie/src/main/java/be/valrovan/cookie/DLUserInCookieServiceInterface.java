/*
 * Declares a service that finds a user from a cookie for a given project and request context, and
 * sets or reads a user's cookie password value.
 */
package be.valrovan.cookie;

import be.valrovan.resource.project.DLProjectInterface;
import be.valrovan.resource.user.DLUserInterface;
import be.valrovan.service.DLServiceInterface;

import com.webobjects.appserver.WOContext;

public interface DLUserInCookieServiceInterface extends DLServiceInterface {
	public static final String SERVICE_KEY = "DLUserInCookieServiceInterface";
	/**
	 * Same string as SERVICE_KEY, so both constants hold an identical value.
	 */
	public static final String KEY = SERVICE_KEY;
	
	public DLUserInterface userForCookie(DLProjectInterface project, WOContext context);
	public void initCookie_pwd(DLUserInterface user);
	public String  cookie_pwd(DLUserInterface user);
}
