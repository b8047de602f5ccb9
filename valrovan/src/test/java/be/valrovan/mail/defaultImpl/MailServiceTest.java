/*
 * Drives each send form of the mail service of the shared application and reads the results from
 * the service's logger, captured per test, since the configured service writes each mail to the
 * log. AlternativeMail supplies both parts of a mixed mail: its plain text from plainTextContent
 * and its HTML from generateResponse.
 */
package be.valrovan.mail.defaultImpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import be.valrovan.core.woapp.TestApplication;
import be.valrovan.core.woapp.WDLApplication;
import be.valrovan.mail.DLMailServiceInterface;
import be.valrovan.mail.WDLAlternativeMailComponent;

import com.webobjects.appserver.WOResponse;
import com.webobjects.foundation.NSArray;
import com.webobjects.foundation.NSDictionary;

import java.util.List;

import org.junit.Test;

public class MailServiceTest {

	static class AlternativeMail implements WDLAlternativeMailComponent {
		public String plainTextContent() {
			return "plain part";
		}

		public WOResponse generateResponse() {
			WOResponse response = new WOResponse();
			response.setContent("<b>html part</b>");
			return response;
		}
	}

	@Test
	public void eachSendFormLogsTheMail() throws Exception {
		TestApplication.application();
		List<String> log = TestApplication.capture(DLMailServiceDefaultImplementation._logger);
		DLMailServiceInterface service = WDLApplication.getMailService();
		NSDictionary to = new NSDictionary(new NSArray("b@x.example"), "to");

		// A plain array of recipients is logged as a dictionary under the to key.
		service.send("a@x.example", new NSArray("b@x.example"), "plain", "text body");
		assertTrue(log.contains("MAIL: plain"));
		assertTrue(log.contains("adresses:{to = (\"b@x.example\"); }"));
		assertTrue(log.contains("text body"));

		// A mail component is rendered into HTML wrapped in html and body tags.
		WDLMailComponent page = new WDLMailComponent(TestApplication.context());
		page.setMailText("component body");
		service.send("a@x.example", to, "component", page, null);
		assertTrue(log.contains("<html><body>component body</body></html>\n"));

		service.send("a@x.example", to, "alternative", new AlternativeMail());
		assertTrue(log.contains("<b>html part</b>"));
		assertTrue(log.contains("plain part"));

		// The log is cleared so the check below sees only the three sends that follow.
		log.clear();
		service.sendAlternativeMail("a@x.example", to, "alt", "the text", "the html");
		service.sendTextMail("a@x.example", to, "txt", "a text");
		service.sendHtmlMail("a@x.example", to, "htm", "<i>html</i>");
		assertTrue(log.contains("the text") && log.contains("the html") && log.contains("a text") && log.contains("<i>html</i>"));
		// The service reports itself INACTIVE even though the mails still reach the log.
		assertEquals("INACTIVE", service.getServiceStatus());
	}

	@Test
	public void devMailGoesToTheDeveloper() {
		List<String> log = TestApplication.capture(DLMailServiceDefaultImplementation._logger);
		// sendDevMail sends the mail from and to the developer address.
		TestApplication.application().sendDevMail("dev subject", "dev body");
		assertTrue(log.contains("MAIL: dev subject"));
		assertTrue(log.contains("from:dev@vendor.example"));
		assertTrue(log.contains("adresses:{to = (\"dev@vendor.example\"); }"));
	}
}
