/*
 * Resolves validation messages through the registered localization service. It tries the requested
 * language, then English, then the caller's default, and finally fills MessageFormat placeholders
 * from an argument array.
 */
package be.valrovan.localization.defaultImpl;

import be.valrovan.localization.DLLocalizationServiceInterface;
import be.valrovan.service.DLServiceManager;
import be.valrovan.service.DLServiceNotAvailableException;

import com.webobjects.foundation.NSArray;

import java.text.MessageFormat;

/**
* Utility class for localization.
* The access is done using the localization service
* 
*/
public class DLLocalizationUtil {

	public static final String DEFAULT_VALIDATION_DOMAIN = "WDLValidationLocalization";
	public static String getValidationLocalizedMessage(String key, String isoCode, NSArray msgArg, String defaultMessage) {
		return getValidationLocalizedMessage(DEFAULT_VALIDATION_DOMAIN, key, isoCode, msgArg, defaultMessage);
	}

	public static String getValidationLocalizedMessage(String domain, String key, String isoCode, NSArray msgArg, String defaultMessage) {
		String message = null;
		try {
			message = ((DLLocalizationServiceInterface) DLServiceManager.getInstance().getService(DLLocalizationServiceInterface.SERVICE_KEY)).get(domain, key, isoCode);
		} catch (DLServiceNotAvailableException e) {
			// A missing service leaves message null, which falls through to the English retry and
			// then the default.
			e.printStackTrace();
		}
		// The service returns the key itself when it has no translation, so a result equal to the
		// key also counts as missing.
		if (message == null || message.equals(key)) {
			// The English retry is skipped when English was the language already asked for.
			if (!isoCode.equals("EN")) {
				try {
					message = ((DLLocalizationServiceInterface) DLServiceManager.getInstance().getService(DLLocalizationServiceInterface.SERVICE_KEY)).get(domain, key, "EN");
				} catch (DLServiceNotAvailableException e) {
					e.printStackTrace();
				}
			}
		}
		// Do not find localized message, we take the defaultMessage
		if (message == null || message.equals(key)) {
			message = defaultMessage;
		}

		if (message == null) {
			message = "MESSAGE_KEY_NOT_FOUND";
		}

		if (msgArg != null) {
			// Formatting applies to whichever text was chosen, the default included: the pattern
			// "{0} is required" with arguments [name] gives "name is required".
			message = MessageFormat.format(message, msgArg.objects());
		}

		return message;
	}

}
