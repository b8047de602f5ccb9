/*
 * Answers each action with a bare WOResponse holding a fixed word, so a test can tell from the
 * body which action ran.
 */
package be.valrovan.core.woapp;

import com.webobjects.appserver.WOActionResults;
import com.webobjects.appserver.WORequest;
import com.webobjects.appserver.WOResponse;
import com.webobjects.foundation.NSArray;

/**
 * Direct actions of an application: "open" needs no session, the others a valid one.
 */
public class ValidSessionDA extends WDLDirectAction {
	public ValidSessionDA(WORequest request) {
		super(request);
	}

	@Override
	public NSArray directActionsWithNoSession() {
		// Both lists name only "open", so secretAction stays under the session checks of the base
		// class.
		return new NSArray("open");
	}

	@Override
	public NSArray directActionsWithNoValidSession() {
		return new NSArray("open");
	}

	/**
	 * The response keeps its default status and headers, with the given text as content.
	 */
	private WOResponse text(String text) {
		WOResponse response = new WOResponse();
		response.setContent(text);
		return response;
	}

	public WOActionResults openAction() {
		return text("open");
	}

	public WOActionResults secretAction() {
		return text("secret");
	}
}
