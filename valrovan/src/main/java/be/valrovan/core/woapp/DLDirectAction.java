/*
 * Direct action base that keeps the menu selection in the session and can wrap any action's
 * response inside a named frame set page. Two legacy actions only log a deprecation warning and
 * redirect to their replacement actions. performActionNamed reads the "menu", "subMenu" and
 * "frameSet" form values before delegating to the superclass.
 */
package be.valrovan.core.woapp;

import be.valrovan.core.utils.DLFrameSetInterface;
import be.valrovan.core.utils.WDLLog;
import be.valrovan.core.utils.WDLRedirect;
import be.valrovan.resource.project.DLProjectInterface;
import be.valrovan.resource.user.DLUserInterface;

import com.webobjects.appserver.WOActionResults;
import com.webobjects.appserver.WOComponent;
import com.webobjects.appserver.WORequest;

import java.util.logging.Logger;

public class DLDirectAction  extends WDLDirectAction
{
  public DLDirectAction(WORequest aRequest)
  {
    super(aRequest);
  }


  //----------------------------------------------------------------------------


  public WOActionResults changePasswordAction()
  {
      
    _logger.warning("DLDirectAction is deprecated ! Use UserDA/changePassword instead.");
  
    return WDLRedirect.createPage(context(), null, context().directActionURLForActionNamed("UserDA/changePassword", null));

  }


  //----------------------------------------------------------------------------

  public WOComponent htmlReminderAction()
  {
      _logger.warning("DLDirectAction is deprecated ! Use DLCDA/htmlReminder instead.");
    return WDLRedirect.createPage(context(), null, context().directActionURLForActionNamed("DLCDA/htmlReminder", null));
  }


  //----------------------------------------------------------------------------

  
  @Override
  public WOActionResults performActionNamed(String name)
  {
    // set the menu & subMenu if present as these should be kept in the component.
    String menu = (String)request().formValueForKey("menu");
    // The session's menu is only changed when a menu is given; a menu without subMenu resets the
    // submenu to "None", e.g. menu=Reports stores Reports and None.
    if(menu != null)
    {
      String subMenu = (String)request().formValueForKey("subMenu");
      ((DLSession)session()).setSelectedMenu(menu);
      if(subMenu==null)
        subMenu="None";
      ((DLSession)session()).setSelectedSubMenu(subMenu);
    }
    
    // wrap the action result in the requested frame set, if any
    String frameSetName= (String) request().formValueForKey("frameSet");
    if (frameSetName!=null)
    {
      // once the action has run, a failure is not hidden by running it again
      boolean performed = false;
      // If creating or casting the frame set page fails, the action has not run yet, so it is run
      // once without a frame set. Once the action has run, any exception from it or from setting
      // the main frame is rethrown, so the action is never executed twice.
      try {
          DLFrameSetInterface frameSet = (DLFrameSetInterface)pageWithName(frameSetName);

          performed = true;
          frameSet.setMainFrame(super.performActionNamed(name).generateResponse());

          return (WOActionResults)frameSet;
        } catch (Exception e)
        {
          _logger.warning("Exception with frameSet:"+e.getMessage());
          e.printStackTrace();
          if (performed)
            throw e;
          return super.performActionNamed(name);
        }
    }
    else
    {
      return super.performActionNamed(name);
    }
  }
  
  //javadoc in WDLDirectAction
  public DLProjectInterface currentProject()
  {
      // Resolved through WDLApplication from this action's context, not read from the session
      // directly.
      return WDLApplication.currentProject(context());
  }
  
  //javadoc in WDLDirectAction
  public DLUserInterface currentUser()
  {
      return WDLApplication.currentUser(context());
  }
  
  //----------------------------------------------------------------------------
  /** logging facility */
  private static Logger _logger=WDLLog.getLoggerForFoundation(DLDirectAction.class);
}
