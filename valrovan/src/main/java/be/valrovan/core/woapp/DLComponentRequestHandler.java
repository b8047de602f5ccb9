/*
 * Wraps standard WebObjects component request handling with a memory check, cookie and header
 * logging, optional timing and memory reporting, and a content-type default. The superclass builds
 * the response. Afterwards, a missing or text/html content type is replaced with the configured
 * one before the outgoing headers are logged.
 */
package be.valrovan.core.woapp;

import be.valrovan.core.service.ValrovanCoreConfig;
import be.valrovan.core.utils.WDLDate;
import be.valrovan.core.utils.WDLLog;

import com.webobjects.appserver.WORequest;
import com.webobjects.appserver.WOResponse;
import com.webobjects.appserver._private.WOComponentRequestHandler;
import com.webobjects.foundation.NSTimestamp;

import java.util.logging.Level;
import java.util.logging.Logger;

public class DLComponentRequestHandler extends WOComponentRequestHandler {


  @Override
  public WOResponse handleRequest(WORequest aRequest){

    WDLApplication.checkTotalMemory();
      
    if(_logger.isLoggable(Level.INFO))
      _logger.info("handle request:"+aRequest.uri());
    WDLApplication.logCookiesAndHeaders(aRequest);

    WOResponse response;
    // At FINEST level, the used heap (total minus free) is measured before and after the call;
    // e.g. 40 MB used before and 42 MB after is reported as 2097152 more memory. The difference
    // can be negative if memory was reclaimed during the request.
    if(_logger.isLoggable(Level.FINEST)){
        Runtime run = Runtime.getRuntime();  
        long totalMemory = run.totalMemory();  
        long freeMemory = run.freeMemory();

        WDLApplication.writeApplicationStatus("handle WO request BEGIN (free:"+freeMemory+",tot:"+totalMemory+") uri="+aRequest.uri());

        NSTimestamp begin=new NSTimestamp();
        long memoryUsed=totalMemory-freeMemory;

        response = super.handleRequest(aRequest);

        totalMemory = run.totalMemory();  
        freeMemory = run.freeMemory();
        long memoryUsedAfter=totalMemory-freeMemory;

        WDLApplication.writeApplicationStatus("handle WO Request END ("+(-WDLDate.timeIntervalSinceNowInMilliSeconds(begin))+" msec, "+(memoryUsedAfter-memoryUsed)+" more memory,free:"+freeMemory+",tot:"+totalMemory+") uri="+aRequest.uri());
    }
    else{
         response = super.handleRequest(aRequest);
    }

      //If the response has no content-type header or the content-type header is text/html,
      //set the default content-type.
      //In case of component action URL in a frame set, this method is called,
      //but the content-type may be 'octet-stream' (or other): keep it then.
      String contentType=response.headerForKey(CONTENT_TYPE_HEADER_KEY);
      // The comparison ignores case, so "TEXT/HTML" is replaced too, but "text/html;
      // charset=UTF-8" is not equal and is kept as is.
      if(contentType==null || "text/html".equalsIgnoreCase(contentType)){
        response.setHeader(defaultContentType, CONTENT_TYPE_HEADER_KEY);
      }


      WDLApplication.logCookiesAndHeaders(response);
      return response;
  }


  /**
   * Read once, when the handler instance is created, so a later configuration change is not seen
   * by an existing handler.
   */
  private String defaultContentType = ValrovanCoreConfig.getConfig().contentTypeHeader();

  private static final String CONTENT_TYPE_HEADER_KEY="content-type";

  private static Logger _logger = WDLLog.getLoggerForFoundation(DLComponentRequestHandler.class);  
}
