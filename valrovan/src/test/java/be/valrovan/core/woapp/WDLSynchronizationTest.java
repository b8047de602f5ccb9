/*
 * Checks that WDLSynchronization calls synchronizeSharedEC on each usable application in a list,
 * reaching one by URL and one by host, port and name. The log of WDLApplication is captured before
 * the call, and the check then looks in it for the user named in each request.
 */
package be.valrovan.core.woapp;

import static org.junit.Assert.assertTrue;

import be.valrovan.core.utils.WDLLog;

import com.webobjects.appserver.WOComponent;
import com.webobjects.appserver.WOContext;
import com.webobjects.foundation.NSArray;
import com.webobjects.foundation.NSDictionary;

import java.util.List;

import org.junit.Test;

public class WDLSynchronizationTest {

	@Test
	public void applicationsByUrlAndByHostAndPortAreSynchronized() {
		DLApplication app = TestApplication.application();
		List<String> log = TestApplication.capture(WDLLog.getLoggerForFoundation(WDLApplication.class));
		// Each entry is a dictionary: either a url, or a host and name with an optional
		// portNumber.
		NSArray applications = new NSArray(new Object[] {
				new NSDictionary(TestApplication.baseUrl() + "wa/WDLDirectAction/synchronizeSharedEC?user=viaUrl", "url"),
				// no port number: skipped
				new NSDictionary(new Object[] { "127.0.0.1", "DLApplication" }, new Object[] { "host", "name" }),
				new NSDictionary(new Object[] { "127.0.0.1", String.valueOf(app.port()), "DLApplication" }, new Object[] { "host", "portNumber", "name" }) });
		WOContext context = TestApplication.context();
		// The call answers a results page whose rendered content reports that the synchronization
		// is done.
		WOComponent page = WDLSynchronization.synchronizeSharedECOfApplications(applications, "bob", context);
		assertTrue(page instanceof WDLSynchronizationResultsPage);
		assertTrue(page.generateResponse().contentString().contains("Synchronization done."));
		// The URL entry's own user, viaUrl, must appear in the log, and so must bob, the user
		// passed in.
		assertTrue(log.toString(), log.contains("synchronizeDBAction by viaUrl"));
		assertTrue(log.contains("synchronizeDBAction by bob"));
	}
}
