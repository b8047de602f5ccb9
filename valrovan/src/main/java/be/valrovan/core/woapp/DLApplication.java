/*
 * Starts the WebObjects application with DLApplication as its application class, passing the
 * command-line arguments through unchanged.
 */
package be.valrovan.core.woapp;

import com.webobjects.appserver.WOApplication;

public class DLApplication
    extends WDLApplication
{
    public static void main(String[] argv)
    {
        WOApplication.main(argv, DLApplication.class);
    }
}
