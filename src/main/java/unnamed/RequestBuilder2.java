/*
 * Fluent builder that collects request settings in public fields and passes them to RequestSpec in
 * build(). Each setter overwrites its field and returns the same builder, so calls can be chained
 * in any order, and the last call for a field wins.
 */
package unnamed;

import java.util.Map;

public final class RequestBuilder2 {
    public Map headers;
    public RequestPolicy policy;
    public long retryDelayMillis;
    public SpeakerConfig source;
    public long timeoutMillis;
    public String tag;
    public int attempts;
    public long maxAgeMillis;
    public long sizeBytes;

    /**
     * No range checks are made: zero or negative values are stored as given.
     */
    public final RequestBuilder2 setAttempts(int i) {
        this.attempts = i;
        return this;
    }

    public final RequestBuilder2 setHeaders(Map headers) {
        this.headers = headers;
        return this;
    }

    public final RequestBuilder2 setMaxAgeMillis(long j) {
        this.maxAgeMillis = j;
        return this;
    }

    public final RequestBuilder2 setPolicy(RequestPolicy policy) {
        this.policy = policy;
        return this;
    }

    public final RequestBuilder2 setRetryDelayMillis(long j) {
        this.retryDelayMillis = j;
        return this;
    }

    public final RequestBuilder2 setSizeBytes(long j) {
        this.sizeBytes = j;
        return this;
    }

    public final RequestBuilder2 setSource(SpeakerConfig speakerConfig) {
        this.source = speakerConfig;
        return this;
    }

    public final RequestBuilder2 setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public final RequestBuilder2 setTimeoutMillis(long j) {
        this.timeoutMillis = j;
        return this;
    }

    public final RequestSpec build() {
        // Fields that were never set keep Java defaults, 0 or null. The arguments are positional,
        // so any reordering of RequestSpec's parameters must be mirrored here. The final argument
        // is always null.
        return new RequestSpec(this.sizeBytes, this.source, this.tag, this.headers, this.policy, this.maxAgeMillis, this.timeoutMillis, this.retryDelayMillis, this.attempts, null);
    }
}
