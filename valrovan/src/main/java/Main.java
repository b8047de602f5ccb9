import com.webobjects.appserver.WOComponent;
import com.webobjects.appserver.WOContext;

/**
 * The application's Main page, the default action page (ValrovanCoreConfig.defaultActionPageName()).
 */
public class Main extends WOComponent {
	public Main(WOContext context) {
		super(context);
	}

	public String title() {
		return "Main page";
	}
}
