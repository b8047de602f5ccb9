/*
 * Tells a page whether a file selection service is registered and, if it is, which component that
 * service supplies for selecting files. Both values are looked up once, when the class loads, and
 * every instance shares them.
 */
import be.valrovan.core.woapp.WDLComponent;
import be.valrovan.fileselection.DLFileSelectionServiceInterface;
import be.valrovan.service.DLServiceManager;

import com.webobjects.appserver.WOContext;

public class DLFileSelectionServiceLink extends WDLComponent {

	private static final long serialVersionUID = 6299852113970774624L;

	public DLFileSelectionServiceLink(WOContext context) {
		super(context);
	}

  public boolean isStateless() {
    return false;
  }

  public boolean synchronizesVariablesWithBindings() {
    return false;
  }
    
  public boolean hasService() {
    return _hasService;
  }
  
  public String componentName() {
    return _componentName;
  }
  
  private static DLFileSelectionServiceInterface service() {
    try {
      return (DLFileSelectionServiceInterface) DLServiceManager.getInstance().getService("DLFileSelectionServiceInterface");
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }
  
  private static boolean _hasService = DLServiceManager.getInstance().hasService("DLFileSelectionServiceInterface");

  /**
   * Declared after _hasService because it reads that flag during class initialisation; a failed
   * lookup surfaces as a RuntimeException at that point.
   */
  private static String _componentName = _hasService ? service().selectFileComponentName() : null;
  
}
