// Stand-in for the AIML engine's input normalizer (k9.b_2).
package k9;

import java.util.Locale;

public class b_2 {
    /** Uppercases, drops apostrophes, turns other punctuation into spaces, keeps . ! ? and collapses spaces. */
    public String a(String text) {
        if (text == null) {
            return "";
        }
        String t = text.toUpperCase(Locale.ROOT).replace("'", "").replace("\u2019", "");
        return t.replaceAll("[^\\p{L}\\p{M}\\p{N}.!?]+", " ").trim();
    }

    /** Like a(String) but also removes the sentence ends, leaving only words separated by one space. */
    public String b(String text) {
        return a(text).replaceAll("[.!?]+", " ").replaceAll("\\s+", " ").trim();
    }
}
