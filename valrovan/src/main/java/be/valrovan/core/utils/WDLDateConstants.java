/*
 * Holds the day and month name tables in six languages, all read by index: full, short and
 * one-letter day names with Sunday at index 0, and full and short month names with January at
 * index 0. names() builds each table once, during class initialization, by splitting a
 * space-separated string. capitalized() then derives the capital-letter month tables from the
 * lowercase ones. Static fields are set in textual order, so each derived table depends on its
 * source table being declared above it.
 */
package be.valrovan.core.utils;

import com.webobjects.foundation.NSArray;
import com.webobjects.foundation.NSMutableArray;

/**
 * Day and month names used by WDLDate, for 'EN', 'FR', 'NL', 'DE', 'ES' and 'IT'.
 * Days start on Sunday (index 0), months on January (index 0).
 */
public class WDLDateConstants
{
    /**
     * Each day table has seven entries, so one index picks the same day in every language; for
     * example, index 3 gives Wednesday, mercredi, woensdag, Mittwoch, miércoles and mercoledì.
     */
    public static final NSArray EnglishDays = names("Sunday Monday Tuesday Wednesday Thursday Friday Saturday");
    public static final NSArray FrenchDays = names("dimanche lundi mardi mercredi jeudi vendredi samedi");
    public static final NSArray DutchDays = names("zondag maandag dinsdag woensdag donderdag vrijdag zaterdag");
    public static final NSArray GermanDays = names("Sonntag Montag Dienstag Mittwoch Donnerstag Freitag Samstag");
    public static final NSArray SpanishDays = names("domingo lunes martes miércoles jueves viernes sábado");
    public static final NSArray ItalianDays = names("domenica lunedì martedì mercoledì giovedì venerdì sabato");

    /**
     * The Dutch and German short names have two letters and the others have three, so the width of
     * a short day name depends on the language.
     */
    public static final NSArray ShortEnglishDays = names("Sun Mon Tue Wed Thu Fri Sat");
    public static final NSArray ShortFrenchDays = names("dim lun mar mer jeu ven sam");
    public static final NSArray ShortDutchDays = names("zo ma di wo do vr za");
    public static final NSArray ShortGermanDays = names("So Mo Di Mi Do Fr Sa");
    public static final NSArray ShortSpanishDays = names("dom lun mar mié jue vie sáb");
    public static final NSArray ShortItalianDays = names("dom lun mar mer gio ven sab");

    /**
     * Letters repeat within a table (T for Tuesday and Thursday, S for Sunday and Saturday), so
     * only the index tells these days apart; a search by value such as containsObject cannot.
     */
    public static final NSArray FirstLetterEnglishDays = names("S M T W T F S");
    public static final NSArray FirstLetterFrenchDays = names("D L M M J V S");
    public static final NSArray FirstLetterDutchDays = names("Z M D W D V Z");
    public static final NSArray FirstLetterGermanDays = names("S M D M D F S");
    public static final NSArray FirstLetterSpanishDays = names("D L M M J V S");
    public static final NSArray FirstLetterItalianDays = names("D L M M G V S");

    /**
     * Month tables have twelve entries starting at January, so a calendar month numbered 1 to 12
     * must have 1 subtracted first; for example, month 8 is index 7: August, août, augustus.
     */
    public static final NSArray EnglishMonths = names("January February March April May June July August September October November December");
    public static final NSArray FrenchMonths = names("janvier février mars avril mai juin juillet août septembre octobre novembre décembre");
    public static final NSArray DutchMonths = names("januari februari maart april mei juni juli augustus september oktober november december");
    public static final NSArray GermanMonths = names("Januar Februar März April Mai Juni Juli August September Oktober November Dezember");
    public static final NSArray SpanishMonths = names("enero febrero marzo abril mayo junio julio agosto septiembre octubre noviembre diciembre");
    public static final NSArray ItalianMonths = names("gennaio febbraio marzo aprile maggio giugno luglio agosto settembre ottobre novembre dicembre");

    /**
     * This line reads FrenchMonths, which must already be set when it runs; moved above its source
     * table, it would pass null to capitalized() and class initialization would fail with a
     * NullPointerException. There are no English or German variants because those tables already
     * start with capitals.
     */
    public static final NSArray FrenchMonthsBeginningWithCapitalLetter = capitalized(FrenchMonths);
    public static final NSArray DutchMonthsBeginningWithCapitalLetter = capitalized(DutchMonths);
    public static final NSArray SpanishMonthsBeginningWithCapitalLetter = capitalized(SpanishMonths);
    public static final NSArray ItalianMonthsBeginningWithCapitalLetter = capitalized(ItalianMonths);

    public static final NSArray ShortEnglishMonths = names("Jan Feb Mar Apr May Jun Jul Aug Sep Oct Nov Dec");
    /**
     * Some short French entries are whole words (mars, mai, juin, août), so for those months the
     * short and full names are equal.
     */
    public static final NSArray ShortFrenchMonths = names("janv févr mars avr mai juin juil août sept oct nov déc");
    public static final NSArray ShortDutchMonths = names("jan feb mrt apr mei jun jul aug sep okt nov dec");
    public static final NSArray ShortGermanMonths = names("Jan Feb Mär Apr Mai Jun Jul Aug Sep Okt Nov Dez");
    public static final NSArray ShortSpanishMonths = names("ene feb mar abr may jun jul ago sep oct nov dic");
    public static final NSArray ShortItalianMonths = names("gen feb mar apr mag giu lug ago set ott nov dic");

    /**
     * The same order rule applies: each of these must stay below the short table it reads.
     */
    public static final NSArray ShortFrenchMonthsBeginningWithCapitalLetter = capitalized(ShortFrenchMonths);
    public static final NSArray ShortDutchMonthsBeginningWithCapitalLetter = capitalized(ShortDutchMonths);
    public static final NSArray ShortSpanishMonthsBeginningWithCapitalLetter = capitalized(ShortSpanishMonths);
    public static final NSArray ShortItalianMonthsBeginningWithCapitalLetter = capitalized(ShortItalianMonths);

    /**
     * String.split(" ") drops only trailing empty strings, so a double space inside the string
     * would add an empty name and shift every later index by one.
     */
    private static NSArray names(String spaceSeparatedNames)
    {
        return new NSArray(spaceSeparatedNames.split(" "));
    }

    /**
     * Only the first character is upper-cased and the rest is kept as is; for example, "février"
     * becomes "Février" and "mrt" becomes "Mrt". An empty name would make substring(0, 1) throw
     * StringIndexOutOfBoundsException.
     */
    private static NSArray capitalized(NSArray names)
    {
        // The result is a new array, so the lowercase source table is left as it was.
        NSMutableArray result = new NSMutableArray();
        for (int i = 0; i < names.count(); i++)
        {
            // The cast holds because names() filled every table with strings from split.
            String name = (String) names.objectAtIndex(i);
            result.addObject(name.substring(0, 1).toUpperCase() + name.substring(1));
        }
        return result;
    }
}
