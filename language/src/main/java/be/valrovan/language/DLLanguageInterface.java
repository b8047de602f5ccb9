/*
 * Describes one language by its codes and names, and whether it is English.
 */
package be.valrovan.language;

public interface DLLanguageInterface {
    public String spPlusCode();

    public String languageString();

    public String isoCode();

    public String englishName();

    public boolean isEnglish();
}
