// Stand-in for the WebObjects class of the same name (WebObjects is on no registry): the debug groups.
package com.webobjects.foundation;

public class NSLog {
	private static long _allowedDebugGroups = 0L;

	/**
	 * The groups are stored but never read here; WebObjects checks them before writing debug
	 * output.
	 */
	public static void setAllowedDebugGroups(long groups) {
		_allowedDebugGroups = groups;
	}

}
