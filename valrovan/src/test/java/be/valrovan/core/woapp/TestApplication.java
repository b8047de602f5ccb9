package be.valrovan.core.woapp;

import com.webobjects.appserver.WOApplication;
import com.webobjects.appserver.WOContext;
import com.webobjects.appserver.WORequest;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

/**
 * Starts DLApplication once on a free port of this machine, as its main does, and sends it requests.
 */
public class TestApplication {
	/**
	 * Null until the application has started, so it also serves as the started flag.
	 */
	private static String base;

	/**
	 * Synchronized so that tests running at the same time start the application only once per JVM.
	 * Every helper below goes through here first.
	 */
	public static synchronized String baseUrl() {
		if (base == null) {
			// Port 0 lets the operating system pick a free port. The next line reads back the port
			// actually chosen.
			WOApplication.main(new String[] { "-WOPort", "0" }, DLApplication.class);
			base = "http://127.0.0.1:" + WOApplication.application().port() + "/cgi-bin/WebObjects/DLApplication.woa/";
		}
		return base;
	}

	public static DLApplication application() {
		baseUrl();
		return (DLApplication) WOApplication.application();
	}

	/** A context of a request to the application, as a request handler makes it. */
	public static WOContext context() {
		application();
		// The request is built by hand and never sent. The "/wa/x" path only gives it the shape of
		// a direct action URI.
		return new WOContext(new WORequest("GET", "/cgi-bin/WebObjects/DLApplication.woa/wa/x", "HTTP/1.1", null, null, null));
	}

	public static class Answer {
		public int status;
		public String body;
		public HttpURLConnection connection;

		public String header(String name) {
			return connection.getHeaderField(name);
		}

		/** The value of the wosid cookie set by the answer, or null. */
		public String sessionID() {
			// Header names are compared ignoring case. The value starts after the 6 characters of
			// "wosid=" and ends at the first ';', so "wosid=ab12; path=/" gives "ab12".
			for (java.util.Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet())
				if ("Set-Cookie".equalsIgnoreCase(header.getKey()))
					for (String cookie : header.getValue())
						if (cookie.startsWith("wosid="))
							return cookie.substring(6, cookie.indexOf(';'));
			return null;
		}
	}

	/** GET of the path under the application (of the server root for a path starting with "/"), without following redirects. */
	public static Answer get(String path, String sessionID) throws Exception {
		String url = path.startsWith("/") ? baseUrl().substring(0, baseUrl().indexOf("/cgi-bin")) + path : baseUrl() + path;
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
		// Redirects are not followed, so tests can check a 302 status and its Location header
		// themselves.
		c.setInstanceFollowRedirects(false);
		if (sessionID != null)
			c.setRequestProperty("Cookie", "wosid=" + sessionID);
		Answer answer = new Answer();
		answer.connection = c;
		answer.status = c.getResponseCode();
		// From status 400 on, getInputStream throws, so the error stream is read instead. That
		// stream may be null when there is no body, which gives "".
		try (InputStream in = answer.status >= 400 ? c.getErrorStream() : c.getInputStream()) {
			answer.body = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
		return answer;
	}

	public static Answer get(String path) throws Exception {
		return get(path, null);
	}

	/** The messages the logger publishes from now on. */
	public static List<String> capture(Logger logger) {
		final List<String> messages = new ArrayList<>();
		// The handler stays on the logger for the rest of the run, so the list also collects later
		// tests' messages. Only the raw message text is kept, unformatted.
		logger.addHandler(new Handler() {
			@Override
			public void publish(LogRecord record) {
				messages.add(record.getMessage());
			}

			@Override
			public void flush() {
			}

			@Override
			public void close() {
			}
		});
		return messages;
	}
}
