/*
 * Abstract component base that only forwards its context to WDLComponent.
 */
package be.valrovan.core.woapp;

import com.webobjects.appserver.WOContext;

public abstract class DLComponent
    extends WDLComponent
{

    public DLComponent(WOContext context)
    {
        super(context);
    }
}
