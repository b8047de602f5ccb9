package be.valrovan.role;

import junit.framework.TestCase;

/**
 * JUnit 3 TestCase: every public void method whose name starts with "test" runs as its own test,
 * on a fresh instance of this class, in no guaranteed order.
 */
public class ValrovanRoleServiceInterfaceTest extends TestCase {

	/*
	 * Test method for
	 * 'be.valrovan.role.ValrovanRoleServiceInterface.createRole(String, String)'
	 */
	public void testCreateRole() {
	}

	/*
	 * Test method for 'be.valrovan.role.ValrovanRoleServiceInterface.getRole(String)'
	 */
	public void testGetRole() {
	}

	/*
	 * Test method for 'be.valrovan.role.ValrovanRoleServiceInterface.deleteRole(String)'
	 */
	public void testDeleteRole() {
	}

	/*
	 * Test method for 'be.valrovan.role.ValrovanRoleServiceInterface.addRoleForUser(String, String)'
	 */
	public void testAddRoleForUser() {
	}

	/*
	 * Test method for 'be.valrovan.role.ValrovanRoleServiceInterface.removeRolesForUser(String, Vector)'
	 */
	public void testRemoveRolesForUser() {
	}

	/*
	 * Test method for 'be.valrovan.role.ValrovanRoleServiceInterface.addRolesForUser(String, Vector)'
	 */
	public void testAddRolesForUser() {
	}

	/*
	 * Test method for 'be.valrovan.role.ValrovanRoleServiceInterface.removeRoleForUser(String, String)'
	 */
	public void testRemoveRoleForUser() {
	}

	/*
	 * Test method for 'be.valrovan.role.ValrovanRoleServiceInterface.rolesForUser(String)'
	 */
	public void testRolesForUser() {
	}

}
