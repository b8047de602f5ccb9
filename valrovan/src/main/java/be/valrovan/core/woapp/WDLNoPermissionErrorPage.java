package be.valrovan.core.woapp;

import be.valrovan.exception.WDLNoPermissionPageInterface;

import com.webobjects.appserver.WOComponent;
import com.webobjects.appserver.WOContext;

/**
 * Generic page shown when there is no access to a page; it shows the exception text.
 */
public class WDLNoPermissionErrorPage extends WOComponent implements WDLNoPermissionPageInterface {

    public WDLNoPermissionErrorPage(WOContext context) {
        super(context);
    }

    /**
     * Stores the text the page shows exactly as given; a null value stays null.
     */
    public void setExceptionString(String aException) {
        exceptionString = aException;
    }

    public String exceptionString() {
        return exceptionString;
    }

    protected String exceptionString;
}
