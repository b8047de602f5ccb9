/*
 * Default exception-handling service that answers error cases with small fixed HTML responses or
 * with the application's default WebObjects handlers. Session timeout, access denial, page not
 * found and unsuccessful actions each build a new WOResponse, and any caller-supplied message
 * passes through escapeHtml before it is inserted into the HTML. Session creation, session
 * restoration, page restoration and general exceptions are delegated to the matching default
 * handlers on WDLApplication. The service reports its name and the core framework version,
 * testConfig and initService only log, and a header/footer component name is simply stored.
 */
package be.valrovan.exception.defaultImpl;

import be.valrovan.core.utils.WDLLog;
import be.valrovan.core.woapp.WDLApplication;
import be.valrovan.exception.DLExceptionHandlingServiceInterface;
import be.valrovan.service.DLServiceManager;
import be.valrovan.service.DLServiceNotAvailableException;

import com.webobjects.appserver.WOActionResults;
import com.webobjects.appserver.WOContext;
import com.webobjects.appserver.WOResponse;

import java.util.logging.Logger;

/**
 * Default implementation of the exception handling service. @see be.valrovan.exception.DLExceptionHandlingServiceInterface
 */
public class DLExceptionHandlingServiceDefaultImplementation implements DLExceptionHandlingServiceInterface {
    public static final String NAME = "DLExceptionHandling";

    public String serviceName() {
        return NAME;
    }

    public String serviceVersion() {
        return DLServiceManager.getInstance().getVersionOfFramework("ValrovanCore");
    }

    public void testConfig() throws DLServiceNotAvailableException {
        _logger.info("test config for service :" + serviceName() + " version:" + serviceVersion() + ". (nothing to test)");
    }

    public void initService() {
        _logger.info("Init service :" + serviceName() + " version:" + serviceVersion() + ". (do nothing)");
    }

    /**
     * Returns 403 with a fixed body; pageDA and the context are not used.
     */
    public WOActionResults sessionTimeOutResponse(String pageDA, WOContext _context) {
        WOResponse response = new WOResponse();
        response.setStatus(403);

        response.setContent("<HTML><HEAD><TITLE>SessionTimeOut</TITLE></HEAD><BODY>SessionTimeOut</BODY></HTML>");
        return response;
    }

    /**
     * These four handlers add nothing of their own and return whatever the application's default
     * handler builds.
     */
    public WOResponse handleSessionCreationErrorInContext(WOContext aContext) {
        return WDLApplication.getWDLApplication().defaultWOHandleSessionCreationErrorInContext(aContext);
    }

    public WOResponse handleSessionRestorationErrorInContext(WOContext context) {
        return WDLApplication.getWDLApplication().defaultWOHandleSessionRestorationErrorInContext(context);
    }

    public WOResponse handlePageRestorationErrorInContext(WOContext context) {
        return WDLApplication.getWDLApplication().defaultWOHandlePageRestorationErrorInContext(context);
    }

    public WOResponse handleException(Exception anException, WOContext aContext) {
        return WDLApplication.getWDLApplication().defaultWOHandleException(anException, aContext);
    }

    /**
     * Status 404; the body embeds the escaped message, so a null message shows as "null".
     */
    public WOActionResults pageNotFound(String errorMessage, WOContext _context) {
        WOResponse response = new WOResponse();
        response.setStatus(404);

        response.setContent("<HTML><HEAD><TITLE>PageNotFound</TITLE></HEAD><BODY>" + escapeHtml(errorMessage) + "</BODY></HTML>");
        return response;
    }

    /**
     * Same 403 status as a session timeout, but the body carries the escaped message; pageDA and
     * the context are not used.
     */
    public WOActionResults accessDenied(String errorMessage, String pageDA, WOContext _context) {
        WOResponse response = new WOResponse();
        response.setStatus(403);

        response.setContent("<HTML><HEAD><TITLE>AccessDenied</TITLE></HEAD><BODY>" + escapeHtml(errorMessage) + "</BODY></HTML>");
        return response;
    }

    /**
     * No status is set, so the response keeps WOResponse's default status.
     */
    public WOActionResults unsuccessfulAction(String aReason, WOContext _context) {
        WOResponse response = new WOResponse();
        response.setContent("<HTML><HEAD><TITLE>UnsuccessfulAction</TITLE></HEAD><BODY>" + escapeHtml(aReason) + "</BODY></HTML>");
        return response;
    }

    /**
     * The name is only stored here and returned by the getter; nothing in this class reads it.
     */
    public void setHeaderFooterComponent(String headerFooterName) {
        _headerFooterComponent = headerFooterName;
    }

    public String getHeaderFooterComponent() {
        return _headerFooterComponent;
    }

    private String _headerFooterComponent;

    /**
     * Escapes HTML special characters; a null message is rendered as "null".
     */
    private static String escapeHtml(String text) {
        // Null yields the literal "null", the same text that string concatenation of a null would
        // produce.
        if (text == null)
            return "null";
        // The buffer starts at the input length and grows as entities are added, for example "a<b"
        // becomes "a&lt;b".
        StringBuffer sb = new StringBuffer(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
            case '&': sb.append("&amp;"); break;
            case '<': sb.append("&lt;"); break;
            case '>': sb.append("&gt;"); break;
            case '"': sb.append("&quot;"); break;
            // The single quote is escaped too, so the result stays safe inside single-quoted
            // attribute values.
            case '\'': sb.append("&#39;"); break;
            default: sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Only one level of cause is unwrapped: a RuntimeException wrapping IOException("disk") yields
     * "java.io.IOException: disk".
     */
    public String exceptionMessage(Exception exception) {
        if (exception != null) {
            Throwable th = exception.getCause();
            if (th != null)
                return th.toString();
            else
                return exception.toString();
        } else
            return "'null' exception";
    }

    /***************************************************************************************************
     ************************************** log **************************************
     ****************************************************************************************************/
    private static Logger _logger = WDLLog.getLoggerForFoundation(DLExceptionHandlingServiceDefaultImplementation.class);
}
