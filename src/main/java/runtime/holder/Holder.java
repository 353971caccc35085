package runtime.holder;

/**
 * Holds a session's transport.
 */
public final class Holder {
}
