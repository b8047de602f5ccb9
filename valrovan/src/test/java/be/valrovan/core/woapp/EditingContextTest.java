/*
 * Checks that a WDLGenericRecord gets a global id only once it is saved, and that a
 * WDLEditingContext has no undo manager and no shared context. It also checks that a session locks
 * the contexts registered with it while it is awake and unlocks them on sleep or on unregistering.
 */
package be.valrovan.core.woapp;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import be.valrovan.core.utils.WDLEditingContext;

import com.webobjects.appserver.WOContext;
import com.webobjects.eocontrol.EOClassDescription;
import com.webobjects.eocontrol.EOEditingContext;

import org.junit.Test;

public class EditingContextTest {

	/**
	 * This record is of entity "EditingItem", whose class description is looked up when it is
	 * constructed.
	 */
	static class Item extends WDLGenericRecord {
		Item() {
			super(EOClassDescription.classDescriptionForEntityName("EditingItem"));
		}
	}

	@Test
	public void aRecordHasAGlobalIdOnceSaved() {
		Item item = new Item();
		assertFalse(item.hasKeyGlobalID());
		WDLEditingContext ec = new WDLEditingContext();
		assertNull(ec.undoManager());
		assertNull(ec.sharedEditingContext());
		ec.insertObject(item);
		assertFalse(item.hasKeyGlobalID());
		ec.saveChanges();
		assertTrue(item.hasKeyGlobalID());
	}

	@Test
	public void theSessionLocksItsRegisteredContextsDuringARequest() {
		TestApplication.application();
		WOContext context = TestApplication.context();
		WDLSession session = (WDLSession) context.session();
		EOEditingContext ec = new WDLEditingContext();
		session.registerEC(ec);
		// the session is awake during its request: a context registered then is locked at once
		assertTrue(ec.isLocked());
		session.sleep();
		assertFalse(ec.isLocked());
		session.awake();
		assertTrue(ec.isLocked());
		session.unregisterEC(ec);
		// Unregistering while awake releases the lock at once.
		assertFalse(ec.isLocked());
		// The session is left asleep, as it would be after a request.
		session.sleep();
	}
}
