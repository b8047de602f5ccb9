package be.valrovan.core.utils;

import com.webobjects.appserver.WOActionResults;

/**
 * Specifies which action result will be inserted in the frame.
 */
public interface DLFrameSetInterface {

	/**
	 * Receives the action result that will be shown in the main frame.
	 */
	public void setMainFrame(WOActionResults mainFrame);
}
