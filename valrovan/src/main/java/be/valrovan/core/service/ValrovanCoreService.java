package be.valrovan.core.service;

import be.valrovan.core.utils.WDLLog;
import be.valrovan.service.DLServiceInterface;
import be.valrovan.service.DLServiceManager;
import be.valrovan.service.DLServiceNotAvailableException;

import java.util.logging.Logger;

/**
 * Service entry for Valrovan Core, registered with the service manager when the class loads.
 */
public class ValrovanCoreService implements DLServiceInterface{
    private static Logger _logger;

    static {
        // Registration happens before the logger is set, so a call made during registration would
        // see a null _logger.
        DLServiceManager.getInstance().setService(new ValrovanCoreService(), "ValrovanCore");
        _logger=WDLLog.getLoggerForFoundation(ValrovanCoreService.class);
    }


    public String serviceVersion() {
        // The version is looked up under the same "ValrovanCore" name used for registration.
        return DLServiceManager.getInstance().getVersionOfFramework("ValrovanCore");
    }

    public String serviceName() {
        return "ValrovanCore";
    }


    /*
     * Do nothing
     * @see be.valrovan.service.DLServiceInterface#testConfig()
     */
    public void testConfig() throws DLServiceNotAvailableException {
        // Never throws: this service has no external dependency to check.
        _logger.info("Test config service :"+serviceName()+" version:"+serviceVersion()+". (nothing to test)");
    }

    /**
     * Do nothing
     */
    public void initService() {
        _logger.info("Init service :"+serviceName()+" version:"+serviceVersion()+". (do nothing)");
    }


}
