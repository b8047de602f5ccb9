/*
 * Loads the .strings property lists named in the localization config into one table keyed by file
 * name, and answers lookups from that table. Application files are read first, then each
 * framework's files, and a framework file with the same name is merged with the application's and
 * replaces it in the table. The table is built by initService or reloadFiles, or on the first
 * lookup if neither has run, and every lookup joins a table name with an ISO code to pick the
 * file. A missing file falls back to its English version, and a missing key returns the key
 * itself. Every write method refuses with an exception.
 */
package be.valrovan.localization.defaultImpl;

import be.valrovan.core.service.ValrovanCoreConfig;
import be.valrovan.core.utils.WDLLog;
import be.valrovan.core.utils.WDLToolBox;
import be.valrovan.localization.DLLocalizationServiceInterface;
import be.valrovan.service.DLServiceManager;
import be.valrovan.service.DLServiceMethodNotAvailableException;
import be.valrovan.service.DLServiceNotAvailableException;

import com.webobjects.foundation.NSArray;
import com.webobjects.foundation.NSDictionary;
import com.webobjects.foundation.NSMutableArray;
import com.webobjects.foundation.NSMutableDictionary;

import java.util.Enumeration;
import java.util.logging.Logger;

/**
* @pattern	service
* @features	personnalization
*			find in application resource and framework resources
* 			filter in 2 keys. One for framework, one for resoucres of application
*/

public class DLLocalizationServiceDefaultImplementation implements DLLocalizationServiceInterface {

	public static final String NAME = "ValrovanDefaultLocalization";

	public DLLocalizationServiceDefaultImplementation() {
		super();
	}

	public String serviceName() {
		return NAME;
	}

	public String serviceVersion() {
		// The version reported is the ValrovanCore framework's, as for the other default services.
		return DLServiceManager.getInstance().getVersionOfFramework("ValrovanCore");
	}

	/**
	 * Test the config of "service"... 
	 */
	public void testConfig() throws DLServiceNotAvailableException {
		_logger.info("Test config for service :" + serviceName() + " version:" + serviceVersion() + ". (nothing to test)");
	}

	/**
	 * Init "service"... 
	 */
	public void initService() {
		// Loads the table now; without this call the first lookup loads it.
		fillLocalizedDictionary();
	}

	public String get(String domain, String key, String iso) {
		// The file name is the table name followed by the ISO code, so get("DLLocalization", "ok",
		// "FR") reads the file loaded as DLLocalizationFR.
		return localizedString(key, domain + iso);
	}

	/**
	 * Table read by the lookups that name none: the framework's own labels.
	 */
	public static final String DEFAULT_TABLE = "DLLocalization";

	public String get(String tableName, String key) {
		// Uses the configured language until setDefaultLanguage sets another one.
		return get(tableName, key, getDefaultLanguage());
	}

	public String get(String key) {
		return get(DEFAULT_TABLE, key);
	}

	public boolean set(String key, String value, boolean overwrite) throws DLServiceMethodNotAvailableException {
		// Every write method throws, because the table is only ever filled from the loaded files.
		throw new DLServiceMethodNotAvailableException("set: the .strings files are read only");
	}

	public boolean set(String tableName, String key, String language, String value, boolean activate) throws DLServiceMethodNotAvailableException {
		throw new DLServiceMethodNotAvailableException("set: the .strings files are read only");
	}

	public boolean set(String tableName, String key, String value, boolean overwrite) throws DLServiceMethodNotAvailableException {
		throw new DLServiceMethodNotAvailableException("set: the .strings files are read only");
	}

	public boolean createDictionary(String tableName) throws DLServiceMethodNotAvailableException {
		throw new DLServiceMethodNotAvailableException("createDictionary: the .strings files are read only");
	}

	public boolean deleteDictionary(String tableName) throws DLServiceMethodNotAvailableException {
		throw new DLServiceMethodNotAvailableException("deleteDictionary: the .strings files are read only");
	}

	/**
	 * The configured default language unless one was set.
	 */
	public String getDefaultLanguage() {
		return _defaultLanguage != null ? _defaultLanguage : ValrovanCoreConfig.getConfig().defaultLanguage();
	}

	public void setDefaultLanguage(String defaultLanguage) {
		// Passing null makes getDefaultLanguage follow the config again.
		_defaultLanguage = defaultLanguage;
	}

	/**
	 * The ISO codes that end the names of the loaded files (table name + ISO code).
	 */
	public NSArray getLanguages() {
		NSMutableArray languages = new NSMutableArray();
		Enumeration en = localizedDictionarys().allKeys().objectEnumerator();
		while (en.hasMoreElements()) {
			String fileName = (String) en.nextElement();
			// Takes the last two characters, so DLLocalizationFR gives FR, while a file name with
			// no ISO suffix, such as Modules, gives es. Math.max keeps a name shorter than two
			// characters whole instead of throwing.
			String iso = fileName.substring(Math.max(0, fileName.length() - 2));
			// Several tables in one language yield that code once.
			if (!languages.containsObject(iso)) {
				languages.addObject(iso);
			}
		}
		return languages;
	}

	public boolean hasLanguage(String language) {
		return getLanguages().containsObject(language);
	}

	public NSDictionary getDictionary(String tableName) {
		// Null when no file is loaded under the table name plus the default language; unlike get,
		// this method has no English fallback.
		return (NSDictionary) localizedDictionarys().valueForKey(tableName + getDefaultLanguage());
	}

	public NSDictionary getDefaultDictionary() {
		return getDictionary(DEFAULT_TABLE);
	}

	public void reloadFiles() {
		fillLocalizedDictionary();
	}

	/**
	 * Null until setDefaultLanguage gives a value.
	 */
	private String _defaultLanguage;

	/*
	 * Les dictionary locaux ...
	 */
	private String localizedString(String value, String file) {
		String localized = null;
		try {
			// For file DLLocalizationFR with no loaded dictionary, the next step drops the last
			// two characters and tries DLLocalizationEN. A name shorter than two characters makes
			// substring throw, which the catch turns into the key.
			NSDictionary dictionary = (NSDictionary) localizedDictionarys().valueForKey(file);
			if (dictionary == null) {
				// No dictionary for this language: fall back to English
				dictionary = (NSDictionary) localizedDictionarys().valueForKey(file.substring(0, file.length() - 2) + "EN");
			}
			// A null dictionary throws here and lands in the catch, which returns the key itself;
			// so does a missing key in a loaded dictionary.
			localized = (String) dictionary.valueForKey(value);
			if (localized == null) {
				localized = value;
			}
		} catch (Exception e) {
			// Every failure lands here, including a missing dictionary and a value that is not a
			// String, and the caller gets the key back.
			_logger.info("no translation for " + value + " in " + file);
			localized = value;
		}
		return localized;
	}

	private NSDictionary localizedDictionarys() {
		// If the config has no file list, the field stays null and each later call tries the load
		// again.
		if (_localizedDictionarys == null) {
			fillLocalizedDictionary();
		}
		return _localizedDictionarys;
	}

	public void fillLocalizedDictionary() {
		_logger.info("Fill localized dictionaries");
		DLLocalizationServiceDefaultImplementationConfig config = DLLocalizationServiceDefaultImplementationConfig.getConfig(); // retreive config service
		NSDictionary localizationFiles = config.localizationFiles(); 
		NSMutableDictionary dictionaries = new NSMutableDictionary();

		// Returns before the field is assigned, so a reload with no file list keeps the previously
		// loaded table.
		if (localizationFiles == null) {
			_logger.info("... fillLocalizedDictionary localizationFiles dictionary not found...\n\n");
			return;
		}

		// APPLICATION localisation
		NSArray applicationArray = (NSArray) localizationFiles.valueForKey("application");
		// Application files are stored first so that the framework loop below can find each one by
		// name and merge it.
		if (applicationArray != null) {
			Enumeration en = applicationArray.objectEnumerator();
			while (en.hasMoreElements()) {
				String fileName = (String) en.nextElement(); // p.ex : Modules
				try {
					NSDictionary aDict = (NSDictionary) WDLToolBox.propertyListFromFilenameAndFramework(fileName + ".strings", null);
					// Dictionaries are keyed by file name only; a framework file with the same
					// name keeps the keys of this one over its own.
					dictionaries.setObjectForKey(aDict, fileName);
					_logger.info("... Read " + fileName + " in application resources ... [ OK ]");
				} catch (Exception e) {
					// A file that fails is skipped and the remaining files still load.
					_logger.warning("... Read " + fileName + " in application resources ... [ FAILED ]");
					_logger.warning(WDLLog.exceptionStackTrace(e));
				}
			}
		}

		// FRAMEWORK localisation
		NSArray frameworkArray = (NSArray) localizationFiles.valueForKey("frameworks");
		if (frameworkArray != null) {
			Enumeration en = frameworkArray.objectEnumerator();
			while (en.hasMoreElements()) {
				// Each entry is a dictionary holding a framework name and a list of file names.
				NSDictionary frameworkDictionary = (NSDictionary) en.nextElement();
				String name = (String) frameworkDictionary.valueForKey("name");
				// Resources of ValrovanFoundation are read from ValrovanCore
				if (name.equals("ValrovanFoundation")) {
					name = "ValrovanCore";
				}
				NSArray fileArray = (NSArray) frameworkDictionary.valueForKey("files");
				Enumeration fileEn = fileArray.objectEnumerator();
				while (fileEn.hasMoreElements()) {
					String fileName = (String) fileEn.nextElement(); // p.ex : Modules
					try {
						NSDictionary aDict = (NSDictionary) WDLToolBox.propertyListFromFilenameAndFramework(fileName + ".strings", name);
						// A null result means the framework has no such file; an application file
						// of that name then stays in the table unmerged.
						if (aDict != null) {
							// the application's file of the same name personalizes this one
							NSDictionary applicationDict = (NSDictionary) dictionaries.objectForKey(fileName);
							if (applicationDict != null) {
								// The merge works on a mutable copy of the framework dictionary,
								// with the application dictionary supplying the override values.
								aDict = WDLToolBox.setDictionaryOverridedValues(new NSMutableDictionary(aDict), applicationDict);
							}
							dictionaries.setObjectForKey(aDict, fileName);
							_logger.info("Read " + fileName + ".strings in framework " + name + " resources ... [ OK ]");
						} else {
							_logger.warning("Read " + fileName + ".strings in framework " + name + " resources ... [ FAILED ] (it seems this file doesn't exists.)");
						}
					} catch (Exception e) {
						_logger.warning("Read " + fileName + ".strings in framework " + name + " resources ... [ FAILED ]");
						_logger.warning(WDLLog.exceptionStackTrace(e));
					}
				}
			}
		}
		// The field is assigned only after all files are read, so until then localizedDictionarys
		// returns the previous table.
		_localizedDictionarys = new NSDictionary(dictionaries);
	}

	private NSDictionary _localizedDictionarys;

	private static Logger _logger = WDLLog.getLoggerForFoundation(DLLocalizationServiceDefaultImplementation.class);
}
