package be.valrovan.mail.defaultImpl;

import com.webobjects.appserver.WOComponent;
import com.webobjects.appserver.WOContext;
import com.webobjects.foundation.NSTimestamp;

/**
* An helpful superclass for mail components. 
*/

public class WDLMailComponent extends WOComponent {
	
    private static final long serialVersionUID = -4593250159310776234L;

	public WDLMailComponent(WOContext context) {
		super(context);
	}
	
	/**
	 * Returns the current timestamp.
	 */
	public NSTimestamp today() {
		// Evaluated each time the template asks, so every render shows the current time.
		return new NSTimestamp();
	}
	
	public void setMailText(String newMailText) {
	    mailText = newMailText;
	}
	
	public String mailText() {
	    return mailText;
	}
	
	/**
	 * Plain text of the mail.
	 */
	protected String mailText;

}
