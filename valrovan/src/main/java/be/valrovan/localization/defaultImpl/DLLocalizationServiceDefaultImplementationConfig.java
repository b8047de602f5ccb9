/*
 * Holds the localization service's settings, read from the config dictionary stored under
 * ValrovanLocalization, and registers a single instance under CONFIG_NAME.
 */
package be.valrovan.localization.defaultImpl;

import be.valrovan.config.defaultImpl.WDLConfig;
import be.valrovan.core.woapp.WDLApplication;

import com.webobjects.foundation.NSDictionary;

public class DLLocalizationServiceDefaultImplementationConfig extends WDLConfig {

	public static final String DICTIONARY_KEY = "ValrovanLocalization";
	public static final String CONFIG_NAME = "DLLocalizationServiceDefaultImplementationConfig";

	public static DLLocalizationServiceDefaultImplementationConfig getConfig() {
		// Calling this static method initializes the class first, so the static block below has
		// already registered the instance fetched here.
		return (DLLocalizationServiceDefaultImplementationConfig) getConfigForService(CONFIG_NAME);
	}

	/****** The dictionary I use to store configuration entries ******/
	@Override
	public NSDictionary getDictionary() {
		return WDLApplication.getConfigService().getConfigDictionary(DICTIONARY_KEY);
	}

	public NSDictionary localizationFiles() {
		return (NSDictionary) getSystemParameter("localizationFiles", new NSDictionary(), true, true);
	}

	/**
	 * Add this config to the list of Config.
	 */

	static {
		setConfigForService(new DLLocalizationServiceDefaultImplementationConfig(), CONFIG_NAME);
	}

}
