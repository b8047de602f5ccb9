/*
 * Holds version, build and commit identifiers as public static strings readable program-wide.
 */
package org.callelix;

public class ApplicationVersion {
    public static String BUSINESS_APPLICATION_VERSION = "2.99" + "SNAPSHOT";
    public static String BUILD_ID = "2023-07-25.2127";
    public static String COMMIT_ID = "c6c0b789982aa0a21371a45fe8b23bd541d9a0e3";
}
