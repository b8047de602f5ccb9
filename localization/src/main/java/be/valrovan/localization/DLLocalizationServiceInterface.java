/*
 * Declares the contract for a localization service: reading strings by key, optionally narrowed to
 * a named table and a language, storing values, managing the default language and per-table
 * dictionaries, and reloading from files. The write and dictionary-management methods declare
 * DLServiceMethodNotAvailableException, so callers must handle an implementation that does not
 * offer them.
 */
package be.valrovan.localization;

import be.valrovan.service.DLServiceInterface;
import be.valrovan.service.DLServiceMethodNotAvailableException;

import com.webobjects.foundation.NSArray;
import com.webobjects.foundation.NSDictionary;

public interface DLLocalizationServiceInterface extends DLServiceInterface {

    /**
     * As an interface field this constant is implicitly public, static and final, and identifies
     * the service.
     */
    static final public String SERVICE_KEY= "WDLLOCALIZATION";

    public abstract String get(String tableName, String key, String language);

    public abstract String get(String tableName, String key);
    
    public abstract String get(String key);
    
    public abstract boolean set(String key, String value, boolean overwrite) throws DLServiceMethodNotAvailableException;
    
    /**
     * The final flag here is named activate, not overwrite as in the other set overloads, so the
     * two flags are not interchangeable.
     */
    public abstract boolean set(String tableName, String key, String language, String value, boolean activate) throws DLServiceMethodNotAvailableException;

    public abstract boolean set(String tableName, String key, String value, boolean overwrite) throws DLServiceMethodNotAvailableException;

    public abstract String getDefaultLanguage();

    public abstract void setDefaultLanguage(String defaultLanguage);

    public abstract NSArray getLanguages();

    public abstract boolean createDictionary(String tableName) throws DLServiceMethodNotAvailableException;

    public abstract boolean deleteDictionary(String tableName) throws DLServiceMethodNotAvailableException;

    public NSDictionary getDefaultDictionary();

    public NSDictionary getDictionary(String tableName);

    public boolean hasLanguage(String language);

    public void reloadFiles();

}
