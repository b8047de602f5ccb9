// Stand-in for the WebObjects class of the same name (WebObjects is on no registry): resources on the
// classpath, <framework>/<name> for a framework's, <name> for the application's.
package com.webobjects.appserver;

import com.webobjects.foundation.NSArray;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;

public class WOResourceManager {

	private static String path(String name, String framework) {
		return framework == null ? name : framework + "/" + name;
	}

	/**
	 * The languages argument is ignored here, so only the unlocalized resource is found, unlike
	 * WebObjects, which uses the languages to look in language-specific folders first.
	 */
	public InputStream inputStreamForResourceNamed(String name, String framework, NSArray languages) {
		return Thread.currentThread().getContextClassLoader().getResourceAsStream(path(name, framework));
	}

	public byte[] bytesForResourceNamed(String name, String framework, NSArray languages) {
		try (InputStream in = inputStreamForResourceNamed(name, framework, languages)) {
			return in == null ? null : in.readAllBytes();
		} catch (IOException e) {
			return null;
		}
	}

	public String urlForResourceNamed(String name, String framework, NSArray languages, WORequest request) {
		WOApplication app = WOApplication.application();
		if (framework != null)
			return app.frameworksBaseURL() + "/" + framework + ".framework/WebServerResources/" + name;
		return app.applicationBaseURL() + "/" + app.name() + ".woa/Contents/WebServerResources/" + name;
	}

	public String contentTypeForResourceNamed(String name) {
		String type = URLConnection.guessContentTypeFromName(name);
		if (type == null && name.endsWith(".css"))
			type = "text/css";
		if (type == null && name.endsWith(".js"))
			type = "text/javascript";
		return type == null ? "application/octet-stream" : type;
	}

	public void flushDataCache() {
	}
}
