package be.valrovan.core.utils;

import com.webobjects.appserver.WORequest;
import com.webobjects.foundation.NSMutableDictionary;

public class WDLRequestUtil
{
    /**
     * The user info of the request, made mutable (and set on the request) when it is not.
     */
    public static NSMutableDictionary userInfo(WORequest request)
    {
        if (!(request.userInfo() instanceof NSMutableDictionary))
        {
            // The copy is set back on the request, so later calls get and change this same mutable
            // instance.
            request.setUserInfo(request.userInfo() == null ? new NSMutableDictionary() : new NSMutableDictionary(request.userInfo()));
        }
        return (NSMutableDictionary) request.userInfo();
    }
}
