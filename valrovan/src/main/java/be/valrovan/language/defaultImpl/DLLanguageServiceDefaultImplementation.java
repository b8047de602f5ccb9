/*
 * Language service that delegates lookups to DLLanguage's static cache and lists the cached
 * languages sorted by English name. Because an unknown code is created and cached on lookup, with
 * all its names equal to the code, it later shows up in languages(). A null code gives null.
 * testConfig and initService only log.
 */
package be.valrovan.language.defaultImpl;

import be.valrovan.core.utils.WDLLog;
import be.valrovan.language.DLLanguageInterface;
import be.valrovan.language.DLLanguageServiceInterface;
import be.valrovan.service.DLServiceManager;
import be.valrovan.service.DLServiceNotAvailableException;

import com.webobjects.eocontrol.EOSortOrdering;
import com.webobjects.foundation.NSArray;

import java.util.logging.Logger;

public class DLLanguageServiceDefaultImplementation implements DLLanguageServiceInterface {
    public static final String NAME = "DefaultLanguageService";

    public DLLanguageInterface getLanguage(String lg) {
        return DLLanguage.getLanguage(lg);
    }

    /**
     * Compares the englishName key case-insensitively in ascending order, so the built-in set
     * lists Dutch, English, French, German, Italian, Spanish.
     */
    private EOSortOrdering sortOrderingForEnglishName() {
        return EOSortOrdering.sortOrderingWithKey("englishName", EOSortOrdering.CompareCaseInsensitiveAscending);
    }

    public NSArray languages() {
        // languagesDic returns a copy, so sorting works on a snapshot that later getLanguage calls
        // cannot change.
        return EOSortOrdering.sortedArrayUsingKeyOrderArray(DLLanguage.languagesDic().allValues(), new NSArray(sortOrderingForEnglishName()));
    }

    public String serviceName() {
        return NAME;
    }

    public String serviceVersion() {
        return DLServiceManager.getInstance().getVersionOfFramework("ValrovanCore");
    }

    public void testConfig() throws DLServiceNotAvailableException {
        _logger().info("Test config for service :" + serviceName() + " version:" + serviceVersion()
            + ". (nothing to test)");
    }

    public void initService() {
        _logger().info("Init service :" + serviceName() + " version:" + serviceVersion() + ". (do nothing)");
    }

    /*************************************************************************************************************
     * Lazily creates the logger of this service.
     ************************************************************************************************************/
    public Logger _logger() {
        // The static logger is created on the first call and shared by every instance afterwards.
        if (__logger == null)
            __logger = WDLLog.getLoggerForFoundation(DLLanguageServiceDefaultImplementation.class);
        return __logger;
    }

    private static Logger __logger;
}
