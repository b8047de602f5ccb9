/*
 * Checks the error pages of the exception handling service and the application's error handlers.
 * Each answer is rendered into a WOResponse to read its status and content. Time-outs and denials
 * give 403 and a missing page gives 404, and any text put into the body is HTML-escaped.
 */
package be.valrovan.exception.defaultImpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import be.valrovan.core.woapp.TestApplication;
import be.valrovan.core.woapp.WDLApplication;
import be.valrovan.exception.DLExceptionHandlingServiceInterface;

import com.webobjects.appserver.WOContext;
import com.webobjects.appserver.WOResponse;

import java.io.IOException;

import org.junit.Test;

public class ExceptionServiceTest {

	@Test
	public void errorPagesOfTheService() {
		DLExceptionHandlingServiceInterface service = WDLApplication.getExceptionHandlingService();
		WOContext context = TestApplication.context();
		WOResponse timeOut = service.sessionTimeOutResponse("DA/page", context).generateResponse();
		assertEquals(403, timeOut.status());
		assertTrue(timeOut.contentString().contains("SessionTimeOut"));
		// The reason is escaped into the body.
		WOResponse denied = service.accessDenied("<no>", "DA/page", context).generateResponse();
		assertEquals(403, denied.status());
		assertTrue(denied.contentString().contains("<BODY>&lt;no&gt;</BODY>"));
		WOResponse notFound = service.pageNotFound("a & 'b' \"c\"", context).generateResponse();
		assertEquals(404, notFound.status());
		assertTrue(notFound.contentString().contains("<BODY>a &amp; &#39;b&#39; &quot;c&quot;</BODY>"));
		// A null message is written out as the word null.
		assertTrue(service.pageNotFound(null, context).generateResponse().contentString().contains("<BODY>null</BODY>"));
		assertTrue(service.unsuccessfulAction("why", context).generateResponse().contentString().contains("<BODY>why</BODY>"));
		// The header/footer component name is only stored and read back.
		service.setHeaderFooterComponent("Frame");
		assertEquals("Frame", service.getHeaderFooterComponent());
	}

	@Test
	public void exceptionAndSessionErrorsGetTheStockAnswers() {
		WOContext context = TestApplication.context();
		WDLApplication app = TestApplication.application();
		// The application's handling of an exception answers 404, with the exception's class and
		// message in the page.
		WOResponse exception = app.handleException(new IllegalStateException("broken"), context);
		assertEquals(404, exception.status());
		assertTrue(exception.contentString().contains("java.lang.IllegalStateException: broken"));
		// Session creation, session restoration and page restoration errors each answer a stock
		// page named after the error.
		assertTrue(app.handleSessionCreationErrorInContext(context).contentString().contains("Session Creation Error"));
		assertTrue(app.handleSessionRestorationErrorInContext(context).contentString().contains("Session Restoration Error"));
		assertTrue(app.handlePageRestorationErrorInContext(context).contentString().contains("Page Restoration Error"));
	}

	@Test
	public void exceptionMessagePrefersTheCause() {
		DLExceptionHandlingServiceInterface service = WDLApplication.getExceptionHandlingService();
		// exceptionMessage reports the cause when there is one, as its class name and message. A
		// null exception gives a fixed text.
		assertEquals("java.io.IOException: disk", service.exceptionMessage(new RuntimeException("wrapper", new IOException("disk"))));
		assertEquals("java.lang.RuntimeException: alone", service.exceptionMessage(new RuntimeException("alone")));
		assertEquals("'null' exception", service.exceptionMessage(null));
	}
}
