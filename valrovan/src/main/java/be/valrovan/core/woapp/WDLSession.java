package be.valrovan.core.woapp;

import be.valrovan.core.service.ValrovanCoreConfig;
import be.valrovan.core.utils.WDLLog;
import be.valrovan.language.DLLanguageInterface;
import be.valrovan.service.DLServiceInterface;
import be.valrovan.service.DLServiceManager;
import be.valrovan.service.DLServiceNotAvailableException;
import be.valrovan.service.DLServiceWithSessionInterface;

import com.webobjects.appserver.WOApplication;
import com.webobjects.appserver.WOComponent;
import com.webobjects.appserver.WOContext;
import com.webobjects.appserver.WORequest;
import com.webobjects.appserver.WOSession;
import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.foundation.NSMutableDictionary;

import java.util.Enumeration;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Base class for the application session. Your application session object should derive from this object.
 * 
 * <br>
 * Functions :
 * <ul>
 * <li> terminate session (release resources)
 * <li> management of locks on editing contexts
 * <li> Provides session related utilities
 * </ul>
 * 
 */
public abstract class WDLSession extends WOSession {
    ///////////////////////////////////////////////////////////////////////////////////////////////////
    ////////////////	Session utilities
    ///////////////////////////////////////////////////////////////////////////////////////////////////
    private boolean initWDLSession() {
        // Undo is turned off for the session's default editing context, so changes made through it
        // are not kept for undo.
        defaultEditingContext().setUndoManager(null);

        // This method runs from a field initializer, before the field initializers that follow it.
        // The later "sessionInfo = new NSMutableDictionary()" initializer replaces this
        // dictionary, so anything stored here is lost.
        sessionInfo = new NSMutableDictionary();

        // keep the list of the registered sessions
        ((WDLApplication) WOApplication.application()).addSessionToExistingSessions(sessionID());

        // Set how the session ID is transmitted (cookies or URLs).
        boolean storeSessionIDInCookies = (ValrovanCoreConfig.getConfig()).storeSessionIDInCookies();

        // Exactly one transport is enabled: cookies when the config flag is true, URLs otherwise.
        setStoresIDsInCookies(storeSessionIDInCookies);
        setStoresIDsInURLs(!storeSessionIDInCookies);

        // The true result only feeds isWDLSessionInitiated, so that initialization runs as part of
        // object construction.
        return true;
    }

    /**
     * Flag to know if the constructor WOSession has been executed
     */
    protected boolean isWDLSessionInitiated = initWDLSession();

    /**
     * Allows subclasses to release allocated resources. Function used to release resources in complement of the
     * terminate method of the user session object.
     * 
     * @see com.webobjects.appserver.WOSession#terminate()
     */
    public void terminate() {
        // The key is read with null sessionInfo still in place. This works only while terminate
        // runs once, because sessionInfo is set to null below.
        Object host = sessionInfo.objectForKey("SESSION_CREATION_IP");
        _logger.info("Session:" + sessionID() + " TERMINATED (host:" + host + "). Use Finest for stack trace.");
        if (_logger.isLoggable(Level.FINEST))
            _logger.finest(WDLLog.exceptionStackTrace(new Exception("Terminate session")));

        // Call of the service takin into account the terminated session
        Enumeration en = DLServiceManager.getInstance().getServiceKeys();
        // Every registered service is visited, and those that implement
        // DLServiceWithSessionInterface are told about the ending session. A service that throws
        // DLServiceNotAvailableException is silently skipped, and the loop carries on.
        while (en.hasMoreElements()) {
            try {
                DLServiceInterface item = DLServiceManager.getInstance().getService((String) en.nextElement());
                if (_logger.isLoggable(Level.FINEST))
                    _logger.finest("item:" + item.getClass().getName());

                if (item instanceof DLServiceWithSessionInterface) {
                    ((DLServiceWithSessionInterface) item).terminateSession(this);
                    if (_logger.isLoggable(Level.FINEST))
                        _logger.finest("Terminate session for service:" + item.serviceName());
                }
            } catch (DLServiceNotAvailableException ex) {
            }
        }
        // After this line sessionInfo() returns null, so callers must not use it once the session
        // has terminated.
        sessionInfo = null;
        ((WDLApplication) WOApplication.application()).removeSessionFromExistingSessions(sessionID());
        // The WOSession termination runs last, after the services and the application registry
        // have released this session.
        super.terminate();
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////////
    ////////////////	Manage EC locks when seesioncall awake
    ///////////////////////////////////////////////////////////////////////////////////////////////////    
    private MultiECLockManager _ecLockManager;

    /**
     * The lock manager is created on first use, from awake or registerEC, so it does not have to
     * exist during field initialization.
     */
    private MultiECLockManager ecLockManager() {
        if (_ecLockManager == null)
            _ecLockManager = new MultiECLockManager();
        return _ecLockManager;
    }

    /**
     * Subclasses that override this method should call <code>super.awake</code> somewhere in their implementations.
     * Calls from subclasses with entity locking enabled must occur after synchronization on the EC's lock.
     */
    public void awake() {
        // Lock all the session's ECs at each request since they are shared between all
        // the components of the page
        ecLockManager().lock();
        // The editing contexts are locked before super.awake, so they are already held when the
        // framework and components wake up.
        super.awake();
    }

    /**
     * Subclasses that override this method must call <code>super.sleep</code> somewhere in their implementations.
     * Calls from subclasses with entity locking enabled must occur before synchronization on the EC's lock.
     */
    public void sleep() {
        // The mirror of awake: the locks are released before super.sleep. Every awake must be
        // paired with a sleep, or the editing contexts stay locked.
        ecLockManager().unlock();
        super.sleep();
    }

    /**
     * Register an editing context into the sessison. When sleep or awake is called, all the registered ecs are locked
     * from each others.
     * 
     * @param ec
     */
    public void registerEC(EOEditingContext ec) {
        // An editing context registered here is locked and unlocked with the others at each awake
        // and sleep.
        ecLockManager().registerEditingContext(ec);
    }

    public void unregisterEC(EOEditingContext ec) {
        ecLockManager().unregisterEditingContext(ec);
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////////
    ////////////////	Session validity
    ///////////////////////////////////////////////////////////////////////////////////////////////////    
    /**
     * Returns a message explaining why the session is invalid, or null when the session is valid.
     */
    public String invalidSessionMessageForContext(WOContext context) {
        // The terminating check comes first, so a terminating session reports that state even when
        // a password change is also pending.
        if (isTerminating())
            return "Session is terminating";
        
        if (currentUserNeedToChangePassword())
            return "Need change password";

        return null;
        // returns null for a valid session
    }

    /**
     * Saves the page in the permanent cache; a failure is only logged.
     **/
    public void savePageInPermanentCache(WOComponent aPageComponent) {
        // Any exception from the framework cache is swallowed, so the caller always continues as
        // if the page had been saved.
        try {
            super.savePageInPermanentCache(aPageComponent);
        } catch (Exception e) {
            e.printStackTrace();
            _logger.warning("COULD NOT SAVE IN PERMANENT CACHE... This problem has appear with eclipse, but should not appear on deployed applications");
        }
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////////
    ////////////////		Session variables and behavior
    ///////////////////////////////////////////////////////////////////////////////////////////////////    
    public NSMutableDictionary sessionInfo() {
        return sessionInfo;
    }

    public boolean currentUserNeedToChangePassword() {
        return _currentUserNeedToChangePassword;
    }

    public void setCurrentUserNeedToChangePassword(boolean value) {
        _currentUserNeedToChangePassword = value;
    }

    /**
     * The message is read from the request userInfo under INVALID_SESSION_MSG_KEY. The result is
     * null when the request has no userInfo.
     */
    public static String invalidSessionMsgForRequest(WORequest r) {
        if (r.userInfo() != null)
            return (String) r.userInfo().valueForKey(INVALID_SESSION_MSG_KEY);
        else
            return null;
    }

    public DLLanguageInterface language() {
        // When no language is set, the configured default language is loaded lazily on first
        // access.
        if (language == null)
            language = WDLApplication.getLanguageService().getLanguage(ValrovanCoreConfig.getConfig().defaultLanguage());
        return language;
    }

    public void setLanguage(DLLanguageInterface lg) {
        language = lg;
    }

    /***************************************************************************************************
     * NSMutableDictionary objects containing survival info for the user current session.
     ***************************************************************************************************/
    public NSMutableDictionary sessionInfo = new NSMutableDictionary();

    private boolean _currentUserNeedToChangePassword = false;

    public String currentHeaderFooterComponentName;

    protected DLLanguageInterface language;

    /***************************************************************************************************
     ************************************** Constant **************************************
     ***************************************************************************************************/
    /** Revision history in CVS. */
    public static final String RCS_HEADER = "$Header: /var/cvsroot/ValrovanFrameworks/ValrovanCore/src/main/java/be/valrovan/core/woapp/WDLSession.java,v 1.8 2006/07/05 09:49:02 devuser Exp $";

    /***************************************************************************************************
     ************************************** log **************************************
     ****************************************************************************************************/
    private static Logger _logger = WDLLog.getLoggerForFrameworkAndClass("ValrovanCore", WDLSession.class);

    /**
     * This key is not final, so reassigning it changes the key that invalidSessionMsgForRequest
     * reads.
     */
    public static String INVALID_SESSION_MSG_KEY = "InvalidSessionMsg";
}
