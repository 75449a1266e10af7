/*
 * Value type for a session's name, region, token, type and expiry time, created through the
 * AutoValue-generated builder. A shared UTF-8 encoder is also exposed as a constant.
 */
package unnamed;

public abstract class SessionInfo {

    /**
     * Built once when the class loads and shared by every user of SessionInfo.
     */
    public static final Encoder encoder = (new EncoderBuilder().setCharset(Encodings.utf8Charset)).build();

    public static Builder builder() {
        return (new AutoValue_SessionInfo.Builder());
    }

    public abstract long getExpiresAt();

    public abstract String getName();

    public abstract String getRegion();

    public abstract String getToken();

    public abstract String getType();

    public abstract static class Builder {

        public abstract SessionInfo build();

        public abstract Builder setExpiresAt(long expiresAt);

        public abstract Builder setName(String name);

        public abstract Builder setRegion(String region);

        public abstract Builder setToken(String token);

        public abstract Builder setType(String type);
    }
}
