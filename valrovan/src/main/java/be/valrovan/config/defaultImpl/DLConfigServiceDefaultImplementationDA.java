/*
 * Handles a direct action that reloads the configuration while the application runs and answers
 * with a short HTML page. The reload happens only when the active config service is the default
 * App.conf implementation; any other implementation is left untouched, and the page reports that
 * instead.
 */
package be.valrovan.config.defaultImpl;

import be.valrovan.config.DLConfigServiceInterface;
import be.valrovan.core.woapp.WDLApplication;
import be.valrovan.core.woapp.WDLDirectAction;

import com.webobjects.appserver.WOActionResults;
import com.webobjects.appserver.WORequest;
import com.webobjects.appserver.WOResponse;

public class DLConfigServiceDefaultImplementationDA 
  extends WDLDirectAction
{
  public DLConfigServiceDefaultImplementationDA(WORequest req)
  {
    super(req);
  }
  
	public WOActionResults reloadConfigAction() {
		DLConfigServiceInterface configService = WDLApplication.getConfigService();
		if (configService instanceof DLConfigServiceDefaultImplementation) {
			((DLConfigServiceDefaultImplementation)configService).reloadConfig();
			WOResponse response = new WOResponse();
			response.setContent("<HTML><HEAD><TITLE>Success</TITLE></HEAD><BODY>SUCCESS</BODY></HTML>");
			return response;
		} else {
			WOResponse response = new WOResponse();
			response.setContent("<HTML><HEAD><TITLE>Failure</TITLE></HEAD><BODY>The config service is not the DLConfigServiceDefaultImplementation</BODY></HTML>");
			return response;			
		}
	}
}
