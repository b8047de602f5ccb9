/*
 * Declares a service that finds a language by ISO code and lists its languages.
 */
package be.valrovan.language;

import be.valrovan.service.DLServiceInterface;

import com.webobjects.foundation.NSArray;

public interface DLLanguageServiceInterface extends DLServiceInterface {

    public static final String SERVICE_KEY = "DLLANGUAGE";

    /**
     * Holds the same value as SERVICE_KEY; interface fields are implicitly final.
     */
    public static String KEY_SERVICE_LANGUAGE = SERVICE_KEY;


    public DLLanguageInterface getLanguage(String isoCode);


    public NSArray languages();

}
