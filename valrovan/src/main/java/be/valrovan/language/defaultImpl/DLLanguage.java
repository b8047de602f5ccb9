package be.valrovan.language.defaultImpl;

import be.valrovan.language.DLLanguageInterface;

import com.webobjects.foundation.NSDictionary;
import com.webobjects.foundation.NSMutableDictionary;

import java.io.Serializable;

/**
 * Example of language implementation. Be careful to override all functions { @see DLLanguageInterface } after making a copy of this file.
 * 
 */
public class DLLanguage implements Serializable, DLLanguageInterface {
    private String _isoCode;
    private String _englishName;

    /**
     * localizedName is accepted but not stored, so no accessor returns it.
     */
    DLLanguage(String isoCode, String englishName, String localizedName) {
        _isoCode = isoCode;
        _englishName = englishName;
    }

    /**
     * @return ISO 639-1 code
     */
    public String isoCode() {
        return _isoCode;
    }

    public boolean isEnglish() {
        // The comparison is case-sensitive, so "en" is not treated as English.
        return _isoCode.equals("EN");
    }

    public String languageString() {
        return _isoCode;
    }

    public String englishName() {
        return _englishName;
    }

    public String spPlusCode() {
        return _isoCode;
    }

    //////////////////////////////////////////////////////////////////////////////
    //////////////////////// Static utilities functions
    //////////////////////////////////////////////////////////////////////////////
    static synchronized NSDictionary languagesDic() {
        // a copy, so a listing is not changed under it by getLanguage
        return new NSDictionary(_languagesDic);
    }

    static synchronized DLLanguage getLanguage(String isoCode) {
    	if (isoCode == null) return null;
        // An unknown code creates a language whose names all equal the code, and that language is
        // cached. For example, "PT" gives englishName "PT".
        if (_languagesDic.valueForKey(isoCode) != null)
            return (DLLanguage) _languagesDic.valueForKey(isoCode);
        else {
            DLLanguage lg = new DLLanguage(isoCode, isoCode, isoCode); // the value of other language key behaves as the key
            // This write to the shared static dictionary happens on the first request for each
            // unknown code, one thread at a time.
            _languagesDic.setObjectForKey(lg, isoCode); // add the new language to the cached dictionary
            return lg;
        }
    }

    /**
     * NOTE key must be the isoCode
     */
    private static NSMutableDictionary _languagesDic = new NSMutableDictionary(
        new Object[] { new DLLanguage("FR", "French", "FR"), new DLLanguage("EN", "English", "EN"), new DLLanguage("NL", "Dutch", "NL"), new DLLanguage("DE", "German", "DE"),
                        new DLLanguage("ES", "Spanish", "ES"), new DLLanguage("IT", "Italian", "IT") },
        new Object[] { "FR", "EN", "NL", "DE", "ES", "IT" });
    private static final long serialVersionUID = 8365721556604169403L;
}
