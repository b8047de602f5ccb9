import be.valrovan.core.utils.DLFrameSetInterface;

import com.webobjects.appserver.WOActionResults;
import com.webobjects.appserver.WOComponent;
import com.webobjects.appserver.WOContext;

/**
 * A frame set page showing the content of its main frame, for the tests.
 */
public class TestFrameSet extends WOComponent implements DLFrameSetInterface {
	private WOActionResults mainFrame;

	public TestFrameSet(WOContext context) {
		super(context);
	}

	public void setMainFrame(WOActionResults mainFrame) {
		this.mainFrame = mainFrame;
	}

	public String mainFrameContent() {
		// Renders the frame anew on each call. Throws NullPointerException if setMainFrame was
		// never called.
		return mainFrame.generateResponse().contentString();
	}
}
