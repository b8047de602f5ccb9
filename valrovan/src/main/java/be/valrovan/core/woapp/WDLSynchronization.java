/*
 * Sends a synchronization request to each application described in the given array and prints
 * every response to standard output, optionally returning a results page afterwards. An entry with
 * a "url" key is read directly; otherwise a direct-action path is built from its host, portNumber,
 * name and optional appNumber and baseUrl, and sent as a GET over a WOHTTPConnection. Errors are
 * caught per entry, so one failing application does not stop the others.
 */
package be.valrovan.core.woapp;

import be.valrovan.core.utils.WDLToolBox;

import com.webobjects.appserver.WOApplication;
import com.webobjects.appserver.WOComponent;
import com.webobjects.appserver.WOContext;
import com.webobjects.appserver.WOHTTPConnection;
import com.webobjects.appserver.WORequest;
import com.webobjects.appserver.WOResponse;
import com.webobjects.foundation.NSArray;
import com.webobjects.foundation.NSData;
import com.webobjects.foundation.NSDictionary;

import java.net.URLEncoder;
import java.util.Enumeration;

public class WDLSynchronization {
	/**
	 * The synchronization runs to completion before the page is created; no results are handed to
	 * the page.
	 */
	public static WOComponent synchronizeSharedECOfApplications(NSArray applications, String userName, WOContext context ) {
		synchronizeSharedECOfApplications(applications,userName);
		return WOApplication.application().pageWithName("WDLSynchronizationResultsPage",context);
	}

	
	public static void synchronizeSharedECOfApplications(NSArray applications, String userName) {
		NSDictionary appDic;
		String url;
		WOHTTPConnection connection;
		// Each element is cast to NSDictionary inside the try, so an element of another type only
		// fails its own iteration.
		Enumeration en = applications.objectEnumerator();
		while (en.hasMoreElements()) {
			try {
				appDic = (NSDictionary)en.nextElement();
				url = (String)appDic.valueForKey("url");
				// When "url" is present it takes precedence and the host and port keys of that
				// entry are ignored.
				if (url != null)  {
					NSData data = WDLToolBox.readDataFromUrl(url);
					System.out.println("...synchronizePubliContentoApplications:"+url+":"+new String(data.bytes()));
				}
				else {
					String host = (String)appDic.valueForKey("host");
					// The port is stored as a string; a missing or non-numeric value throws
					// NumberFormatException, which is caught below and skips that application.
					int portNumber = Integer.parseInt((String)appDic.valueForKey("portNumber"));
					connection = new WOHTTPConnection(host, portNumber);
					String appNumber = (String)appDic.valueForKey("appNumber");
					String baseUrl = (String)appDic.valueForKey("baseUrl");
					// For example, name "App", appNumber "2", no baseUrl and user "bob" give
					// /cgi-bin/WebObjects/App.woa/2/wa/WDLDirectAction/synchronizeSharedEC?user=bob.
					// The user name is URL-encoded.
					url = (baseUrl != null && !baseUrl.equals("") ? baseUrl : "/cgi-bin/WebObjects/")+(String)appDic.valueForKey("name")+".woa"+
							(appNumber != null && !appNumber.equals("") ? "/"+appNumber : "")+"/wa/WDLDirectAction/synchronizeSharedEC"+"?user="+URLEncoder.encode(String.valueOf(userName), "UTF-8");
										
					System.out.println("...synchronizePubliContentoApplications... url:\n"+url);
					// The request is sent with no headers and no body.
					WORequest req = new WORequest("GET", url, "HTTP/1.1", null, null, null);
					connection.sendRequest(req);
					WOResponse response = connection.readResponse();
					// A missing response and a response without content are each reported instead
					// of being dereferenced.
					if (response == null) {
						System.out.println("...synchronizePubliContentoApplications... response:null");
					}
					else if (response.content() == null) {
						System.out.println("...synchronizePubliContentoApplications... response content:null");
					}
					else System.out.println("...synchronizePubliContentoApplications... response:\n"+new String(response.content().bytes()));
				}
			} catch (Exception e) {
				// Any exception, including a failed read or connection, is only printed before
				// moving to the next entry.
				System.out.println("...synchronizePubliContentoApplications... failed...:\n"+e.toString());
				e.printStackTrace();
			}
		}
	}
}
