/**
 * Returns constant strings for the version, build timestamp, project name and CVS tag.
 */
public class ValrovanCore_version
{
  public static final String getVersion()
  {
    return "Dev";
  }

  public static final String getBuildTimestamp()
  {
    return "Now";
  }
  
  public static final String getProjectName()
  {
    return "Project";
  }
  
  public static final String getCVSTag()
  {
	return "CVS";
  }
}
