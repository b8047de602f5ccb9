package be.valrovan.language;

import com.webobjects.foundation.NSArray;

/**
 * Implemented by originals and their translations alike. An original reaches its translations
 * through getTranslations, and a translation reaches back through
 * getTranslatableInterface_original. Callers must allow for null from every lookup, including the
 * no-argument getTranslations. A null languageIsoCode marks an original, not a missing value.
 */
public interface WDLTranslatableInterface {

    /**
     * Returns true is this is an 'original' version of this object (i.e. not a translation of an original).
     *
     * This is calculated as languageIsoCode()==null
     *
     * @return true or false
     */
    public boolean isOriginal();

    /**
     * Returns the translatable translations for this interface.
     * @return null or WDLTranslatableInterface objects
     */
    public NSArray getTranslations();

    /**
     * Returns the translations for the language provided (if available)
     * @param isoCode the code of the language to return the translations for
     * @return translations or null (if not available)
     */
    public NSArray getTranslations(String isoCode);

    /**
     * Returns the translation for the language provided (if available)
     * @param isoCode the code of the language to return the translation for
     * @return translation or null (if not available)
     */
    public WDLTranslatableInterface getTranslatableInterface_Translation(String isoCode);

    /**
     * Returns the original for this translation (if available)
     * @return original or null (if not available)
     */
    public WDLTranslatableInterface getTranslatableInterface_original();

    /**
     * Returns the iso code of the language the record is in or null
     *
     * @return the iso code of the language the record is in or null if this record is untranslated
     */
    public String languageIsoCode();

}
