/*
 * Holds one session's endpoint options, configuration and SSL flag, and builds a StreamChannel
 * from the endpoint and flag at construction. clone makes a new instance from the same three
 * values, so the copy gets a fresh channel of its own. It then sets the copy's transport from the
 * endpoint's transportSource, not from this instance's transport field. No code here changes the
 * closed flag.
 */
package runtime.holder;

import stream.StreamChannel;
import task.CleanupTaskBase;

public final class SessionState implements Session {
    public final SessionInfo config;
    public final RequestOptions endpoint;
    public final StreamChannel channel;
    public boolean closed;
    public final boolean useSsl;
    public Holder transport;

    @Override
    public final Object clone() {
        RequestOptions e = this.endpoint;
        SessionInfo info = this.config;
        boolean sslFlag = this.useSsl;
        SessionState copy = new SessionState(e, info, sslFlag);
        RequestOptions ep = this.endpoint;
        copy.transport = ep.transportSource.transport;
        return copy;
    }

    public final class Fallback extends CleanupTaskBase {
        @Override
        public final void execute() {
            try {
                throw null;
            } catch (Throwable e) {
                throw null;
            }
        }

        protected Fallback() {
            super(null, null);
        }
    }

    public SessionState(RequestOptions endpoint, SessionInfo config, boolean sslFlag) {
        this.endpoint = endpoint;
        this.config = config;
        this.useSsl = sslFlag;
        // The channel is built from the same endpoint and flag, so every instance, clones
        // included, owns a separate channel.
        this.channel = new StreamChannel(endpoint, sslFlag);
    }
}
