package runtime.holder;

/**
 * A session's settings.
 */
public final class SessionInfo {
}
