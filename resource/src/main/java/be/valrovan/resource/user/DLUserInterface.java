/*
 * Contract for a user: login, super-admin and visitor flags, and an info dictionary.
 */
package be.valrovan.resource.user;

import com.webobjects.foundation.NSDictionary;

public interface DLUserInterface {
	public String login();
	public boolean isSuperAdmin();
	public boolean isVisitor();
	public NSDictionary infoDictionary();
	}
