/*
 * Checks that initServices calls testConfig and then initService on a registered service. It also
 * checks that a service whose testConfig throws DLServiceNotAvailableException makes initServices
 * fail with a RuntimeException whose cause is that exception.
 */
package be.valrovan.core.woapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import be.valrovan.service.DLServiceInterface;
import be.valrovan.service.DLServiceManager;
import be.valrovan.service.DLServiceNotAvailableException;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class InitServicesTest {

	/**
	 * Each call is logged by name in call order. When the service is not available, testConfig
	 * throws right after logging.
	 */
	static class RecordingService implements DLServiceInterface {
		final List<String> calls = new ArrayList<>();
		final boolean available;

		RecordingService(boolean available) {
			this.available = available;
		}

		public String serviceName() {
			return "recording";
		}

		public String serviceVersion() {
			return "1";
		}

		public void testConfig() throws DLServiceNotAvailableException {
			calls.add("testConfig");
			if (!available)
				throw new DLServiceNotAvailableException("not configured");
		}

		public void initService() {
			calls.add("initService");
		}
	}

	@Test
	public void everyServiceIsTestedThenInitialisedAndAnUnavailableOneStopsTheStart() {
		DLApplication app = TestApplication.application();
		RecordingService service = new RecordingService(true);
		DLServiceManager.getInstance().setService(service, "TestRecordingService");
		try {
			app.initServices();
			// Both calls appear, and testConfig comes before initService.
			assertEquals("[testConfig, initService]", service.calls.toString());
			DLServiceManager.getInstance().setService(new RecordingService(false), "TestFailingService");
			try {
				app.initServices();
				fail("an unavailable service stops the start");
			} catch (RuntimeException e) {
				// The failure arrives wrapped: the service's exception is the cause, not the
				// exception that was thrown.
				assertTrue(e.getCause() instanceof DLServiceNotAvailableException);
			}
		} finally {
			// The manager is one shared instance, so null is registered under both test keys
			// whether or not the asserts pass, keeping these services out of later tests.
			DLServiceManager.getInstance().setService(null, "TestRecordingService");
			DLServiceManager.getInstance().setService(null, "TestFailingService");
		}
	}
}
