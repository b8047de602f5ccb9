/*
 * Tests the shared DLServiceManager singleton: registering, looking up and clearing a service by
 * key, and the version strings it reports for a known and an unknown framework name.
 */
package be.valrovan.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

public class DLServiceManagerTest {

	/**
	 * Stub with fixed name and version and empty hooks, so only the manager's bookkeeping is
	 * tested.
	 */
	private static class NamedService implements DLServiceInterface {
		public String serviceName() {
			return "named";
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
	public void registersLooksUpAndRemovesServices() throws Exception {
		// getInstance returns shared state, so the key is cleared again below.
		DLServiceManager manager = DLServiceManager.getInstance();
		DLServiceInterface service = new NamedService();
		manager.setService(service, "TestKey");
		assertTrue(manager.hasService("TestKey"));
		assertSame(service, manager.getService("TestKey"));
		// A null service removes the key instead of storing null.
		manager.setService(null, "TestKey");
		assertFalse(manager.hasService("TestKey"));
		try {
			manager.getService("TestKey");
			fail("a missing key must throw");
		} catch (DLServiceNotAvailableException e) {
			assertEquals("Not available service:TestKey", e.getMessage());
		}
	}

	@Test
	public void versionOfFrameworkReadsItsVersionClass() {
		DLServiceManager manager = DLServiceManager.getInstance();
		assertEquals("ValrovanCore;Project;Dev;(CVS) built on: Now", manager.getVersionOfFramework("ValrovanCore"));
		// A name with no version data yields the name plus ";NO INFO...".
		assertEquals("Unknown;NO INFO...", manager.getVersionOfFramework("Unknown"));
	}
}
