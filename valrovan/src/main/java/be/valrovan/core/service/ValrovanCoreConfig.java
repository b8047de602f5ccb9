package be.valrovan.core.service;

import be.valrovan.config.defaultImpl.WDLConfig;
import be.valrovan.core.utils.WDLToolBox;
import be.valrovan.core.woapp.WDLApplication;

import com.webobjects.foundation.NSDictionary;

import java.io.File;

/**
 * Per-service configuration for Valrovan Core; every getter reads a named parameter with a default,
 * so an absent key never throws here unless noted.
 */
public class ValrovanCoreConfig extends WDLConfig {

    static
    {
        // Registers the single instance under VALROVAN_CORE_NAME at class load, so getConfig() only
        // finds it after this class has been loaded.
        WDLConfig.setConfigForService(new ValrovanCoreConfig(), ValrovanCoreConfig.VALROVAN_CORE_NAME);
    }

    /** Retourne l'unique instance de la configuration de Valrovan Core */
    public static ValrovanCoreConfig getConfig() {
        // The cast holds because the static block registered a ValrovanCoreConfig under this name.
        return (ValrovanCoreConfig)getConfigForService(VALROVAN_CORE_NAME);
    }

    @Override
    public NSDictionary getDictionary() {
        // Settings come from the platform config service under the "ValrovanCore" key, not from a
        // local file.
        return WDLApplication.getConfigService().getConfigDictionary(VALROVAN_CORE_NAME);
    }



    // Les clefs documentes pour Valrovan Core :
    public static final String VALROVAN_CORE_NAME = "ValrovanCore"; // Le nom pour etre appeler par le service plateforme.
    /**
     * Same string as VALROVAN_CORE_NAME, so service name and config dictionary key cannot drift
     * apart.
     */
    public static final String DICTIONARY_KEY 	= VALROVAN_CORE_NAME; // Le nom de la clef de dictionnaire dans Application.config

    public static final String CONFIG_NAME                  = "configurationName";
    public static final String CONFIG_NAME_PRODUCTION       = "PROD";
    public static final String CONFIG_NAME_DEVELOPMENT      = "DEV";

    public String configurationName() {
        // No default here, so the result may be null when the key is absent.
        return (String)getSystemParameter(CONFIG_NAME, null, true, true);
    }

    public boolean isConfigurationForProduction(){
        // Prefix match, so names such as "PROD2" also count as production; throws
        // NullPointerException when configurationName() is null.
        return configurationName().startsWith(CONFIG_NAME_PRODUCTION);
    }

    /**
     * Application Style
     */
    public String applicationStyle() {
        return (String)getSystemParameter("applicationStyle","Contento", true, true);
    }

    /*
     * Retourne adresse SMTP du serveur
     */
    public String getSMTPHost() {
        return (String)getSystemParameter("WOSMTPHost", null, true, false);
    }

    /**
     * Chemin du repertoire de sauvegarde de la config
     * (a defaut, sous-repertoire AppConf du repertoire securise des objets MIME)
     */
    public String configBackupPath() {
        // An explicit configBackupPath wins; the secure MIME repository path is only a fallback.
        String configBackupPath = WDLToolBox.pathStringFromDictionaryPathString((String)getSystemParameter("configBackupPath", null, true, false));
        if (configBackupPath == null) {
            String oldPath = WDLToolBox.pathStringFromDictionaryPathString((String)getSystemParameter("mimeObjectServerSecureRepositoryPath", null, true, false));
            if (oldPath == null) {
                return null;
            } else {
                // Plain concatenation: the fallback path must already end with a separator, e.g.
                // "/data/mime/" gives "/data/mime/AppConf/".
                return oldPath+"AppConf"+File.separator;
            }
        } else {
            return configBackupPath;
        }
    }

    /**
     * Developer emails
     */
    public String developerEmail() {
        return (String)getSystemParameter("developerEmail", "dev@vendor.example", false, true);
    }

    public String developerFromEmail() {
        return (String)getSystemParameter("developerFromEmail", "dev@vendor.example", false, true);
    }

    /**
     * Administrator email
     */
    public String adminEmail() {
        return (String)getSystemParameter("adminEmail","dev@vendor.example", false, true);
    }
    public String adminFromEmail() {
        return (String)getSystemParameter("adminFromEmail","dev@vendor.example", false, true);
    }


    /**
     * Content type
     */
    public String contentTypeHeader() {
        // Yields "text/html; charset=UTF-8"; the charset part is shared by the three content-type
        // headers.
        return "text/html; "+defaultCharset();
    }

    public String contentTypeTextPlainHeader() {
        return "text/plain; "+defaultCharset();
    }

    public String contentTypeAlternativeHeader() {
        return "text/alternative; "+defaultCharset();
    }

    public String defaultCharset() {
        return "charset=UTF-8";
    }

    public String defaultEncoding() {
        return "UTF-8";
    }

    public String getServerBaseUrl() {
        // Defaults to the empty string rather than null, so callers can concatenate without a null
        // check.
        return (String) (getSystemParameter("serverBaseUrl", "", true, true));
    }

    public String getSecureServerBaseUrl() {
        return (String) (getSystemParameter("secureServerBaseUrl", "", true, true));
    }

    public String getAdaptorPrefix() {
        // A single trailing slash is trimmed, so "/cgi-bin/WebObjects/" and "/cgi-bin/WebObjects"
        // give the same prefix.
        String adaptorPrefix =(String) (getSystemParameter("adaptorPrefix", "/cgi-bin/WebObjects", true, true));
        if(adaptorPrefix.endsWith("/")){
            return adaptorPrefix.substring(0,adaptorPrefix.length()-1);
        }
        return adaptorPrefix;
    }

    public String defaultDA() {
        return (String)(getSystemParameter("defaultDA", "DirectAction/default", true, true));
    }

    public String getDefaultAfterLoginDA() {
        return (String)getSystemParameter("afterLoginDA",null, true, false);
    }


    public String defaultActionPageName() {
        return (String)(getSystemParameter("defaultActionPageName", "Main", true, true));
    }

    public String defaultLanguage() {
        return (String)getSystemParameter("defaultLanguage", "EN", true, true);
    }

    public String tmpDirPath() {
        return (String)getSystemParameter("tmpDirPath","/tmp/", true, true);
    }

    /*
     * Return the flag for storing the sessionID in the url or in a cookie
     */
    public boolean storeSessionIDInCookies() {
        // Boolean parsing: only "true" (any case) is true; any other text turns cookies off.
        return new Boolean((String)getSystemParameter("storeSessionIDInCookies","true", true, true)).booleanValue();
    }

    // Return the protocol://server:port/ for WebServerResources
    public String webResourceBaseUrl() {
        return (String)getSystemParameter("webResourceBaseUrl", null, true, false);
    }

    // Return file name for statistics log
    public String statisticsLogFile() {
        return (String)getSystemParameter("statisticsLogFile", null, true, false);
    }

    // Return password to use statistics
    public String statisticsPassword() {
        return (String)getSystemParameter("statisticsPassword", null, true, false);
    }

    public int totalMemoryForceTerminate() {
        // Integer parsing throws NumberFormatException on non-numeric text; the "0" default is
        // used only when the key is absent.
        return new Integer((String)getSystemParameter("totalMemoryForceTerminate", "0", true, true)).intValue();
    }

    public int garbageCollectionOnSessionCount() {
        return new Integer((String)getSystemParameter("garbageCollectionOnSessionCount", "0", true, true)).intValue();
    }



    public boolean flushResourceManagerDataCacheDuringGarbageCollection() {
        return new Boolean((String)getSystemParameter("flushResourceManagerDataCacheDuringGarbageCollection", "false", true, true)).booleanValue();
    }

    public boolean mailOnCreateSession() {
        return new Boolean((String)getSystemParameter("mailOnCreateSession", "false", true, true)).booleanValue();
    }

    public int batchSizeDefault(){
        return new Integer((String)getSystemParameter("batchSizeDefault", "10", true, true)).intValue();
    }

    public int fetchLimitDefault(){
        return new Integer((String)getSystemParameter("fetchLimitDefault", "100", true, true)).intValue();
    }

    public int fetchLimitIncrementDefault(){
        return new Integer((String)getSystemParameter("fetchLimitIncrementDefault", "100", true, true)).intValue();
    }

    public int pageCacheSize(){
        return new Integer((String)getSystemParameter("pageCacheSize", "20", true, true)).intValue();
    }

    public int permanentPageCacheSize(){
        return new Integer((String)getSystemParameter("permanentPageCacheSize", "5", true, true)).intValue();
    }

    public Integer sessionTimeOut(){
        // Returned boxed, unlike the other int getters; 3600 is the default in the parameter's own
        // units.
        return new Integer((String)getSystemParameter("sessionTimeOut", "3600", true, true));
    }

    public boolean cachingEnabled()  {
        return new Boolean((String)getSystemParameter("cachingEnabled", "false", true, true)).booleanValue();
    }

    public boolean allowsConcurrentRequestHandling(){
        return new Boolean((String)getSystemParameter("allowsConcurrentRequestHandling", "false", true, true)).booleanValue();
    }

    public boolean pageRefreshOnBacktrackEnabled(){
        return new Boolean((String)getSystemParameter("pageRefreshOnBacktrackEnabled", "true", true, true)).booleanValue();
    }

    public String getDateFormat(){
        // Format with % directives, e.g. "%d/%m/%y"; it may be null when configured so.
        return (String)getSystemParameter("dateFormat", "%d/%m/%y", true, false);
    }

    public String getSqlBuilderTestPath(){
        return (String)getSystemParameter("jUnitsPath", "/tmp/sqlBuilder.log", true, true);
    }

}
