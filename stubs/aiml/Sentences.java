// Stand-in for the AIML engine's text helper: splits normalized input into sentences.
package aiml;

import java.util.ArrayList;

public class Sentences {
    /** Splits on . ! and ?, trims each piece and drops empty ones. */
    public static String[] split(String text) {
        ArrayList<String> out = new ArrayList<>();
        if (text != null) {
            for (String piece : text.split("[.!?]+")) {
                piece = piece.trim();
                if (!piece.isEmpty()) {
                    out.add(piece);
                }
            }
        }
        return out.toArray(new String[0]);
    }
}
