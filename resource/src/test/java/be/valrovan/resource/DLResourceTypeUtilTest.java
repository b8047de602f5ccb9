/*
 * A global id joins type and id with an underscore; splitting at the last underscore recovers
 * both, and a string without one is its own id.
 */
package be.valrovan.resource;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DLResourceTypeUtilTest {

	@Test
	public void globalIdsSplitAtTheirLastUnderscore() {
		String globalID = DLResourceTypeUtil.getGlobalID("doc_type", "42");
		assertEquals("doc_type_42", globalID);
		assertEquals("doc_type", DLResourceTypeUtil.getResourceType(globalID));
		assertEquals("42", DLResourceTypeUtil.getID(globalID));
		assertEquals("plain", DLResourceTypeUtil.getID("plain"));
	}
}
