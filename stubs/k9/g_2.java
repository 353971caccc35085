// Stand-in for the AIML engine's global flags class (k9.g_2): only the trace flag the chat screen sets.
package k9;

public class g_2 {
    public static boolean d_4;
}
