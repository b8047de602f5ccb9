package be.valrovan.core.utils;

import com.webobjects.appserver.WOComponent;
import com.webobjects.appserver.WOContext;
import com.webobjects.appserver.WOResponse;

/**
 * Component whose response redirects (302) the browser to its url.
 */
public class WDLRedirect extends WOComponent
{
    private String _url;

    public WDLRedirect(WOContext context)
    {
        super(context);
    }

    /**
     * @param parent the component that asks for the redirect, or null
     */
    public static WDLRedirect createPage(WOContext context, WOComponent parent, String url)
    {
        WDLRedirect page = new WDLRedirect(context);
        page.setParent(parent);
        page.setUrl(url);
        return page;
    }

    public String url()
    {
        return _url;
    }

    public void setUrl(String url)
    {
        _url = url;
    }

    public void appendToResponse(WOResponse response, WOContext context)
    {
        // No body is appended, so the browser acts only on the status and the Location header.
        response.setStatus(302);
        // WOMessage.setHeader takes the value first and the header name second, so this sets
        // Location to the url.
        response.setHeader(_url, "location");
    }
}
