/*
 * Holds fixed build identification strings and exposes them through static getters; running the
 * class prints the project, version, build timestamp and tag, one per line, followed by a blank
 * line.
 */
package be.valrovan.core.version;

public class WDLVersion
{
    // Valrovan Library Version Info
    private static final String _VERSION = "0.1.7";
    private static final String _PROJECT = "BIApplication";
    private static final String _TIMESTAMP = "2006-10-12 17:49:55";
    private static final String CVSTAG = "FC_0_1_7_20060622";


    public final static String getVersion()
    {
        return _VERSION;
    }

    public final static String getBuildTimestamp()
    {
        return _TIMESTAMP;
    }

    public final static String getProjectName()
    {
        return _PROJECT;
    }

    public final static String getCVSTag()
    {
        return CVSTAG;
    }


    /**
     * Printing goes through the getters rather than the fields, so the output always matches what
     * callers of those getters receive.
     */
    public static void main(String args[])
    {
        System.out.println("Project:  " + getProjectName());
        System.out.println("Version:  " + getVersion());
        System.out.println("Built on: " + getBuildTimestamp());
        System.out.println("CVS Tag:  " + getCVSTag());
        System.out.println();
    }
}
