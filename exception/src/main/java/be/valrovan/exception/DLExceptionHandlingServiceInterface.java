/*
 * Declares a WebObjects service contract that turns request failures into responses for a given
 * context. It covers session creation or restoration errors, page restoration errors, exceptions,
 * time-outs, missing pages, denied access and failed actions. It extends DLServiceInterface and
 * exposes a header/footer component name through a setter and getter.
 */
package be.valrovan.exception;

import be.valrovan.service.DLServiceInterface;

import com.webobjects.appserver.WOActionResults;
import com.webobjects.appserver.WOContext;
import com.webobjects.appserver.WOResponse;

public interface DLExceptionHandlingServiceInterface extends DLServiceInterface {
    /**
     * Both key constants hold the same string value.
     */
    final static String SERVICE_KEY="DL_EXCEPTION_HANDLING";
    final static String KEY_SERVICE_EXCEPTIONHANDLING="DL_EXCEPTION_HANDLING";

    WOResponse handleSessionCreationErrorInContext(WOContext woContext);

    WOResponse handleSessionRestorationErrorInContext(WOContext woContext);

    WOActionResults sessionTimeOutResponse(String pageName, WOContext woContext);

    WOResponse handlePageRestorationErrorInContext(WOContext woContext);

    WOResponse handleException(Exception anException, WOContext woContext);

    WOActionResults unsuccessfulAction(String aReason, WOContext woContext);

    WOActionResults pageNotFound(String pageName, WOContext woContext);

    WOActionResults accessDenied(String pageName, String aReason, WOContext woContext);

    /**
     * Returns only a String for the exception, unlike handleException, which returns a WOResponse.
     */
    String exceptionMessage(Exception anException);

    void setHeaderFooterComponent(String headerFooterName);
    String getHeaderFooterComponent();
}
