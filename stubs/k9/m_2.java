// Stand-in for the AIML engine's text helper (k9.m_2): splits normalized input into sentences.
package k9;

import java.util.ArrayList;

public class m_2 {
    /** Splits on . ! and ?, trims each piece and drops empty ones. */
    public static String[] d(String text) {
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
