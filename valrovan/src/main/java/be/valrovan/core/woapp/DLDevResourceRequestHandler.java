package be.valrovan.core.woapp;

import be.valrovan.core.utils.WDLLog;

import com.webobjects.appserver.WOApplication;
import com.webobjects.appserver.WOContext;
import com.webobjects.appserver.WORequest;
import com.webobjects.appserver.WORequestHandler;
import com.webobjects.appserver.WOResponse;
import com.webobjects.foundation.NSData;

import java.util.logging.Logger;

public class DLDevResourceRequestHandler
    extends WORequestHandler
{
	/**
	 * Defines the public key to call this request handler.
	 */
	public static final String KEY="dldev";
    
    /**
     * Returns the URL of a resource served by this handler.
     * The prefix will be the same as the one for the DA.
     * @param fwk the framework name
     * @param name the resource name
     * @param context the current context
     * @return the resource URL
     */
    public static String urlForResourceNamed(String fwk, String name, WOContext context){
        // Example: framework "Fw" and name "a.css" give the adaptor prefix followed by
        // "/<app>.woa/dldev/Fw/a.css".
        return context.request().adaptorPrefix() + "/"+WOApplication.application().name()+".woa" + "/" + KEY +"/"+fwk +"/" + name;
        
    }
    

    public WOResponse handleRequest(WORequest request)
    {
        String uri=request.uri();
    	// Strips everything up to and including the key and the slash after it. The next path
    	// segment is the framework name.
    	uri=uri.substring(uri.indexOf(KEY)+KEY.length()+1);
        
    	String frameworkName=uri.substring(0,uri.indexOf("/"));
    	
        uri=uri.substring(uri.indexOf("/")+1);

        // Only the last path segment is kept as the resource name, so nested folders in the URL
        // are dropped.
        if (uri.lastIndexOf("/") !=-1) {
        	uri = uri.substring(uri.lastIndexOf("/")+1);
        }
    	
        // A query string is cut off before the resource lookup.
        int index=uri.indexOf("?");
    	if(index!=-1)
    		uri=uri.substring(0,index);
        
    	WOResponse response=new WOResponse();
    	byte[] data=WOApplication.application().resourceManager().bytesForResourceNamed(uri,frameworkName,null);
    	if(data!=null){
    		response.setHeader(WOApplication.application().resourceManager().contentTypeForResourceNamed(uri),"Content-Type");
    		response.setContent(new NSData(data));
    	}
    	else{
    		_logger.info("Cannot find resource: framework="+frameworkName+";res="+uri);
    		// A resource that is not found is answered with 404 and no body.
    		response.setStatus(404);
    	}
	
    	return response;
    }
    
    private static Logger _logger = WDLLog.getLoggerForFoundation(DLDevResourceRequestHandler.class);

}
