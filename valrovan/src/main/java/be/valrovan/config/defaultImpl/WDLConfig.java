package be.valrovan.config.defaultImpl;

import be.valrovan.core.utils.WDLLog;
import be.valrovan.core.woapp.WDLApplication;
import be.valrovan.resource.project.DLProjectInterface;
import be.valrovan.resource.user.DLUserInterface;

import com.webobjects.appserver.WOContext;
import com.webobjects.foundation.NSArray;
import com.webobjects.foundation.NSDictionary;
import com.webobjects.foundation.NSKeyValueCoding;
import com.webobjects.foundation.NSMutableArray;
import com.webobjects.foundation.NSMutableDictionary;

import java.util.logging.Logger;

/**
 * Configuration objects are special objects that replace the classic
 * <code>Application.conf</code> file.
 * Subclasses provide the underlying dictionary through <code>getDictionary()</code>.
 */
public abstract class WDLConfig
{
	/**
	 * To set a new config for a service.
	 * @param config
	 * @param service
	 */
	public static void setConfigForService(WDLConfig config, String service)
	{
		// The shared registry is created lazily by both the setter and the getter, so lookups
		// before any registration return null rather than failing.
		if (_configDictionary == null)
			_configDictionary = new NSMutableDictionary();
		
		_configDictionary.takeValueForKey(config, service);
	}
	
	public static WDLConfig getConfigForService(String service)
	{
		if (_configDictionary == null)
			_configDictionary = new NSMutableDictionary();
		return (WDLConfig)_configDictionary.valueForKey(service);
	}
	
	/**
	 * Dictionary that stores all configs
	 */
	private static NSMutableDictionary _configDictionary;

	/**
	 * Accessor to a parameter stored in a project dictionary. The
	 * parameter is fetched from the current project of the context,
	 * then from the system parameters.
	 * Defaults can be a dictionary or a value.
	 * @param projectDictionaryKeyPath Keypath of the parameter in the project dictionary
	 * @param key Key to fetch in the <code>Application.conf</code>
	 * @param defaultValue Default value returned if the key is not found
	 * @param isMandatory If the key is mandatory
	 * @return Value stored in dictionary.
	 */
	protected Object getProjectParameter(String projectDictionaryKeyPath, String key, Object defaultValue, boolean isMandatory, WOContext context)
	{
		// Lookup order is project info dictionary, then system parameter; a null key path skips
		// the project level.
		DLProjectInterface p = WDLApplication.currentProject(context);
		if (p != null && projectDictionaryKeyPath != null)
		{			
			Object projectValue = p.infoDictionary().valueForKeyPath(projectDictionaryKeyPath);
			if (projectValue != null) return projectValue;
		}
		// Always passes isStatic false, because a project-dependent answer must not be cached
		// across contexts.
		return this.getSystemParameter(key, defaultValue, false, isMandatory);
	}
	
	/**
	 * Accessor to a parameter stored in a user dictionary. The
	 * parameter is fetched from the current user, then from the current project.
	 * Defaults can be a dictionary or a value.
	 * @param userDictionaryKeyPath Keypath of the parameter in the user dictionary
	 * @param projectDictionaryKeyPath Keypath of the parameter in the project dictionary
	 * @param key Key to fetch in the <code>Application.conf</code>
	 * @param defaultValue Default value returned if the key is not found
	 * @param isMandatory If the key is mandatory
	 * @return Value stored in dictionary.
	 */
	protected Object getUserParameter(String userDictionaryKeyPath, String projectDictionaryKeyPath, String key, Object defaultValue, boolean isMandatory, WOContext context)
	{
		DLUserInterface user = WDLApplication.currentUser(context);
		if (user != null && userDictionaryKeyPath != null)
		{			
			// The cast assumes user-level values are strings; any other type throws
			// ClassCastException.
			String userValue = (String) user.infoDictionary().valueForKeyPath(userDictionaryKeyPath);
			if (userValue != null) return userValue;
		}
		return this.getProjectParameter(projectDictionaryKeyPath, key, defaultValue, isMandatory, context);
	}
	

	/**
	 * Method to get parameter from a another source. Default is the classic dictionary.
	 * @param key Key to fetch in the <code>Application.conf</code>
	 * @param defaultValue Default value returned if the key is not found
	 * @param isStatic Specify if the value is cached
	 * @param isMandatory If the key is mandatory
	 * @return The object found in dictionary.
	 */
	protected Object getSystemParameter(String key, Object defaultValue, boolean isStatic, boolean isMandatory)
	{
		Object value = null;		
		
		// Fast mode for static keys
		if (isStatic)
		{
			// Cached keys store NSKeyValueCoding.NullValue for a missing value so the miss is
			// remembered and the dictionary is not read again.
			value = this.staticKeys.objectForKey(key);
					
			if (value != null)
			{
				if (value == NSKeyValueCoding.NullValue)
				{
					if (isMandatory)
						throw new RuntimeException("The parameter "+key+" is a mandatory parameter.");					
					return null;
				}				
				return value;
			}
		}
		
		// Read value from dictionary
		NSDictionary dic = this.getDictionary();
		if (dic != null) value = dic.valueForKey(key);
		
		// Log each key the first time it is read
		if (value != null)
		{
			if (!loadedKeys.containsObject(key))
			{
				// Logs only keys found in the dictionary, once per key per instance; the DEFAULT
				// tag appears when the stored value equals the supplied default.
				_logger.fine(key+":"+logValueFromDic(value)+ (value.equals(defaultValue) ? " [DEFAULT]" : ""));
				loadedKeys.addObject(key);
			}
		}
		
		// A default is applied only when the key is absent, and with isStatic the default itself
		// is cached, so a later call with another default still gets the first one.
		if (value == null && defaultValue != null)
			value = defaultValue;
		
		if (value == null && isMandatory)
			throw new RuntimeException("The parameter "+key+" is a mandatory parameter.");
				
		if (isStatic)
		{
			if (value == null)
				this.staticKeys.setObjectForKey(NSKeyValueCoding.NullValue, key);
			else
				this.staticKeys.setObjectForKey(value, key);
		}

		return value;		
	}
	
	/**
	 * Must return a NSDictionary.
	 */
	public abstract NSDictionary getDictionary();
	
	private String logValueFromDic(Object value)
	{
		// Collections are summarised by size or keys so large values do not flood the log.
		if (value instanceof NSArray) return "[ARRAY count:"+((NSArray)value).count()+"]";
		if (value instanceof NSDictionary) return "[DICTIONARY keys:"+((NSDictionary)value).allKeys()+"]";
		return value.toString();
	}
	
	
	private NSMutableArray loadedKeys = new NSMutableArray();
	private NSMutableDictionary staticKeys = new NSMutableDictionary();
	private static Logger _logger = WDLLog.getLoggerForFoundation(WDLConfig.class);
}
