import com.webobjects.appserver.WOComponent;
import com.webobjects.appserver.WOContext;

/**
 * An application's Main page, for the tests.
 */
public class Main extends WOComponent {
	public Main(WOContext context) {
		super(context);
	}

	public String title() {
		return "Main page";
	}
}
