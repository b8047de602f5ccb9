// Stand-in for the WebObjects class of the same name (WebObjects is on no registry). It is the host:
// main(argv, appClass) loads each framework's NSPrincipalClass named in an Info.plist on the
// classpath, creates the application and serves HTTP on -WOPort (0: any free port) at
// /cgi-bin/WebObjects/<AppName>.woa/<handler key>/..., <AppName> being the class's simple name.
package com.webobjects.appserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.webobjects.appserver._private.WOComponentRequestHandler;
import com.webobjects.appserver._private.WODirectActionRequestHandler;
import com.webobjects.foundation.NSArray;
import com.webobjects.foundation.NSData;
import com.webobjects.foundation.NSDictionary;
import com.webobjects.foundation.NSMutableDictionary;
import com.webobjects.foundation.NSPropertyListSerialization;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public class WOApplication {
	private static WOApplication _application;
	private static Map<String, String> _classIndex;

	private final Map<String, WORequestHandler> _requestHandlers = new ConcurrentHashMap<String, WORequestHandler>();
	private WORequestHandler _defaultRequestHandler;
	private final WOSessionStore _sessionStore = new WOSessionStore();
	private final WOResourceManager _resourceManager = new WOResourceManager();
	private final WOStatisticsStore _statisticsStore = new WOStatisticsStore();
	private HttpServer _server;
	private int _port = -1;
	private boolean _isTerminating;
	private String _smtpHost;
	private String _applicationBaseURL = "/WebObjects";
	private String _frameworksBaseURL = "/WebObjects/Frameworks";
	private int _pageCacheSize = 30;
	private int _permanentPageCacheSize = 30;
	private boolean _pageRefreshOnBacktrackEnabled = true;
	private Number _sessionTimeOut = Integer.valueOf(3600);
	private boolean _cachingEnabled;
	private boolean _allowsConcurrentRequestHandling;

	public WOApplication() {
		_application = this;
		loadFrameworkPrincipalClasses();
		_requestHandlers.put(componentRequestHandlerKey(), new WOComponentRequestHandler());
		_requestHandlers.put(directActionRequestHandlerKey(), new WODirectActionRequestHandler());
	}

	public static WOApplication application() {
		return _application;
	}

	/** Creates the application and serves it on the -WOPort argument. */
	public static void main(String[] argv, Class applicationClass) {
		int port = 0;
		for (int i = 0; i + 1 < argv.length; i++)
			if (argv[i].equals("-WOPort"))
				port = Integer.parseInt(argv[i + 1]);
		try {
			WOApplication app = (WOApplication) applicationClass.getConstructor().newInstance();
			app.startServer(port);
			System.out.println("Serving http://localhost:" + app.port() + "/cgi-bin/WebObjects/" + app.name() + ".woa");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/** Loads, once per framework, the class that an Info.plist on the classpath names NSPrincipalClass. */
	private static void loadFrameworkPrincipalClasses() {
		try {
			Enumeration<URL> plists = Thread.currentThread().getContextClassLoader().getResources("Info.plist");
			while (plists.hasMoreElements()) {
				try (InputStream in = plists.nextElement().openStream()) {
					NSDictionary info = (NSDictionary) NSPropertyListSerialization.propertyListFromString(new String(in.readAllBytes(), StandardCharsets.UTF_8));
					String principal = info == null ? null : (String) info.objectForKey("NSPrincipalClass");
					if (principal != null)
						Class.forName(principal, true, Thread.currentThread().getContextClassLoader());
				}
			}
		} catch (IOException | ClassNotFoundException e) {
			throw new RuntimeException(e);
		}
	}

	/** A class by its full name, else by its simple name anywhere on the classpath. */
	public static synchronized Class classWithName(String name) {
		try {
			return Class.forName(name, true, Thread.currentThread().getContextClassLoader());
		} catch (ClassNotFoundException e) {
			// look it up by simple name
		}
		if (_classIndex == null) {
			_classIndex = new HashMap<String, String>();
			for (String entry : System.getProperty("java.class.path").split(File.pathSeparator))
				indexClasses(new File(entry));
			if (Thread.currentThread().getContextClassLoader() instanceof java.net.URLClassLoader)
				for (URL url : ((java.net.URLClassLoader) Thread.currentThread().getContextClassLoader()).getURLs())
					if (url.getProtocol().equals("file"))
						indexClasses(new File(java.net.URI.create(url.toString())));
		}
		String full = _classIndex.get(name);
		try {
			return full == null ? null : Class.forName(full, true, Thread.currentThread().getContextClassLoader());
		} catch (ClassNotFoundException e) {
			return null;
		}
	}

	private static void indexClasses(File entry) {
		if (entry.isDirectory()) {
			indexDirectory(entry, "");
		} else if (entry.getName().endsWith(".jar") && entry.isFile()) {
			try (JarFile jar = new JarFile(entry)) {
				for (Enumeration<JarEntry> en = jar.entries(); en.hasMoreElements();)
					indexClass(en.nextElement().getName());
				String classPath = jar.getManifest() == null ? null : jar.getManifest().getMainAttributes().getValue("Class-Path");
				if (classPath != null)
					for (String url : classPath.trim().split("\\s+"))
						indexClasses(new File(java.net.URI.create(new URL(entry.toURI().toURL(), url).toString())));
			} catch (IOException e) {
				// not a readable jar
			}
		}
	}

	private static void indexDirectory(File dir, String prefix) {
		File[] files = dir.listFiles();
		if (files != null)
			for (File f : files)
				if (f.isDirectory())
					indexDirectory(f, prefix + f.getName() + "/");
				else
					indexClass(prefix + f.getName());
	}

	private static void indexClass(String path) {
		if (!path.endsWith(".class") || path.contains("$"))
			return;
		String full = path.substring(0, path.length() - 6).replace('/', '.');
		_classIndex.putIfAbsent(full.substring(full.lastIndexOf('.') + 1), full);
	}

	public void startServer(int port) throws IOException {
		_server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		_server.setExecutor(Executors.newCachedThreadPool());
		_server.createContext("/", this::serve);
		_server.start();
		_port = _server.getAddress().getPort();
	}

	private void serve(HttpExchange exchange) throws IOException {
		NSMutableDictionary headers = new NSMutableDictionary();
		for (Map.Entry<String, List<String>> h : exchange.getRequestHeaders().entrySet())
			headers.setObjectForKey(new NSArray(h.getValue()), h.getKey());
		byte[] body = exchange.getRequestBody().readAllBytes();
		WORequest request = new WORequest(exchange.getRequestMethod(), exchange.getRequestURI().toString(), exchange.getProtocol(), headers, new NSData(body), null);
		// the client's address, as a WebObjects adaptor hands it on
		request.setHeader(exchange.getRemoteAddress().getAddress().getHostAddress(), "x-webobjects-remote-addr");
		WOResponse response = dispatchRequest(request);
		for (Enumeration en = response.headers().keyEnumerator(); en.hasMoreElements();) {
			String key = (String) en.nextElement();
			for (Object value : (NSArray) response.headers().objectForKey(key))
				exchange.getResponseHeaders().add(key, (String) value);
		}
		for (Object cookie : response.cookies())
			exchange.getResponseHeaders().add("Set-Cookie", ((WOCookie) cookie).headerString());
		byte[] content = response.content().bytes();
		exchange.sendResponseHeaders(response.status(), content.length == 0 ? -1 : content.length);
		if (content.length > 0)
			exchange.getResponseBody().write(content);
		exchange.close();
	}

	/** Hands the request to the handler of its key, the default handler when it has none. */
	public WOResponse dispatchRequest(WORequest request) {
		_statisticsStore.recordTransaction();
		String key = request.requestHandlerKey();
		WORequestHandler handler = key == null ? null : requestHandlerForKey(key);
		if (handler == null)
			handler = defaultRequestHandler();
		try {
			return handler.handleRequest(request);
		} catch (Exception e) {
			return handleException(e, request.context() != null ? request.context() : new WOContext(request));
		}
	}

	public String name() {
		return getClass().getSimpleName();
	}

	public int port() {
		return _port;
	}

	public void terminate() {
		_isTerminating = true;
		if (_server != null)
			_server.stop(0);
	}

	public boolean isTerminating() {
		return _isTerminating;
	}

	public void registerRequestHandler(WORequestHandler handler, String key) {
		_requestHandlers.put(key, handler);
	}

	public WORequestHandler removeRequestHandlerForKey(String key) {
		return _requestHandlers.remove(key);
	}

	public WORequestHandler requestHandlerForKey(String key) {
		return _requestHandlers.get(key);
	}

	public void setDefaultRequestHandler(WORequestHandler handler) {
		_defaultRequestHandler = handler;
	}

	public WORequestHandler defaultRequestHandler() {
		return _defaultRequestHandler != null ? _defaultRequestHandler : requestHandlerForKey(componentRequestHandlerKey());
	}

	public String componentRequestHandlerKey() {
		return "wo";
	}

	public String directActionRequestHandlerKey() {
		return "wa";
	}

	public WOResourceManager resourceManager() {
		return _resourceManager;
	}

	public WOStatisticsStore statisticsStore() {
		return _statisticsStore;
	}

	public NSDictionary statistics() {
		return _statisticsStore.statistics();
	}

	public WOSessionStore sessionStore() {
		return _sessionStore;
	}

	public int activeSessionsCount() {
		return _sessionStore.count();
	}

	/**
	 * The host only goes into a field that nothing here reads, unlike WebObjects, where mail
	 * delivery takes its SMTP host from the application.
	 */
	public void setSMTPHost(String host) {
		_smtpHost = host;
	}

	public void setApplicationBaseURL(String url) {
		_applicationBaseURL = url;
	}

	public String applicationBaseURL() {
		return _applicationBaseURL;
	}

	public void setFrameworksBaseURL(String url) {
		_frameworksBaseURL = url;
	}

	public String frameworksBaseURL() {
		return _frameworksBaseURL;
	}

	/**
	 * Nothing here reads the stored size, unlike WebObjects, where it bounds how many pages each
	 * session keeps for backtracking.
	 */
	public void setPageCacheSize(int size) {
		_pageCacheSize = size;
	}

	/**
	 * Stored and never read, unlike WebObjects, where it bounds the cache of pages kept as
	 * permanent for each session.
	 */
	public void setPermanentPageCacheSize(int size) {
		_permanentPageCacheSize = size;
	}

	public void setPageRefreshOnBacktrackEnabled(boolean enabled) {
		_pageRefreshOnBacktrackEnabled = enabled;
	}

	public boolean isPageRefreshOnBacktrackEnabled() {
		return _pageRefreshOnBacktrackEnabled;
	}

	public void setSessionTimeOut(Number seconds) {
		_sessionTimeOut = seconds;
	}

	public Number sessionTimeOut() {
		return _sessionTimeOut;
	}

	/**
	 * Stored only; templates are read again for every response whatever the flag, unlike
	 * WebObjects, which caches parsed templates when caching is enabled.
	 */
	public void setCachingEnabled(boolean enabled) {
		_cachingEnabled = enabled;
	}

	/**
	 * Stored only: the server's cached thread pool runs requests at the same time whatever the
	 * flag, unlike WebObjects, which handles one request at a time while this is false.
	 */
	public void setAllowsConcurrentRequestHandling(boolean allows) {
		_allowsConcurrentRequestHandling = allows;
	}

	public boolean shouldRestoreSessionOnCleanEntry(WORequest request) {
		return false;
	}

	/** A session of the class named Session, else a WOSession. */
	public WOSession createSessionForRequest(WORequest request) {
		Class sessionClass = classWithName("Session");
		try {
			if (sessionClass != null && WOSession.class.isAssignableFrom(sessionClass))
				return (WOSession) sessionClass.getConstructor().newInstance();
			return new WOSession();
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	/** Ends the session's request and keeps it for the next one, unless it is terminating. */
	public void saveSessionForContext(WOContext context) {
		if (context.hasSession()) {
			context.session().sleep();
			_sessionStore.checkInSessionForContext(context);
		}
	}

	/** The wosid cookie of a session that keeps its id in cookies. */
	public void addSessionCookie(WOResponse response, WOContext context) {
		if (context.hasSession() && context.session().storesIDsInCookies() && !context.session().isTerminating())
			response.addCookie(new WOCookie("wosid", context.session().sessionID(), context.request().adaptorPrefix() + "/" + name() + ".woa", null, -1, false));
	}

	public WOComponent lastPageOfSession(WOSession session) {
		return session._lastPage;
	}

	/** The component class of that simple name, made for the context. */
	public WOComponent pageWithName(String name, WOContext context) {
		Class c = name == null ? null : classWithName(name);
		if (c == null || !WOComponent.class.isAssignableFrom(c))
			throw new IllegalArgumentException("Cannot find the component named " + name);
		try {
			return (WOComponent) c.getConstructor(WOContext.class).newInstance(context);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	public void appendToResponse(WOResponse response, WOContext context) {
		if (context.page() != null)
			context.page().appendToResponse(response, context);
	}

	private static WOResponse errorPage(int status, String title, String text) {
		WOResponse response = new WOResponse();
		response.setStatus(status);
		response.setHeader("text/html", "content-type");
		response.setContent("<html><head><title>" + title + "</title></head><body><h1>" + title + "</h1>" + WOMessage.stringByEscapingHTMLString(text) + "</body></html>");
		return response;
	}

	public WOResponse handleException(Exception exception, WOContext context) {
		return errorPage(500, "Error", String.valueOf(exception));
	}

	public WOResponse handleSessionCreationErrorInContext(WOContext context) {
		return errorPage(200, "Session Creation Error", "The session could not be created.");
	}

	public WOResponse handleSessionRestorationErrorInContext(WOContext context) {
		return errorPage(200, "Session Restoration Error", "Your session has timed out.");
	}

	public WOResponse handlePageRestorationErrorInContext(WOContext context) {
		return errorPage(200, "Page Restoration Error", "The page is no longer available.");
	}

	/** No answer of its own: the handler then answers with its error response. */
	public WOResponse handleActionRequestError(WORequest request, Exception exception, String reason, WORequestHandler handler, String actionClassName,
			String actionName, Class actionClass, WOAction action) {
		return null;
	}
}
