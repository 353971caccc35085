// Stand-in for the AIML engine's global flags class: only the trace flag the chat screen sets.
package aiml;

public class Flags {
    public static boolean traceMode;
}
