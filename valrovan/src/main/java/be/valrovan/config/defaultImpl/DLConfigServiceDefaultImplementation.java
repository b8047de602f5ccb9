/*
 * Provides the configuration service by merging DefaultApplication.conf with Application.conf into
 * one dictionary, held in a static field so every instance sees the same config. loadConfig or
 * reloadConfig must run before getConfigDictionary or testConfig, which otherwise see no config.
 * After each load, when a backup directory is configured, Application.conf is compared with the
 * copy saved at the previous load. Differences are logged and archived, and the current text
 * becomes the new saved copy.
 */
package be.valrovan.config.defaultImpl;

import be.valrovan.config.DLConfigServiceInterface;
import be.valrovan.core.service.ValrovanCoreConfig;
import be.valrovan.core.utils.WDLDate;
import be.valrovan.core.utils.WDLLog;
import be.valrovan.core.utils.WDLToolBox;
import be.valrovan.core.woapp.WDLApplication;
import be.valrovan.service.DLServiceManager;
import be.valrovan.service.DLServiceNotAvailableException;

import com.webobjects.appserver.WOApplication;
import com.webobjects.foundation.NSData;
import com.webobjects.foundation.NSDictionary;
import com.webobjects.foundation.NSMutableDictionary;
import com.webobjects.foundation.NSTimestamp;

import java.util.logging.Logger;

/**
 * Default implementation of the config service based on a <code>Application.conf</code>.
 * 
 */
public class DLConfigServiceDefaultImplementation implements DLConfigServiceInterface
{
	public static final String NAME = "App.conf config";
	
	public DLConfigServiceDefaultImplementation()
	{}
	
	public String serviceName() {
		return NAME;		
	}

	public String serviceVersion() {
		// Reports the version of the ValrovanCore framework as known to the service manager, not a
		// version of its own.
		return DLServiceManager.getInstance().getVersionOfFramework("ValrovanCore");
	}
	
	public void testConfig() throws DLServiceNotAvailableException {
		// Asks for the whole dictionary with a null domain, so this fails only when no config has
		// been loaded yet.
		if (getConfigDictionary(null) == null)
			throw new DLServiceNotAvailableException("Get config dictionary returns null !");
	}
	
	public void initService()
	{
		_logger().info("Init service :"+this.serviceName()+" version:"+this.serviceVersion()+". (do nothing)");
	}
	
	// * CONFIG
	//************************************************************************************************
	private static NSDictionary _appConf;
		
	/**
	 * Get dictionary of the application config object.
	 */
	public NSDictionary getConfigDictionary(String serviceDomain) {
		// A null domain returns the whole merged dictionary; otherwise the domain key must hold a
		// sub-dictionary, and calling this before loadConfig throws a NullPointerException.
		if (serviceDomain == null) {
			return _appConf;
		} else {
			return (NSDictionary) _appConf.valueForKey(serviceDomain);
		}
	}
	
	/**
	 * Loads the config
	 */
	public void loadConfig()
	{
		_appConf = getApplicationDictionaryWithDefaultValues();
		// Runs after the new dictionary is in place; its own failures are logged inside and never
		// undo the load.
		checkApplicationConfDifferences();
	}
	
	/**
	 * Reloads the config. Only for the default implementation.
	 */
	public void reloadConfig() {
		loadConfig();
	}
	
	private NSDictionary getApplicationDictionaryWithDefaultValues()
	{

		try 
		{
			NSDictionary defaultApplicationConf = (NSDictionary)
						WDLToolBox.propertyListFromFilenameAndFramework("DefaultApplication.conf", null);
			
			// A missing defaults file is tolerated: only a warning is logged and an empty
			// dictionary becomes the base.
			if (defaultApplicationConf == null)
				_logger().warning("Cannot find DefaultApplication.conf in resources of WOApplication named :"+WOApplication.application().name());
			
			// The defaults are copied into a new mutable dictionary, and Application.conf's values
			// are then merged onto that copy.
			NSMutableDictionary dic = (defaultApplicationConf == null ? new NSMutableDictionary() : new NSMutableDictionary(defaultApplicationConf));
			
			NSDictionary specificDictionary = (NSDictionary)
				WDLToolBox.propertyListFromFilenameAndFramework("Application.conf", null);
			
			return WDLToolBox.setDictionaryOverridedValues(dic, specificDictionary);
		} catch (NullPointerException e) {
			throw new IllegalStateException("Oops, the DefaultApplication or Application configuration file cannot seem to be located! Sorry but these files are required to start!");
		}
	}
	
	//**************************************************************
	// * LOGGER
	//**************************************************************
	private static Logger __logger; 
	/**
	 * Accessor on logger.
	 * @return logger
	 */
	public Logger _logger() { if (__logger == null) __logger = WDLLog.getLoggerForFoundation(DLConfigServiceDefaultImplementation.class); return __logger; }
	
	/**
	 * Checks differences and warns if differences between old Application.conf
	 * and the new one. Also create a backup in the configBackupPath.
	 */
	public void checkApplicationConfDifferences()
	{
		// Without a backup directory the whole comparison and backup step is skipped.
		if (ValrovanCoreConfig.getConfig().configBackupPath() != null)
		{
			_logger().info("============================================");
			_logger().info("=== Check diff with Old Application.conf ===");
			_logger().info("============================================");
			
			// Read new conf
			try 
			{
				// The raw text is kept as well as the parsed dictionary because the text is what
				// gets saved and archived.
				String newApplicationConfString = WDLToolBox.stringFromFilenameAndFramework("Application.conf", null);
				NSDictionary dic = (NSDictionary) WDLToolBox.propertyListFromString(newApplicationConfString);
				
				// Read old conf
				String oldApplicationConfPath = ValrovanCoreConfig.getConfig().configBackupPath() + 
					"application" + WDLApplication.getWDLApplication().name() + ".conf";				

				// The saved copy sits at configBackupPath + "application" + app name + ".conf"
				// with no separator added, e.g. "/backup/" and app "Shop" give
				// "/backup/applicationShop.conf". Both variables stay null when no copy exists
				// yet; the comparison is then skipped, but the new text is still saved.
				String oldApplicationConfString = null;
				NSDictionary oldApplicationConf = null;
				try 
				{					
					// Bytes are decoded with the platform default charset, and the new text is
					// encoded the same way when it is saved.
					oldApplicationConfString = new String(WDLToolBox.readDataFromFileSystemPath(oldApplicationConfPath).bytes());		
					oldApplicationConf = (NSDictionary) WDLToolBox.propertyListFromString(oldApplicationConfString);	
				}catch (Exception e)
				{
					_logger().info("... No backup of previous Application.conf in  "+oldApplicationConfPath+" ... [ FAILED ]");
				}
				
				// compare
				if (oldApplicationConf != null && 
					!oldApplicationConf.equals(dic))
				{
					// The parsed dictionaries are compared rather than the text, so layout-only
					// edits do not count as differences.
					String differences = WDLToolBox.stringFromPropertyList(
						WDLToolBox.differences(dic, oldApplicationConf));
					_logger().info("****************************************");
					_logger().info("**** Differences in Application.conf****");					
					_logger().info("****************************************");

					// Create a conf backup file
					String backupPath = ValrovanCoreConfig.getConfig().configBackupPath()
						+ "backup_"
						+ WDLApplication.getWDLApplication().name()+ "_"
						+ WDLDate.dateInVCalStandard(new NSTimestamp()) + ".txt";

					// The archive is named with the app name and a vCal-format timestamp, and
					// holds the differences inside a comment block followed by the full old text.
					StringBuffer buf1 = new StringBuffer();
					buf1.append("/****** DIFFERENCES *****\n").append(differences).append("\n*/\n\n");			
					buf1.append(oldApplicationConfString);
					WDLToolBox.writeDataToFilePath(new NSData(buf1.toString().getBytes()), backupPath, true);
					_logger().info("**** Old Application.conf writed in "+backupPath+" ****");					
					_logger().info("****************************************");					
					_logger().info("*****     DIFFERENCES   *********");
					_logger().info(differences);
					_logger().info("****************************************");		

					// Build a summary of the differences and both confs
					StringBuffer buf = new StringBuffer();
					buf.append("DIFFERENCES:\n**********\n\n\n");
					buf.append(differences);
					buf.append("\n\n\nOLD app.conf:\n**********\n\n\n");
					buf.append(oldApplicationConfString); 
					buf.append("\n\n\n NEW app.conf:\n**********\n\n\n");
					buf.append(newApplicationConfString); 
				}
				
				// Save new config
				_logger().info("Write Application.conf in "+oldApplicationConfPath+"...");
				// Overwrites the saved copy with the current text on every run, so the next load
				// compares against this one.
				WDLToolBox.writeDataToFilePath(new NSData(newApplicationConfString.getBytes()), oldApplicationConfPath, true);
				_logger().info("[ OK ]");
				
			} catch (Exception e)
			{
				// Any failure in this step is logged with its stack trace and swallowed, so a
				// backup problem never stops config loading.
				_logger().info("[ FAILED ]");
				_logger().warning(WDLLog.exceptionStackTrace(e));				
			}
		}	
	}	
}
