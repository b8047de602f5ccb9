/*
 * Tests the timer tasks that WDLApplication keeps under string keys, once
 * TestApplication.application() has started the shared application. Each Task counts a latch down
 * when it runs, so a test waits on the latch to see that it ran, or times out to see that it did
 * not.
 */
package be.valrovan.core.woapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.TimerTask;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class TimerTaskTest {

	/**
	 * The latch starts at one, so await answers true only after run has been called.
	 */
	static class Task extends TimerTask {
		final CountDownLatch ran = new CountDownLatch(1);

		@Override
		public void run() {
			ran.countDown();
		}
	}

	@Test
	public void aTaskRunsOnceAfterItsWaitUnderAKeyOfItsOwn() throws Exception {
		TestApplication.application();
		Task task = new Task();
		assertTrue(WDLApplication.addTimerTask(task, "timer-run", 20));
		Task second = new Task();
		// A key that is still held refuses another task.
		assertFalse(WDLApplication.addTimerTask(second, "timer-run", 20));
		// A null task is refused even under a free key.
		assertFalse(WDLApplication.addTimerTask(null, "timer-null", 20));
		assertTrue(task.ran.await(5, TimeUnit.SECONDS));
		// the key stays taken until the task is removed
		assertFalse(WDLApplication.addTimerTask(second, "timer-run", 20));
		WDLApplication.removeTask("timer-run");
		assertTrue(WDLApplication.addTimerTask(second, "timer-run", 20));
		assertTrue(second.ran.await(5, TimeUnit.SECONDS));
		WDLApplication.removeTask("timer-run");
	}

	@Test
	public void aCancelledTaskDoesNotRun() throws Exception {
		TestApplication.application();
		Task task = new Task();
		// without a wait, the session time-out is waited
		assertTrue(WDLApplication.addTimerTask(task, "timer-cancel"));
		// The first cancel answers true. A second cancel of the same key answers false, and so
		// does a cancel of a null key.
		assertTrue(WDLApplication.cancelTask("timer-cancel"));
		assertFalse(WDLApplication.cancelTask("timer-cancel"));
		assertFalse(WDLApplication.cancelTask(null));
		// After a 50 ms wait the latch is still at one, which shows the cancelled task never ran.
		assertFalse(task.ran.await(50, TimeUnit.MILLISECONDS));
		assertEquals(1, task.ran.getCount());
	}
}
