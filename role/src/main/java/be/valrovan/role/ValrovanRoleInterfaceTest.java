package be.valrovan.role;

import junit.framework.TestCase;

/**
 * JUnit 3 style: the runner picks up public void methods named with a "test" prefix.
 */
public class ValrovanRoleInterfaceTest extends TestCase {

	/**
	 * This main does nothing; the tests run only through a JUnit runner.
	 */
	public static void main(String[] args) {
	}

	/*
	 * Test method for 'be.valrovan.role.ValrovanRoleInterface.roleLabel()'
	 */
	public void testRoleLabel() {
	}

	/*
	 * Test method for 'be.valrovan.role.ValrovanRoleInterface.roleUID()'
	 */
	public void testRoleUID() {
	}

}
