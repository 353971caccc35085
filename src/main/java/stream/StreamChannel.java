package stream;

import runtime.holder.RequestOptions;

/**
 * A channel to an endpoint, plain or over SSL.
 */
public final class StreamChannel {
    public final RequestOptions endpoint;
    public final boolean useSsl;

    public StreamChannel(RequestOptions endpoint, boolean useSsl) {
        this.endpoint = endpoint;
        this.useSsl = useSsl;
    }
}
