/*
 * Checks that a DLFileSelectionServiceLink finds the file-selection service registered under
 * "DLFileSelectionServiceInterface" with the shared service manager and renders the component that
 * service names. The registration lives in shared state, so the test removes it when it ends.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import be.valrovan.core.woapp.TestApplication;
import be.valrovan.fileselection.DLFileSelectionServiceInterface;
import be.valrovan.service.DLServiceManager;


import org.junit.Test;

public class DLFileSelectionServiceLinkTest {

	/**
	 * Minimal service whose one meaningful answer is the component name "PickFiles"; its lifecycle
	 * methods do nothing.
	 */
	static class FileSelection implements DLFileSelectionServiceInterface {
		public String selectFileComponentName() {
			return "PickFiles";
		}

		public String serviceName() {
			return "files";
		}

		public String serviceVersion() {
			return "1";
		}

		public void testConfig() {
		}

		public void initService() {
		}
	}

	@Test
	public void theLinkShowsTheComponentOfTheRegisteredService() {
		TestApplication.application();
		DLServiceManager.getInstance().setService(new FileSelection(), "DLFileSelectionServiceInterface");
		try {
			DLFileSelectionServiceLink link = new DLFileSelectionServiceLink(TestApplication.context());
			assertTrue(link.hasService());
			assertEquals("PickFiles", link.componentName());
			// The rendered response is expected to be the component name followed by a newline.
			assertEquals("PickFiles\n", link.generateResponse().contentString());
		} finally {
			// Clears the registration even when an assertion fails, so later tests do not see this
			// service.
			DLServiceManager.getInstance().setService(null, "DLFileSelectionServiceInterface");
		}
	}
}
