// Stand-in for the AIML engine's input normalizer.
package aiml;

import java.util.Locale;

public class Normalizer {
    /** Uppercases, drops apostrophes, turns other punctuation into spaces, keeps . ! ? and collapses spaces. */
    public String a(String text) {
        if (text == null) {
            return "";
        }
        String t = text.toUpperCase(Locale.ROOT).replace("'", "").replace("\u2019", "");
        return t.replaceAll("[^\\p{L}\\p{M}\\p{N}.!?]+", " ").trim();
    }

    /** Like a(String) but also removes the sentence ends, leaving only words separated by one space. */
    public String normalizeWords(String text) {
        return a(text).replaceAll("[.!?]+", " ").replaceAll("\\s+", " ").trim();
    }
}
