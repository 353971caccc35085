package runtime.holder;

/**
 * Where a session connects; transportSource gives its transport.
 */
public final class RequestOptions {
    public RequestOptions transportSource;
    public Holder transport;
}
