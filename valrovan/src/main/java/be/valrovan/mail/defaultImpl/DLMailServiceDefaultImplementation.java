/*
 * Logs each mail instead of sending it, writing the subject, the sender, the address dictionary
 * and then the body. The dated send methods never read the execution date, and the overloads
 * without a date pass null to them. The recipient-array form wraps its recipients under the "to"
 * key, so both content sends share one address format. Batch size is only stored, while the batch
 * index and the status never change.
 */
package be.valrovan.mail.defaultImpl;

import be.valrovan.core.utils.WDLLog;
import be.valrovan.mail.DLMailException;
import be.valrovan.mail.DLMailServiceInterface;
import be.valrovan.mail.WDLAlternativeMailComponent;
import be.valrovan.service.DLServiceManager;
import be.valrovan.service.DLServiceNotAvailableException;

import com.webobjects.appserver.WOComponent;
import com.webobjects.foundation.NSArray;
import com.webobjects.foundation.NSDictionary;
import com.webobjects.foundation.NSMutableDictionary;
import com.webobjects.foundation.NSTimestamp;

import java.util.logging.Logger;

/**
*       @pattern 	service
*		@features 	log the message
*/

public class DLMailServiceDefaultImplementation implements DLMailServiceInterface {

	
	public DLMailServiceDefaultImplementation() {
		// -1 until setBatchSize is called; in this class only getBatchSize reads the value.
		batchSize=-1;
	}
	
	public String serviceName() {
		return "MailInLoggingFile";
	}
	
	public String serviceVersion() {
		return DLServiceManager.getInstance().getVersionOfFramework("ValrovanCore");		
	}
	
	/** Test the config of "service"... 
	 */
	public void testConfig() throws DLServiceNotAvailableException {
		_logger.info("Test config service :"+serviceName()+" version:"+serviceVersion()+". (nothing to test)");
	}
	
	/** Init "service"... 
	 */
	public void initService() {
		_logger.info("Init service :"+serviceName()+" version:"+serviceVersion()+". (do nothing)");
	}

	public void send(String from, NSArray to, String subject, Object contentObj, NSTimestamp executionDate ) {
		NSMutableDictionary adresses = new NSMutableDictionary();
		// Recipients go under the "to" key, the only address key this form fills.
		adresses.setObjectForKey(new NSArray(to), "to");
		send(from, adresses, subject, contentObj, executionDate);
	}

	public void send(String from, NSDictionary adresses, String subject, Object content, NSTimestamp executionDate) {
		_logger.info("MAIL: "+subject);
		_logger.info("from:"+from);
		_logger.info("adresses:"+adresses);
		// Content is logged by type: a String as it is, a component through its generated
		// response, and anything else through toString.
		if (content instanceof String) {
			_logger.info((String)content);
		} else if (content instanceof WDLAlternativeMailComponent) {
			_logger.info(((WDLAlternativeMailComponent)content).generateResponse().contentString());
			_logger.info(((WDLAlternativeMailComponent)content).plainTextContent());
		} else if (content instanceof WOComponent) {
			_logger.info(((WOComponent)content).generateResponse().contentString());
		} else {
			_logger.info(content.toString());
		}		
	}

	public void sendAlternativeMail(String from, NSDictionary adresses, String subject, String text, String html, NSTimestamp executionDate) {
		_logger.info("MAIL: "+subject);
		_logger.info("from:"+from);
		_logger.info("adresses:"+adresses);
		// The HTML part is logged before the text part, the reverse of the parameter order.
		_logger.info(html);
		_logger.info(text);
	}
    
    public void sendTextMail(String from, NSDictionary adresses, String subject, String body, NSTimestamp executionDate) {
        _logger.info("MAIL: "+subject);
        _logger.info("from:"+from);
        _logger.info("adresses:"+adresses);
        _logger.info(body);
        _logger.info(body.toString());
    }
    
    public void sendHtmlMail(String from, NSDictionary adresses, String subject, String body, NSTimestamp executionDate) {
        _logger.info("MAIL: "+subject);
        _logger.info("from:"+from);
        _logger.info("adresses:"+adresses);
        _logger.info(body);
        _logger.info(body.toString());
    }

	public void send(String from, NSArray to, String subject, Object contentObj) throws DLMailException {
		// Passes a null execution date, which the dated version never reads.
		send(from, to, subject, contentObj, null );
	}

	public void send(String from, NSDictionary adresses, String subject, Object content) throws DLMailException {
		send(from, adresses, subject, content, null);
	}

	public void sendAlternativeMail(String from, NSDictionary adresses, String subject, String text, String html) {
		sendAlternativeMail( from, adresses, subject, text, html, null);
	}

	
	public void sendTextMail(String from, NSDictionary adresses, String subject, String body) {
		sendTextMail(from, adresses, subject, body, null);
	}
	public void sendHtmlMail(String from, NSDictionary adresses, String subject, String body) {
		sendHtmlMail(from, adresses, subject, body, null);
	}

	public String getServiceStatus() {
		// Always INACTIVE, because no method here changes _status.
		return _status;
	}
		
    public void setBatchSize(int aNewSize) {
        batchSize=aNewSize;
    }
    
    public int getBatchSize() {
        return batchSize;
    }
    public int getBatchIndex() {
        // Fixed at -1 whatever the batch size.
        return -1;
    }
    
    private String _status="INACTIVE";
	/**
	 * Every logged mail goes through this logger at info level.
	 */
	public static Logger _logger = WDLLog.getLoggerForFrameworkAndClass("ValrovanCore",DLMailServiceDefaultImplementation.class);
    private int batchSize;
}
