// Stand-in for the WebObjects class of the same name (WebObjects is on no registry): sends a request
// over HTTP to host:port and reads the answer.
package com.webobjects.appserver;

import com.webobjects.foundation.NSData;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;

public class WOHTTPConnection {
	private final String _host;
	private final int _port;
	private WOResponse _response;

	public WOHTTPConnection(String host, int port) {
		_host = host;
		_port = port;
	}

	public boolean sendRequest(WORequest request) {
		try {
			HttpURLConnection c = (HttpURLConnection) new URL("http", _host, _port, request.uri()).openConnection();
			c.setInstanceFollowRedirects(false);
			c.setRequestMethod(request.method());
			for (Enumeration en = request.headers().keyEnumerator(); en.hasMoreElements();) {
				String key = (String) en.nextElement();
				c.setRequestProperty(key, request.headerForKey(key));
			}
			byte[] body = request.content().bytes();
			if (body.length > 0) {
				c.setDoOutput(true);
				c.getOutputStream().write(body);
			}
			WOResponse response = new WOResponse();
			response.setStatus(c.getResponseCode());
			for (Map.Entry<String, List<String>> h : c.getHeaderFields().entrySet())
				if (h.getKey() != null)
					response.setHeader(h.getValue().get(0), h.getKey());
			try (InputStream in = c.getResponseCode() >= 400 ? c.getErrorStream() : c.getInputStream()) {
				response.setContent(new NSData(in == null ? new byte[0] : in.readAllBytes()));
			}
			_response = response;
			return true;
		} catch (IOException e) {
			throw new RuntimeException("Cannot send the request to " + _host + ":" + _port, e);
		}
	}

	public WOResponse readResponse() {
		WOResponse response = _response;
		_response = null;
		return response;
	}
}
