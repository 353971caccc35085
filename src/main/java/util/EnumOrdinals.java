package util;

/**
 * Maps a call state to the ordinal of its phase: 1 (ringing) is 0, 2 (in call) is 1 and 3 (call
 * ended) is 2.
 */
public final class EnumOrdinals {
    private EnumOrdinals() {
    }

    public static int ordinal(int callState) {
        return callState - 1;
    }
}
