/*
 * Answers every request it receives with a redirect to the default direct action named in the
 * configuration, ignoring the request's path and form values.
 */
package be.valrovan.core.woapp;

import be.valrovan.core.service.ValrovanCoreConfig;
import be.valrovan.core.utils.WDLRedirect;

import com.webobjects.appserver.WOContext;
import com.webobjects.appserver.WORequest;
import com.webobjects.appserver.WORequestHandler;
import com.webobjects.appserver.WOResponse;

public class DLDefaultRequestHandler
    extends WORequestHandler
{
    public DLDefaultRequestHandler()
    {
        super();
    }

    public WOResponse handleRequest(WORequest aRequest)
    {
        // A fresh context is built from the request only so that the direct action URL and the
        // redirect page can be generated.
        WOContext context = new WOContext(aRequest);

        // redirect to the configured default direct action
        return WDLRedirect.createPage(context, null, context.directActionURLForActionNamed(ValrovanCoreConfig.getConfig().defaultDA(), null)).generateResponse();
    }
}
