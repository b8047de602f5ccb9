/*
 * Session base holding the logged-in user, the selected project, the menu and submenu selection,
 * and a per-session cache of header/footer dictionaries. terminate drops the user, project and
 * cache before the superclass ends the session. The header/footer component name defaults to
 * WDLHeaderFooter.
 */
package be.valrovan.core.woapp;

import be.valrovan.core.utils.WDLLog;
import be.valrovan.resource.project.DLProjectInterface;
import be.valrovan.resource.user.DLUserInterface;

import com.webobjects.appserver.WOContext;
import com.webobjects.foundation.NSDictionary;
import com.webobjects.foundation.NSMutableDictionary;

import java.util.logging.Logger;

public abstract class DLSession
    extends WDLSession
{
    /**
    * Terminates current user session, releasing the current project,
    * user and header/footer dictionary.
    */

    @Override
    public void terminate()
    {
        currentProject = null;
        currentUser = null;
        // After this, header/footer lookups and stores on this session would throw a
        // NullPointerException, so they must not run after terminate.
        sessionHeaderFooterDictionary=null;
        super.terminate();
    }


    @Override
    public String invalidSessionMessageForContext(WOContext aContext)
    {
      // The checks run in order, so a session with neither a user nor a project reports "No
      // current user"; the superclass message is used only once both are set.
      if (currentUser() == null)
        return "No current user";
      else
      if (currentProject() == null)
        return "No current project";
      else
        return super.invalidSessionMessageForContext(aContext);
    }
    
    
    /**
     * @return the currentProject
     */
    public DLProjectInterface currentProject()
    {
      return currentProject;
    }


    public void setCurrentProject(DLProjectInterface project)
    {
      // Logs the project ID, or "null" when a null project clears the selection; projectID() is
      // only called on a non-null project.
      _logger.fine("SetCurrentProject..."+(project==null?"null":project.projectID().toString()));
      currentProject = project;
    }


    /**
     * @return the user
     */
    public DLUserInterface currentUser()
    {
      return currentUser;
    }



    /** instance variables **************************************************/
    
    
    /** the current project in use **/
    private DLProjectInterface currentProject;

    /** the current user */
    protected DLUserInterface currentUser;


    /** current header and footer **/
    protected NSMutableDictionary sessionHeaderFooterDictionary = new NSMutableDictionary();

    
    
    
    public void setCurrentUser(DLUserInterface user)
    {
      currentUser = user;
    }

    public NSDictionary headerFooterDictionary(String setClassName, Number setID, Number serviceGroupID)
    {
      // The key joins the class name, set ID, "gr" and group ID, e.g. "Foo", 12 and 3 give
      // "Foo12gr3"; a null number appears as "null" in the key.
      return (NSDictionary)sessionHeaderFooterDictionary.valueForKey(setClassName + setID+"gr"+serviceGroupID);   
    }

    public void setHeaderFooterDictionary(NSDictionary dictionary, String setClassName, Number setID, Number serviceGroupID)
    {
      // Stores under the same concatenated key that headerFooterDictionary builds, so both methods
      // must keep the same key format.
      sessionHeaderFooterDictionary.setObjectForKey(dictionary, setClassName + setID+"gr"+serviceGroupID);   
    }
    
    public String currentHeaderFooterComponentName()
    {
      return _currentHeaderFooter;    
    }
    
    public void setCurrentHeaderFooterComponentName(String headerFooter)
    {
      _currentHeaderFooter = headerFooter;   
    }
    
    /**
     * Name of the header/footer component to use.
     */
    private String _currentHeaderFooter="WDLHeaderFooter";
    
    public String selectedSubMenu()
    {
      return selectedSubMenu;
    }
    
    public void setSelectedSubMenu(String subMenu)
    {
      selectedSubMenu = subMenu;
    }
    
    public String selectedMenu()
    {
      return selectedMenu;
    }
    
    public void setSelectedMenu(String menu)
    {
      selectedMenu = menu;
    }
    
    // the menu selected
     public String selectedMenu = "";
    // the subMenu selected
     public String selectedSubMenu = "";

    /** logging facility */
    private static final Logger _logger = WDLLog.getLoggerForFoundation(DLSession.class);

}
