/*
 * Page component returned by WDLSynchronization after all applications were contacted; it only
 * hands its context to WOComponent.
 */
package be.valrovan.core.woapp;

import com.webobjects.appserver.WOComponent;
import com.webobjects.appserver.WOContext;

/* WDLSynchronizationResultsPage.java: Component Interface file */

public class WDLSynchronizationResultsPage extends WOComponent {
    private static final long serialVersionUID = -7058953655495778039L;

    public WDLSynchronizationResultsPage(WOContext context) {
        super(context);
    }
}
