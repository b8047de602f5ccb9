/*
 * Extends the WebObjects application with Valrovan configuration, pluggable services and
 * per-request state. Construction loads the configuration, applies it to the WebObjects settings,
 * initializes the registered services, and then replaces the component and direct action request
 * handlers. The current project, user and language are resolved lazily: the request's userInfo is
 * checked first, then the session, then a fallback. The value found is written back to both, so
 * later calls in the same request reuse it. Error handling goes to the exception handling service
 * and falls back to the stock WebObjects response if that service throws. Static helpers also
 * manage forced garbage collection, memory-based termination, cookies, direct action URLs and a
 * shared timer of one-shot tasks keyed by caller-chosen objects.
 */
package be.valrovan.core.woapp;

import be.valrovan.config.DLConfigServiceInterface;
import be.valrovan.config.DLDBConnectionServiceInterface;
import be.valrovan.config.defaultImpl.DLConfigServiceDefaultImplementation;
import be.valrovan.cookie.DLUserInCookieServiceInterface;
import be.valrovan.core.service.ValrovanCoreConfig;
import be.valrovan.core.utils.WDLDate;
import be.valrovan.core.utils.WDLLog;
import be.valrovan.core.utils.WDLRequestUtil;
import be.valrovan.core.version.WDLVersion;
import be.valrovan.exception.DLExceptionHandlingServiceInterface;
import be.valrovan.exception.defaultImpl.DLExceptionHandlingServiceDefaultImplementation;
import be.valrovan.language.DLLanguageInterface;
import be.valrovan.language.DLLanguageServiceInterface;
import be.valrovan.language.defaultImpl.DLLanguageServiceDefaultImplementation;
import be.valrovan.localization.DLLocalizationServiceInterface;
import be.valrovan.localization.defaultImpl.DLLocalizationServiceDefaultImplementation;
import be.valrovan.mail.DLMailException;
import be.valrovan.mail.DLMailServiceInterface;
import be.valrovan.mail.defaultImpl.DLMailServiceDefaultImplementation;
import be.valrovan.mimetype.DLFileMimeTypeServiceInterface;
import be.valrovan.mymetype.defaultImpl.DLFileMimeTypeServiceDefaultImplementation;
import be.valrovan.resource.project.DLProjectInterface;
import be.valrovan.resource.user.DLUserInterface;
import be.valrovan.service.DLServiceInterface;
import be.valrovan.service.DLServiceManager;
import be.valrovan.service.DLServiceNotAvailableException;

import com.webobjects.appserver.WOAction;
import com.webobjects.appserver.WOActionResults;
import com.webobjects.appserver.WOApplication;
import com.webobjects.appserver.WOComponent;
import com.webobjects.appserver.WOContext;
import com.webobjects.appserver.WOCookie;
import com.webobjects.appserver.WOMessage;
import com.webobjects.appserver.WORequest;
import com.webobjects.appserver.WORequestHandler;
import com.webobjects.appserver.WOResponse;
import com.webobjects.appserver.WOSession;
import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.eocontrol.EOSharedEditingContext;
import com.webobjects.foundation.NSArray;
import com.webobjects.foundation.NSDictionary;
import com.webobjects.foundation.NSLog;
import com.webobjects.foundation.NSMutableArray;
import com.webobjects.foundation.NSMutableDictionary;
import com.webobjects.foundation.NSTimestamp;

import java.io.InputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Timer;
import java.util.TimerTask;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Configuration-driven behaviour reads ValrovanCoreConfig.getConfig() at each call, so it reflects
 * whatever initConfigAndServices loaded. The static initializer at the end registers default
 * services and creates the logger and timer before any instance exists.
 */
public class WDLApplication extends WOApplication
{
    /**
     * Set to "webresourcedev" by the static initializer and never changed in this class.
     */
    public static String		webResourceDevPrefix;
    /**
     * Counts calls to increaseStreamCounter across the whole JVM; each multiple of 50 forces a
     * garbage collection.
     */
    private static int			streamCounter;
    /**
     * Set once checkTotalMemory has mailed about a forced termination, so at most one such mail is
     * sent while the class stays loaded.
     */
    private static boolean		totalMemoryMailSended;
    /**
     * Holds session IDs added through addSessionToExistingSessions. It starts null and is created
     * by existingSessions(), so read it through that method rather than directly.
     */
    public NSMutableArray		_existingSessions;
    /**
     * These keys cache the current project, user and language in the request's userInfo for the
     * length of one request.
     */
    public static final String	USER_INFO_CurrentProject	= "currentProject";
    public static final String	USER_INFO_CurrentUser		= "currentUser";
    public static final String	USER_INFO_DL_currentLanguage= "DL_currentLanguage";
    /**
     * Loaded on first use by helpForKey from the help.properties resource. It becomes an empty
     * table when the resource is missing, so later lookups return null without trying to load
     * again.
     */
    private static Properties	_helpTable;

    public void initConfigAndServices()
    {
        // The configuration is loaded first because setApplicationConfig and every later step read
        // ValrovanCoreConfig.
        WDLApplication._logger.info("ConfigService: loadConfig");
        WDLApplication.getConfigService().loadConfig();
        WDLApplication._logger.warning("Configuration name:" + ValrovanCoreConfig.getConfig().configurationName());
        this.setApplicationConfig();
        // The database connection service is started explicitly, ahead of the generic initServices
        // loop. If the manager lists it but then throws DLServiceNotAvailableException, the
        // failure is swallowed and startup continues.
        if (DLServiceManager.getInstance().hasService(DLDBConnectionServiceInterface.KEY_SERVICE_DBCONNECTION))
        {
            WDLApplication._logger.info("DLDBConnectionServiceInterface: initService");
            try
            {
                ((DLDBConnectionServiceInterface) DLServiceManager.getInstance().getService(DLDBConnectionServiceInterface.KEY_SERVICE_DBCONNECTION)).initService();
            }
            catch (DLServiceNotAvailableException e)
            {
            }
        }
        // The development resource handler is registered only under the development configuration
        // name, the same test urlForResourceNamed uses to decide whether to build URLs for this
        // handler.
        if (ValrovanCoreConfig.getConfig().configurationName().equals(ValrovanCoreConfig.CONFIG_NAME_DEVELOPMENT))
        {
            registerRequestHandler(new DLDevResourceRequestHandler(), DLDevResourceRequestHandler.KEY);
        }
        WDLApplication._logger.info("initServices");
        // initServices turns DLServiceNotAvailableException into a RuntimeException, so a missing
        // service at this point aborts construction of the application.
        this.initServices();
    }

    /**
     * Copies configuration values onto the WebObjects application settings. The optional string
     * settings (SMTP host, base URL, statistics log file) are applied only when non-null, which
     * leaves the WebObjects defaults in place otherwise.
     */
    private void setApplicationConfig()
    {
        WDLApplication._logger.fine("Default encoding:" + ValrovanCoreConfig.getConfig().defaultEncoding());
        WOMessage.setDefaultEncoding(ValrovanCoreConfig.getConfig().defaultEncoding());

        String temp = ValrovanCoreConfig.getConfig().getSMTPHost();
        if (temp != null)
        {
            setSMTPHost(temp);
        }
        temp = ValrovanCoreConfig.getConfig().webResourceBaseUrl();
        if (temp != null)
        {
            // The frameworks URL is derived from the same base: a base of "/WebObjects/App" gives
            // "/WebObjects/App/Frameworks".
            setApplicationBaseURL(temp);
            setFrameworksBaseURL(temp + "/Frameworks");
        }
        setPageCacheSize(ValrovanCoreConfig.getConfig().pageCacheSize());
        setPermanentPageCacheSize(ValrovanCoreConfig.getConfig().permanentPageCacheSize());
        setPageRefreshOnBacktrackEnabled(ValrovanCoreConfig.getConfig().pageRefreshOnBacktrackEnabled());
        setSessionTimeOut(ValrovanCoreConfig.getConfig().sessionTimeOut());
        setCachingEnabled(ValrovanCoreConfig.getConfig().cachingEnabled());
        setAllowsConcurrentRequestHandling(ValrovanCoreConfig.getConfig().allowsConcurrentRequestHandling());

        String statLogFile = ValrovanCoreConfig.getConfig().statisticsLogFile();
        if (statLogFile != null)
        {
            // The statistics password is set only together with a configured log file.
            statisticsStore().setLogFile(statLogFile, 1L);
            statisticsStore().setPassword(ValrovanCoreConfig.getConfig().statisticsPassword());
        }
    }

    /**
     * Clears the allowed NSLog debug groups by passing an empty mask. It then initializes
     * configuration and services, so the request handlers below are created only after the
     * configuration is in place.
     */
    public WDLApplication()
    {
        NSLog.setAllowedDebugGroups(0L);
        initConfigAndServices();
        setDefaultRequestHandler(new DLDefaultRequestHandler());
        // Each stock handler is removed before its subclass is registered under the same key, so
        // the key serves only the Valrovan handler.
        removeRequestHandlerForKey(componentRequestHandlerKey());
        registerRequestHandler(new DLComponentRequestHandler(), componentRequestHandlerKey());
        removeRequestHandlerForKey(directActionRequestHandlerKey());
        registerRequestHandler(new DLDirectActionRequestHandler(), directActionRequestHandlerKey());
    }

    public void terminate()
    {
        WDLApplication._logger.warning("terminate application");
        // The database connection service is shut down before super.terminate(). An unavailable
        // service is skipped, so termination still reaches the superclass.
        if (DLServiceManager.getInstance().hasService(DLDBConnectionServiceInterface.KEY_SERVICE_DBCONNECTION))
        {
            WDLApplication._logger.info("DLDBConnectionServiceInterface: terminateService");
            try
            {
                ((DLDBConnectionServiceInterface) DLServiceManager.getInstance().getService(DLDBConnectionServiceInterface.KEY_SERVICE_DBCONNECTION)).terminateService();
            }
            catch (DLServiceNotAvailableException e)
            {
            }
        }
        super.terminate();
    }

    /**
     * If the stock save throws anything, including an Error, the failure is logged. The session is
     * then checked back into the session store so it is not left checked out for later requests.
     */
    public void saveSessionForContext(WOContext wocontext)
    {
        try
        {
            super.saveSessionForContext(wocontext);
        }
        catch (Throwable t)
        {
            WDLApplication._logger.warning("saveSessionForContext failed:" + t);
            this.sessionStore().checkInSessionForContext(wocontext);
        }
    }

    /**
     * Always true, so a request to the application's clean entry point restores an existing
     * session rather than always starting a new one.
     */
    public boolean shouldRestoreSessionOnCleanEntry(WORequest request)
    {
        return true;
    }

    /**
     * we override this to print logs
     */
    public WOSession createSessionForRequest(WORequest aRequest)
    {
        final ValrovanCoreConfig config = ValrovanCoreConfig.getConfig();
        if (WDLApplication._logger.isLoggable(Level.INFO))
        {
            WDLApplication._logger.info("WDLApplication.createSessionForRequest (" + aRequest.uri() + "). use FINEST for stack trace");
            if (WDLApplication._logger.isLoggable(Level.FINEST))
            {
                WDLApplication._logger.finest(WDLLog.exceptionStackTrace(new Exception("createSessionForRequest...")));
            }
        }
        // With mailOnCreateSession set, each new session mails the developer the time, the active
        // session count, the request and a stack trace of the code path that created it. A mail
        // failure is only logged, so session creation goes on.
        if (config.mailOnCreateSession())
        {
            if (WDLApplication._logger.isLoggable(Level.INFO))
            {
                WDLApplication._logger.info("\n\n-- new Session  -- (" + WOApplication.application().activeSessionsCount() + ")");
                WDLApplication._logger.info(WDLLog.exceptionStackTrace(new Exception()));
            }
            try
            {
                StringBuffer content = new StringBuffer();
                content.append("new session created: ").append(new NSTimestamp()).append("\n\n");
                content.append("activeSessionsCount: ").append(this.activeSessionsCount()).append("\n\n");

                content.append("request: ").append(aRequest.toString()).append("\n\n");

                content.append(WDLLog.exceptionStackTrace(new Exception()));
                sendDevMail("New Session in " + name() + " on " + WDLVersion.getProjectName() + " - " + WDLVersion.getVersion() + "(" + this.activeSessionsCount() + ")", content.toString());
            }
            catch (Exception e)
            {
                if (WDLApplication._logger.isLoggable(Level.WARNING))
                {
                    WDLApplication._logger.warning("MAIL cannot be send :" + e.getMessage());
                }
            }
        }
        // A configured count of zero turns this off. Otherwise the counter climbs to the count and
        // the next session resets it and forces GC. With a count of 3, sessions 1–3 raise it to 3
        // and session 4 triggers GC and resets it to 0, so GC runs on every fourth new session.
        if (config.garbageCollectionOnSessionCount() != 0)
        {
            if (this._newSessionCountSinceGC < config.garbageCollectionOnSessionCount())
            {
                this._newSessionCountSinceGC++;
            }
            else
            {
                this._newSessionCountSinceGC = 0;
                try
                {
                    if (WDLApplication._logger.isLoggable(Level.WARNING))
                    {
                        WDLApplication._logger.warning("forceFullGarbageCollection begin");
                    }
                    forceFullGarbageCollection();
                }
                catch (Exception e)
                {
                    if (WDLApplication._logger.isLoggable(Level.WARNING))
                    {
                        WDLApplication._logger.warning("forceFullGarbageCollection failed:" + e.getMessage());
                    }
                }
            }
        }
        WOSession session = super.createSessionForRequest(aRequest);
        // The client address comes from the adaptor header; when the header is missing, "unknown"
        // is stored. The cast below requires every session this application creates to be a
        // WDLSession.
        String host = aRequest.headerForKey("x-webobjects-remote-addr");
        ((WDLSession) session).sessionInfo.setObjectForKey((host == null ? "unknown" : host), "SESSION_CREATION_IP");
        if (WDLApplication._logger.isLoggable(Level.INFO))
        {
            WDLApplication._logger.info("Session:" + session.sessionID() + " created for client :" + host);
        }
        return session;
    }

    public WOComponent pageWithName(String name, WOContext context)
    {
        // A null name or "Main" is replaced by the configured default page name. When none is
        // configured, the name passes to super unchanged.
        if (name == null || name.equals("Main"))
        {
            String defaultPageName = ValrovanCoreConfig.getConfig().defaultActionPageName();
            if (defaultPageName != null)
            {
                name = defaultPageName;
            }
        }
        return super.pageWithName(name, context);
    }

    public void appendToResponse(WOResponse r, WOContext c)
    {

        super.appendToResponse(r, c);
    }

    @SuppressWarnings("unchecked")
    public static void logCookiesAndHeaders(WOMessage message)
    {
        // Does nothing unless FINE is enabled. Cookies are listed as (name=value, path:...), with
        // the path part only when one is set, and full headers are logged only at FINEST. Requests
        // and responses share this method and are labelled by the instanceof WORequest test.
        if (WDLApplication._logger.isLoggable(Level.FINE))
        {
            NSArray cookies = message.cookies();
            Enumeration en = cookies.objectEnumerator();
            StringBuffer stb = new StringBuffer();
            while (en.hasMoreElements())
            {
                WOCookie cookie = (WOCookie) en.nextElement();
                stb.append("(" + cookie.name() + "=" + cookie.value() + (cookie.path() != null ? ", path:" + cookie.path() : "") + ")");
            }
            WDLApplication._logger.fine((message instanceof WORequest ? "REQUEST" : "RESPONSE") + " COOKIES:" + stb);

            if (WDLApplication._logger.isLoggable(Level.FINEST))
            {
                WDLApplication._logger.finest((message instanceof WORequest ? "REQUEST" : "RESPONSE") + " HEADERS:" + message.headers());
            }
            else
            {
                WDLApplication._logger.fine("Use FINEST for headers content.");
            }
        }
    }

    /**
     * Adds the session cookies (unless session IDs are stored in cookies) and the project cookies to the response.
     * @param aResponse The response.
     */
    public void addCookiesInResponseForContext(WOResponse aResponse, WOContext aContext)
    {
        // Cookies are scoped to the application path: an adaptor prefix of "/cgi-bin/WebObjects"
        // and an application named "Shop" give "/cgi-bin/WebObjects/Shop.woa". Each cookie is also
        // repeated with path "/", so pages outside that path receive it too.
        String adaptorPrefix = aContext.request().adaptorPrefix();
        String path = adaptorPrefix + "/" + WOApplication.application().name() + ".woa";

        // SESSION_COOKIE (-1) makes cookieWithName build cookies with no expiry date. The cast
        // requires the context's session to be a DLSession.
        int time = WDLApplication.SESSION_COOKIE;
        DLSession session = (DLSession) aContext.session();

        if (!ValrovanCoreConfig.getConfig().storeSessionIDInCookies())
        {
            WOCookie cookie = cookieWithName("wosid", session.sessionID(), path, null, time, false);
            WOCookie cookie2 = cookieWithName("woinst", String.valueOf(aContext.request().applicationNumber()), path, null, time, false);
            WOCookie cookie3 = cookieWithName("wosid", session.sessionID(), "/", null, time, false);
            WOCookie cookie4 = cookieWithName("woinst", String.valueOf(aContext.request().applicationNumber()), "/", null, time, false);
            aResponse.addCookie(cookie);
            aResponse.addCookie(cookie2);
            aResponse.addCookie(cookie3);
            aResponse.addCookie(cookie4);
        }
        // The session must have a current project with a non-null projectID here, because its
        // string form becomes the cookie value.
        WOCookie cookie5 = cookieWithName("contento_pID", session.currentProject().projectID().toString(), "/", null, time, false);
        WOCookie cookie6 = cookieWithName("contento_pID", session.currentProject().projectID().toString(), path, null, time, false);
        aResponse.addCookie(cookie5);
        aResponse.addCookie(cookie6);
    }

    public static void increaseStreamCounter()
    {
        WDLApplication.streamCounter++;
        // Forces GC on the 50th, 100th, 150th call and so on; calls in between only increment the
        // counter.
        if (WDLApplication.streamCounter % 50 == 0)
        {
            WDLApplication.forceFullGarbageCollection();
        }

    }

    /**
     * vide les caches et fait un garbage collect
     *
     */
    public static void forceFullGarbageCollection()
    {
        // The two status lines record free and total memory before and after at FINEST. When
        // configured, the resource manager's data cache is flushed first, so cached resource data
        // is free to be collected by the same gc() request.
        WDLApplication.writeApplicationStatus("begin GC");
        if (ValrovanCoreConfig.getConfig().flushResourceManagerDataCacheDuringGarbageCollection())
        {
            WOApplication.application().resourceManager().flushDataCache();
        }
        Runtime runtime = Runtime.getRuntime();
        runtime.gc();
        WDLApplication.writeApplicationStatus("end GC");
    }

    
    public void synchronizeApplication(WORequest request)
    {
        // The "user" form value is used only in the log lines, and may be null when the request
        // lacks it.
        WDLApplication.writeApplicationStatus("synchronizeDB by " + request.formValueForKey("user"));
        // invalide tout!
        EOSharedEditingContext.defaultSharedEditingContext().invalidateAllObjects();
        // Invalidation drops the shared editing context's cached data, then refaulting turns its
        // objects back into faults, so the next access fetches fresh values from the database.
        EOSharedEditingContext.defaultSharedEditingContext().refaultAllObjects();
        WDLApplication._logger.info("synchronizeDBAction by " + request.formValueForKey("user"));

    }

    public static void writeApplicationStatus(String status)
    {
        // Shorthand with no context, so no page class is logged.
        WDLApplication.writeApplicationStatus(status, null);
    }

    public static void writeApplicationStatus(String status, WOContext c)
    {
        try
        {
            // All the work happens only when FINEST is loggable. Memory figures are read before
            // runFinalization, so they describe the state before pending finalizers run. The page
            // class is added only when a context with a page is given. Any exception is printed
            // instead of thrown, so callers such as forceFullGarbageCollection never fail because
            // of status logging.
            if (WDLApplication._logger.isLoggable(Level.FINEST))
            {
                Runtime runtime = Runtime.getRuntime();
                long totalMemory = runtime.totalMemory();
                int sessionCount = WOApplication.application().activeSessionsCount();
                long freeMemory = runtime.freeMemory();
                runtime.runFinalization();
                String logString = new NSTimestamp() + "  sessionCount:" + sessionCount + "; freeMemory:" + freeMemory + "; totalMemory:" + totalMemory
                        + ((c != null && c.page() != null) ? ("; wo:" + c.page().getClass().getName()) : "") + "; "
						+ (status != null ? status : "") + "\n";

                WDLApplication._logger.finest(logString);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public static void checkTotalMemory()
    {

        // A threshold of zero or less turns the check off. The threshold is compared directly with
        // Runtime.totalMemory(), which is in bytes. With a threshold of 1,000,000,000, a total of
        // 1,200,000,000 terminates the application and 900,000,000 does not.
        if (ValrovanCoreConfig.getConfig().totalMemoryForceTerminate() > 0)
        {
            try
            {
                Runtime runtime = Runtime.getRuntime();
                long totalMemory = runtime.totalMemory();
                // isTerminating() keeps repeated checks from calling terminate() again once
                // shutdown has begun.
                if (!application().isTerminating() && totalMemory > ValrovanCoreConfig.getConfig().totalMemoryForceTerminate())
                {
                    application().terminate();
                    WDLApplication._logger.warning("TERMINATE APPLICATION...: total memory is " + totalMemory);
                    if (!WDLApplication.totalMemoryMailSended)
                    {
                        WDLApplication.totalMemoryMailSended = true;
                        ((WDLApplication) WOApplication.application()).sendDevMail("TERMINATE " + application().name() + " :" + application().port() + " totalMemory=" + totalMemory,
                                "TERMINATE APPLICATION: " + WDLLog.exceptionStackTrace(new Exception()));
                    }
                    WDLApplication._logger.warning("MAIL SENDED TO DEVELOPER...");
                }
            }
            catch (Exception e)
            {
                WDLApplication._logger.warning("checkTotalMemory failed:" + WDLLog.exceptionStackTrace(e));
            }
        }
    }

    public WOResponse handleSessionCreationErrorInContext(WOContext aContext)
    {
    	try {
    		// Goes to the exception handling service. If that service itself throws, the failure
    		// is logged at SEVERE and the stock WebObjects response is returned instead.
    		return getExceptionHandlingService().handleSessionCreationErrorInContext(aContext);
		} catch (Exception e)
		{
			WDLApplication._logger.severe("Exception catched during handleSessionCreationErrorInContext");
			WDLApplication._logger.severe(WDLLog.exceptionStackTrace(e));
			return super.handleSessionCreationErrorInContext(aContext);
		}
    }
    
    /**
     * Gives code outside this class the stock WebObjects session-creation error response, which
     * the override above otherwise replaces.
     */
    public WOResponse defaultWOHandleSessionCreationErrorInContext(WOContext aContext)
    {
    	return super.handleSessionCreationErrorInContext(aContext);
    }
    
    public WOResponse handleSessionRestorationErrorInContext(WOContext context)
    {
		try {
			// Same delegation and fallback as session creation errors, for sessions that cannot be
			// restored.
			return getExceptionHandlingService().handleSessionRestorationErrorInContext(context);
		} catch (Exception e)
		{
			WDLApplication._logger.severe("Exception catched during handleSessionRestorationErrorInContext");
			WDLApplication._logger.severe(WDLLog.exceptionStackTrace(e));
			return super.handleSessionRestorationErrorInContext(context);
		}
	}

    /**
     * Exposes the stock session-restoration error response that the override above replaces.
     */
    public WOResponse defaultWOHandleSessionRestorationErrorInContext(WOContext aContext)
    {
        return super.handleSessionRestorationErrorInContext(aContext);
    }
    
    public WOResponse handlePageRestorationErrorInContext(WOContext context)
    {
    	try {
    		// Same delegation and fallback, for pages that cannot be restored from the page cache.
    		return getExceptionHandlingService().handlePageRestorationErrorInContext(context);
		} catch (Exception e)
		{
			WDLApplication._logger.severe("Exception catched during handlePageRestorationErrorInContext");
			WDLApplication._logger.severe(WDLLog.exceptionStackTrace(e));
			return super.handlePageRestorationErrorInContext(context);
		}
    }
    
    /**
     * Exposes the stock page-restoration error response that the override above replaces.
     */
    public WOResponse defaultWOHandlePageRestorationErrorInContext(WOContext aContext)
    {
    	return super.handlePageRestorationErrorInContext(aContext);
    }
    
    public WOResponse handleActionRequestError(WORequest request, Exception anException, String reason, 
                WORequestHandler rh, String actionClassName, String actionName, Class actionClass, WOAction anAction)
    {
    	WDLApplication._logger.warning("WDLApplication.handleActionRequestError: reason=" + reason + "; uri:"+ (request!=null?request.uri():"NO REQUEST"));
    	// When a reason is given, it is stored under "Exception_reason" in a new mutable copy of
    	// the request's userInfo, so later code handling the error can read why the action failed.
    	// A non-null reason requires a non-null request. Stack traces are logged only for
    	// "InvocationError"; other reasons log just the reason and the URI.
    	if(reason!=null) {
	    	NSMutableDictionary dic;
	    	if(request.userInfo()!=null)
	    		dic = new NSMutableDictionary(request.userInfo());
	    	else
	    		dic = new NSMutableDictionary();
	    	dic.setObjectForKey(reason, "Exception_reason");
	    	request.setUserInfo(dic);
	    	if(reason.equals("InvocationError")) {
                WDLApplication._logger.warning(WDLLog.exceptionStackTrace(anException));
	    	}
    	}
    	return super.handleActionRequestError(request, anException, reason, rh, actionClassName, actionName, actionClass, anAction);
    }
    
    public WOResponse defaultWOHandleException(Exception anException, WOContext context)
    {
    	// Returns the stock WebObjects exception page with its status set to 404.
    	WOResponse response = super.handleException(anException, context);
    	response.setStatus(404);
    	return response;
    }
    
    public WOResponse handleException(Exception anException, WOContext context)
    {
		try {
			// Every uncaught exception goes to the exception handling service. If that service
			// fails, the failure is logged and the stock exception page is returned.
			return getExceptionHandlingService().handleException(anException, context);
		} catch (Exception e)
		{
			WDLApplication._logger.severe("Exception catched during handleException");
			WDLApplication._logger.severe(WDLLog.exceptionStackTrace(e));
			return super.handleException(anException, context);
		}
	}

    public String directActionURLForActionNamed(String name, NSDictionary dic, WOContext c)
    {
        // Hands the work to the context, which builds the URL from its own request.
        return c.directActionURLForActionNamed(name, dic);
    }

    /**
     * Builds a bookmarkable direct action URL with known parameter names.
     * 
     * @param actionNamedAndParams the action name followed by its query string
     * @return the relative direct action URL
     */
    public String bookmarkableDirectActionURL(String actionNamedAndParams)
    {
        // The argument is appended as it is and nothing is encoded: "view?id=3" gives the adaptor
        // prefix plus "/App.woa/wa/view?id=3". The caller must encode any parameter values.
        return ValrovanCoreConfig.getConfig().getAdaptorPrefix() + "/" + application().name() + ".woa/wa/" + actionNamedAndParams;
    }

    public String bookmarkableDirectActionURL(String actionName, NSDictionary dic)
    {
        // Uses the running application's name.
        return bookmarkableDirectActionURL(actionName, dic, application().name());
    }

    public String bookmarkableDirectActionURL(String actionName, NSDictionary dic, String applicationName)
    {
        if (applicationName == null)
        {
            applicationName = application().name();
        }
        String url = ValrovanCoreConfig.getConfig().getAdaptorPrefix() + "/" + applicationName + ".woa/wa/" + actionName;
        // A null dictionary yields the bare action URL. An empty dictionary gives the same result,
        // because neither step below appends anything.
        if (dic == null)
        {
            return url;
        }
        // Example: action "view" with {id=3, lg=fr} gives ".../App.woa/wa/view?id=3&lg=fr", in the
        // dictionary's key order. Values are URL-encoded.
        Enumeration en = dic.allKeys().objectEnumerator();
        // The first key gets "?" and every later key gets "&". Keys are written unencoded, so they
        // must already be URL-safe. Values go through String.valueOf, so a null value becomes the
        // text "null".
        if (en.hasMoreElements())
        {
            String key = (String) en.nextElement();
            url = url + "?" + key + "=" + URLEncoder.encode(String.valueOf(dic.valueForKey(key)), StandardCharsets.UTF_8);
        }
        while (en.hasMoreElements())
        {
            String key = (String) en.nextElement();
            url = url + "&" + key + "=" + URLEncoder.encode(String.valueOf(dic.valueForKey(key)), StandardCharsets.UTF_8);
        }
        return url;
    }

    public NSMutableArray existingSessions()
    {
        // Created on first access, so the helpers below never see a null list.
        if (this._existingSessions == null)
        {
            this._existingSessions = new NSMutableArray();
        }
        return this._existingSessions;
    }

    public void addSessionToExistingSessions(String sessionID)
    {
        // Duplicates are skipped, so the list works as a set of session IDs.
        if (!existingSessions().containsObject(sessionID))
        {
            existingSessions().addObject(sessionID);
        }
    }

    public void removeSessionFromExistingSessions(String sessionID)
    {
        // Removing an ID that is not present does nothing.
        if (existingSessions().containsObject(sessionID))
        {
            existingSessions().removeObject(sessionID);
        }
    }

    public boolean hasExistingSession(String sessionID)
    {
        return existingSessions().containsObject(sessionID);
    }

    public EOSharedEditingContext sharedEditingContext()
    {
        return EOSharedEditingContext.defaultSharedEditingContext();
    }

    public static WDLApplication getWDLApplication()
    {
        // The cast requires the running application to be a WDLApplication or a subclass.
        return (WDLApplication) WOApplication.application();
    }

    public boolean createSessionWithAutomaticLogin(WOContext context)
    {
        // Defaults to no automatic login; subclasses can override this hook.
        return false;
    }

    public boolean availableDirectActionsContainsAction(String className, String name)
    {
        // Accepts every direct action by default.
        return true;
    }

    public String getDefaultAfterLoginDA()
    {
        return ValrovanCoreConfig.getConfig().getDefaultAfterLoginDA();
    }

    public String getDefaultAfterLoginDA(WOContext context)
    {
        // The context is not used here; subclasses can use it to choose a page for each request.
        return getDefaultAfterLoginDA();
    }

    public boolean needToChangePassword(WOContext context)
    {
        // Never asks for a password change by default.
        return false;
    }
    
    public WOActionResults changePasswordPage(WOContext context, String afterChangeDA)
    {
    	// Returns a plain text placeholder response until a subclass supplies a real
    	// password-change page.
    	WDLApplication._logger.warning("changePasswordPage is not overrided from WDLApplication");
    	WOResponse response = new WOResponse();
    	response.setContent("changePasswordPage is not overrided from WDLApplication");
        return response;
    }

    public String currentUserLogin(WOContext context)
    {
        // Goes through currentUser, so it can resolve and cache the visitor user as a side effect.
        // It returns null only when no user can be found.
        DLUserInterface user = currentUser(context);
        if (user != null)
        {
            return user.login();
        }
        return null;
    }

    public Integer currentProjectID(WOContext context)
    {
        DLProjectInterface project = currentProject(context);
        // The cast requires projectID() to return an Integer.
        if (project != null)
            return (Integer) project.projectID();
        return null;
    }

    public EOEditingContext defaultEditingContext(WOContext c)
    {
        // Reads the session's editing context, so the context must be able to supply a session.
        return c.session().defaultEditingContext();
    }

    public static DLProjectInterface currentProject(WOContext context)
    {
        // Lookup order: the request's userInfo, then the session's current project (only for a
        // DLSession). The result goes through setCurrentProject even when null. That call caches
        // it in the request and pushes it back to the session, while a null result removes the key
        // so the next call looks again.
        DLProjectInterface project = (DLProjectInterface) WDLRequestUtil.userInfo(context.request()).valueForKey(WDLApplication.USER_INFO_CurrentProject);
        if (project == null)
        {
            if (context.hasSession() && context.session() instanceof DLSession)
            {
                project = ((DLSession) context.session()).currentProject();
            }
            WDLApplication.setCurrentProject(project, context);
        }
        return project;
    }

    public static void setCurrentProject(DLProjectInterface project, WOContext context)
    {
        // Keeps the request cache and the session in step. A null project clears the request entry
        // and is also set as null on the session.
        if (project != null)
        {
            WDLRequestUtil.userInfo(context.request()).setObjectForKey(project, WDLApplication.USER_INFO_CurrentProject);
        }
        else
        {
            WDLRequestUtil.userInfo(context.request()).removeObjectForKey(WDLApplication.USER_INFO_CurrentProject);
        }
        if (context.hasSession() && context.session() instanceof DLSession)
        {
            ((DLSession) context.session()).setCurrentProject(project);
        }
    }

    public final static DLUserInterface currentUser(WOContext context)
    {
        // Lookup order: the request cache, then the session's user. When a current project exists,
        // it next tries the user from the cookie service, if one is registered, and then the
        // project's visitor. A failed cookie service lookup falls through to the visitor. If a
        // session exists it must be a DLSession. This can also resolve and cache the current
        // project through currentProject.
        DLUserInterface user = (DLUserInterface) WDLRequestUtil.userInfo(context.request()).valueForKey(WDLApplication.USER_INFO_CurrentUser); 
        if (user == null)
        {
            if (context.hasSession())
            {
                user = ((DLSession) context.session()).currentUser();
            }
            if (user == null)
            {
                DLProjectInterface project = currentProject(context);
                if (project != null)
                {
                	if(DLServiceManager.getInstance().hasService(DLUserInCookieServiceInterface.SERVICE_KEY))
                	{
	                	try
						{
							user = ((DLUserInCookieServiceInterface)DLServiceManager.getInstance().getService(DLUserInCookieServiceInterface.SERVICE_KEY)).userForCookie(project, context);
						} catch (DLServiceNotAvailableException e)
						{
							
						}
                	}
                    // When no cookie identifies a user, the project's visitor is used.
                    if(user == null) // default user - visitor
                    	user = project.getVisitor();
                }
            }
            WDLApplication.setCurrentUser(user, context);
        }
        return user;
    }

    public static void setCurrentUser(DLUserInterface user, WOContext context)
    {
        // Works like setCurrentProject, for the user. If a session exists it must be a DLSession.
        if (user != null)
        {
            WDLRequestUtil.userInfo(context.request()).setObjectForKey(user, WDLApplication.USER_INFO_CurrentUser);
        }
        else
        {
            WDLRequestUtil.userInfo(context.request()).removeObjectForKey(WDLApplication.USER_INFO_CurrentUser);
        }
        if (context.hasSession())
        {
            ((DLSession) context.session()).setCurrentUser(user);
        }

    }

    public DLLanguageInterface language(WOContext c)
    {
        // Follows the same request, then session, then default order as the user lookup. The
        // default is the language service's entry for the configured default language. Here the
        // session is cast to WDLSession.
        DLLanguageInterface lg = (DLLanguageInterface) WDLRequestUtil.userInfo(c.request()).objectForKey(WDLApplication.USER_INFO_DL_currentLanguage);
        if (lg == null)
        {
            if (c.hasSession())
            {
                lg = ((WDLSession) c.session()).language();
            }
            if (lg == null)
            {
                lg = WDLApplication.getLanguageService().getLanguage(ValrovanCoreConfig.getConfig().defaultLanguage());
            }
            setLanguage(lg, c);
        }
        return lg;
    }

    public void setLanguage(DLLanguageInterface lg, WOContext c)
    {
        // A null language clears the request entry and is also passed to the session.
        if (lg != null)
        {
            WDLRequestUtil.userInfo(c.request()).setObjectForKey(lg, WDLApplication.USER_INFO_DL_currentLanguage);
        }
        else
        {
            WDLRequestUtil.userInfo(c.request()).removeObjectForKey(WDLApplication.USER_INFO_DL_currentLanguage);
        }
        if (c.hasSession())
        {
            ((WDLSession) c.session()).setLanguage(lg);
        }
    }

    public String headerFooterComponentName()
    {
        // No header/footer component by default; subclasses can return a component name.
        return null;
    }

    public static synchronized String helpForKey(String key)
    {
        // The method is synchronized, so the table is loaded once even under concurrent requests.
        // Once _helpTable is set it is never reloaded, whatever the load's outcome.
        if (WDLApplication._helpTable == null)
        {
            InputStream is = WDLApplication.application().resourceManager().inputStreamForResourceNamed("help.properties", null, null);
            if (is != null)
            {
                try
                {
                    WDLApplication._helpTable = new Properties();
                    WDLApplication._helpTable.load(is);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                finally
                {
                    try
                    {
                        is.close();
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            }
            if (WDLApplication._helpTable == null)
            {
                WDLApplication._helpTable = new Properties();
            }
        }
        // A null key returns null, but only after the table has been loaded.
        if (key == null)
        {
            return null;
        }

        // on vire en suffixe "1" "2" etc. pour le help quand il y a plusieurs clé sur une page.
        key = key.replaceAll("[0123456789]+$", "");

        // For example, "pageTitle12" is looked up as "pageTitle", so several numbered help keys on
        // one page share a single entry.
        return WDLApplication._helpTable.getProperty(key);
    }

    //    ===========================================================================
    // UTILITY METHODS
    //    ===========================================================================
    public static DLServiceManager getServiceManager()
    {
        return DLServiceManager.getInstance();
    }

    public static DLFileMimeTypeServiceInterface getFileMimeTypeService()
    {
        try
        {
            // Any failure to get the registered service, not only its absence, installs a new
            // default implementation under the key and returns it. Later calls then find that
            // default. The service getters below follow the same pattern.
            return (DLFileMimeTypeServiceInterface) (DLServiceManager.getInstance().getService(DLFileMimeTypeServiceInterface.SERVICE_KEY));
        }
        catch (Exception e)
        {
            DLFileMimeTypeServiceInterface service = new DLFileMimeTypeServiceDefaultImplementation();
            DLServiceManager.getInstance().setService(service, DLFileMimeTypeServiceInterface.SERVICE_KEY);
            return service;
        }
    }

    public static DLExceptionHandlingServiceInterface getExceptionHandlingService()
    {
        try
        {
            // All the error handlers above use this getter; because of the fallback, they always
            // receive a service object.
            return (DLExceptionHandlingServiceInterface) (DLServiceManager.getInstance().getService(DLExceptionHandlingServiceInterface.SERVICE_KEY));
        }
        catch (Exception e)
        {
            DLExceptionHandlingServiceInterface service = new DLExceptionHandlingServiceDefaultImplementation();
            DLServiceManager.getInstance().setService(service, DLExceptionHandlingServiceInterface.SERVICE_KEY);
            return service;
        }
    }

    public static DLConfigServiceInterface getConfigService()
    {
        try
        {
            // initConfigAndServices calls loadConfig on whatever this returns, so the default
            // implementation loads the configuration when no config service was registered.
            return (DLConfigServiceInterface) (DLServiceManager.getInstance().getService(DLConfigServiceInterface.SERVICE_KEY));
        }
        catch (Exception e)
        {
            DLConfigServiceInterface service = new DLConfigServiceDefaultImplementation();
            DLServiceManager.getInstance().setService(service, DLConfigServiceInterface.SERVICE_KEY);
            return service;
        }
    }
    
    public static DLMailServiceInterface getMailService()
    {
        try
        {
            // sendDevMail sends through this service.
            return (DLMailServiceInterface) (DLServiceManager.getInstance().getService(DLMailServiceInterface.SERVICE_KEY));
        }
        catch (Exception e)
        {
            DLMailServiceInterface service = new DLMailServiceDefaultImplementation();
            DLServiceManager.getInstance().setService(service, DLMailServiceInterface.SERVICE_KEY);
            return service;
        }
    }
    
    public static DLLocalizationServiceInterface getLocalizationService()
    {
        try
        {
            // localizedString reads through this service.
            return (DLLocalizationServiceInterface) (DLServiceManager.getInstance().getService(DLLocalizationServiceInterface.SERVICE_KEY));
        }
        catch (Exception e)
        {
            DLLocalizationServiceInterface service = new DLLocalizationServiceDefaultImplementation();
            DLServiceManager.getInstance().setService(service, DLLocalizationServiceInterface.SERVICE_KEY);
            return service;
        }
    }

    public static DLLanguageServiceInterface getLanguageService()
    {
        try
        {
            // language() uses this service to find the configured default language.
            return (DLLanguageServiceInterface) (DLServiceManager.getInstance().getService(DLLanguageServiceInterface.SERVICE_KEY));
        }
        catch (Exception e)
        {
            DLLanguageServiceInterface service = new DLLanguageServiceDefaultImplementation();
            DLServiceManager.getInstance().setService(service, DLLanguageServiceInterface.SERVICE_KEY);
            return service;
        }
    }
    
    public static String localizedString(String domain, String key, String lg)
    {
    	// Passes the domain, key and language code straight to the localization service.
    	return WDLApplication.getLocalizationService().get(domain, key, lg);
    }
    
    public void sendDevMail(String subject, Object body)
    {
        // Mail is sent only when a developer address is configured, with developerFromEmail as the
        // sender. DLMailException is logged rather than thrown, so callers such as session
        // creation and the memory check carry on.
        if (ValrovanCoreConfig.getConfig().developerEmail() != null)
        {
        	try
			{
				WDLApplication.getMailService().send(ValrovanCoreConfig.getConfig().developerFromEmail(), new NSArray(ValrovanCoreConfig.getConfig().developerEmail()), subject, body, null);
			} catch (DLMailException e)
			{
				WDLApplication._logger.warning("sendDevMail failed:"+e.getMessage());
			}
        }
        else
        {
            WDLApplication._logger.warning("No developerEmail specified !");
        }
    }

    public void initServices()
    {
    	WDLApplication._logger.info("========= Available services: ===========");
    	Enumeration en = DLServiceManager.getInstance().getServiceKeys();
    	// Each registered service is listed, checked with testConfig and then initialized, in the
    	// manager's key order. DLServiceNotAvailableException stops the loop and becomes a
    	// RuntimeException. Unchecked exceptions from testConfig or initService propagate as well.
    	// Either way construction fails, because the constructor reaches this method through
    	// initConfigAndServices.
    	while(en.hasMoreElements()){
    		String key = (String) en.nextElement();
    		try
			{
				DLServiceInterface service =  DLServiceManager.getInstance().getService(key);
				WDLApplication._logger.info(key + ": " + service.serviceName() + " ("+service.serviceVersion()+")");
				service.testConfig();
				service.initService();
				
			} catch (DLServiceNotAvailableException e)
			{
				throw new RuntimeException(e);
			}
    	}
    	WDLApplication._logger.info("========= ==================== ===========");
    }
    
    public static String urlForResourceNamed(String framework, String resource, WOContext c)
    {
    	// Outside the development configuration, URLs come from the WebObjects resource manager,
    	// which takes the resource before the framework. In development they point at the
    	// DLDevResourceRequestHandler registered in initConfigAndServices.
    	if(!ValrovanCoreConfig.getConfig().configurationName().equals(ValrovanCoreConfig.CONFIG_NAME_DEVELOPMENT)) // on est en prod ...
    		return WOApplication.application().resourceManager().urlForResourceNamed(resource, framework, null, c.request());
    	else
    		return DLDevResourceRequestHandler.urlForResourceNamed(framework, resource, c);
    }
    
    public static String rootUrlForWebResources(WOContext c)
    {
    	    String anUrl = WDLApplication.urlForResourceNamed("ValrovanWebResources", "ContentoMasterStyle.css", c);
	    // The stylesheet URL is cut back by 23 characters, the length of
	    // "ContentoMasterStyle.css", which leaves its directory with the trailing slash
	    // ("/res/ContentoMasterStyle.css" becomes "/res/"). The server base URL is then put in
	    // front.
	    return ValrovanCoreConfig.getConfig().getServerBaseUrl() + anUrl.substring(0, anUrl.length()-23);
    }
    
    public static String rootUrlForDirectAction()
    {
    	// Builds the server base URL + adaptor prefix + "/" + application name + ".woa/wa/", ready
    	// for an action name to be appended.
    	StringBuffer buf = new StringBuffer(ValrovanCoreConfig.getConfig().getServerBaseUrl());
        buf.append(ValrovanCoreConfig.getConfig().getAdaptorPrefix()).append("/");
        buf.append(WOApplication.application().name()).append(".woa/wa/");
        return buf.toString();
    }
    
    //=============================================================
    //COOKIES FACILITIES
    //=============================================================
    private int _newSessionCountSinceGC = 0;
    public static final int SESSION_COOKIE = -1; //establishes a cookie that persists as long as the browser process
    public static final int DELETE_COOKIE = 0;   //use to delete a cookie
    
    public static WOCookie cookieWithName(String name, String value, String path, String domain, int seconds, boolean isSecure)
    {
    	// Positive seconds become an absolute expiry date of now plus seconds, so 3600 expires one
    	// hour from now. Zero or negative values go to the max-age constructor, where
    	// SESSION_COOKIE and DELETE_COOKIE apply.
    	if(seconds > 0)
        {
      		NSTimestamp expireDate = WDLDate.addSeconds(seconds, new NSTimestamp());
            return new WOCookie(name, value, path, domain, expireDate, isSecure);
        }
    	return new WOCookie(name, value, path, domain, seconds, isSecure);
    }
    
    
    //=============================================================
    //CONFIG FACILITIES
    //=============================================================
    public static NSDictionary applicationConf()
    {
        return WDLApplication.getConfigService().getConfigDictionary(null);
    }
    
    public static String tmpDirName()
    {
        return ValrovanCoreConfig.getConfig().tmpDirPath();
    }
    
    public String developerEmail()
    {
        return ValrovanCoreConfig.getConfig().developerEmail();
    }
    public String developerFromEmail()
    {
        return ValrovanCoreConfig.getConfig().developerFromEmail();
    }
    public String adminEmail()
    {
        return ValrovanCoreConfig.getConfig().adminEmail();
    }
    public String adminFromEmail()
    {
        return ValrovanCoreConfig.getConfig().adminFromEmail();
    }
    
    /**
     * Returns the same configured temporary directory as tmpDirName.
     */
    public String decompressTempDir()
    {
    	return ValrovanCoreConfig.getConfig().tmpDirPath();
    }
    
    /**
     * The Logger of the application.
     * 
     */
    private static Logger _logger;

    public static String sqlBuilderTestPath()
    {
        return ValrovanCoreConfig.getConfig().getSqlBuilderTestPath();
    }

    //=============================================================
    //TIMER TASK FACILITIES
    //=============================================================

    /**
     * The timer to schedule tasks.
     */
    private static Timer _timer;

    /**
     * The list of TimerTask.
     */
    private static NSMutableDictionary _timerTaskDictionary;

    /**
     * Creates a task object inside the timer. The task will execute once.
     * 
     * @param task the task to execute.
     * @param key the key to access / cancel the task.
     * @param waitTime the waiting time before execution.
     * @return true if the timer is started, false otherwise.
     */
    public static synchronized boolean addTimerTask(TimerTask task, Object key, long waitTime)
    {
        // Rejects a null task, a null key or a key already present, returning false without
        // scheduling. A key stays in the dictionary after its task runs, so it can be used again
        // only after cancelTask or removeTask.
        if (key == null || _timerTaskDictionary.allKeys().containsObject(key) || task == null)
        {
            return false;
        }

        try
        {
            // Timer.schedule throws IllegalStateException once the timer has been cancelled. A new
            // daemon timer then replaces it and the task is scheduled there, so later tasks still
            // run.
            _timer.schedule(task, waitTime);
        }
        catch (IllegalStateException e)
        {
            WDLApplication._logger.warning("The timer has been cancelled. Creating a new one.");
            _timer = new Timer(true);
            _timer.schedule(task, waitTime);
        }

        if (key != null)
        {
            _timerTaskDictionary.setObjectForKey(task, key);
        }
        return true;
    }

    /**
     * Creates a task which exectute once in the timer.
     * @param task the task to add.
     * @param key the key of the task
     * @return true if the timer is started, false otherwise.
     */
    public static boolean addTimerTask(TimerTask task, Object key)
    {
        // Waits one session timeout, converting seconds to milliseconds: a timeout of 3600 gives
        // 3,600,000 ms.
        long waitTime = ValrovanCoreConfig.getConfig().sessionTimeOut().intValue() * 1000;
        return addTimerTask(task, key, waitTime);
    }

    /**
     * Cancels a task.
     * @param key the task to cancel.
     * @return true it the task is canceled, false if no task is associated with the key or if the key is null.
     */
    public static synchronized boolean cancelTask(Object key)
    {
        if (key == null)
        {
            return false;
        }
        // The entry is removed before the cancel, so the key is freed even if cancel throws. The
        // result is true whenever an entry existed, even if the cancel failed.
        TimerTask task = (TimerTask) _timerTaskDictionary.removeObjectForKey(key);
        if (task != null)
        {
            try
            {
                task.cancel();
            }
            catch (Exception e)
            {
                WDLApplication._logger.log(Level.WARNING, "Unable to cancel the task with id: " + key + " due to exception: ", e);
            }
            return true;
        }
        return false;
    }

    /**
     * Removes the task associated with the given key without canceling it.
     * @param key the key.
     */
    public static synchronized void removeTask(Object key)
    {
        // Frees the key for reuse, for example once a task has run. A task that has not run yet
        // stays scheduled.
        if (key == null)
        {
            return;
        }
        _timerTaskDictionary.removeObjectForKey(key);
    }
    
    // dictionary of WDLApplication for temporary objects
    public NSMutableDictionary dictionary()
    {
    	// A mutable dictionary created with the application instance and never cleared in this
    	// class, so entries last until callers remove them.
    	return _dictionary;
    }
    private NSMutableDictionary _dictionary = new NSMutableDictionary();
    
   
    
    static{
        //init static services and default Implementations from WDLCore:
        WDLApplication.getConfigService();
        // Each of these getters, like the config lookup above, registers the default
        // implementation when none is registered. The core services therefore exist before the
        // constructor's initServices loop lists and initializes them.
        WDLApplication.getLanguageService();
        WDLApplication.getLocalizationService();
        WDLApplication.getMailService();
        WDLApplication.getFileMimeTypeService();
        WDLApplication.getExceptionHandlingService();

        WDLApplication.webResourceDevPrefix = "webresourcedev";
        WDLApplication.totalMemoryMailSended = false;

        // initialisation of logger
        WDLApplication._logger = WDLLog.getLoggerForFoundation(WDLApplication.class);
        // initialization of the timer
        WDLApplication._timer = new Timer(true);

        // The logger is assigned only after the service lookups above, which do not log through
        // it. The timer is created as a daemon, so it does not keep the JVM running on shutdown.
        WDLApplication._timerTaskDictionary = new NSMutableDictionary();
    }
}
