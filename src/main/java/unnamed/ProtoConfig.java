/*
 * A protocol-buffers lite message holding an int, two ProtoEndpoint messages and a boolean, with
 * zzd as a bit field recording which ones were set. Each static setter stores its value and sets a
 * presence bit: 1 for the int, 2 and 4 for the two endpoints, and 8 for the boolean. dynamicMethod
 * answers the GeneratedMessageLite runtime's requests for instances and message info. The endpoint
 * getters fall back to the endpoint default instance when unset.
 */
package unnamed;

public final class ProtoConfig extends GeneratedMessageLite implements ProtoConfigOrBuilder {
    /**
     * The static block registers this shared default with the runtime, and newBuilder and
     * getDefaultInstance build on it.
     */
    private static final ProtoConfig DEFAULT_INSTANCE = new ProtoConfig();
    // Field names are resolved reflectively from the message info.
    private int zzd;
    private int zze;
    private ProtoEndpoint zzf;
    private ProtoEndpoint zzg;
    private boolean zzh;

    static {
        GeneratedMessageLite.registerDefaultInstance(ProtoConfig.class, DEFAULT_INSTANCE);
    }

    public static ProtoConfigBuilder newBuilder() {
        return (ProtoConfigBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static ProtoConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setMode(ProtoConfig config, int value) {
        config.zzd |= 1;
        config.zze = value;
    }

    public static void setPrimary(ProtoConfig config, ProtoEndpoint value) {
        // getClass() makes a null endpoint throw NullPointerException before any field changes.
        value.getClass();
        config.zzf = value;
        config.zzd |= 2;
    }

    public static void setEnabled(ProtoConfig config, boolean value) {
        config.zzd |= 8;
        config.zzh = value;
    }

    public static void setSecondary(ProtoConfig config, ProtoEndpoint value) {
        config.zzg = value;
        config.zzd |= 4;
    }

    @Override
    public final Object dynamicMethod(int method, Object arg0, Object arg1) {
        // After subtracting one, index 0 returns 1 (initialized), 2 returns the message info for
        // DEFAULT_INSTANCE, 3 a new ProtoConfig, 4 a new builder and 5 the default instance.
        int index = method - 1;
        if (index != 0) {
            if (index != 2) {
                if (index != 3) {
                    if (index != 4) {
                        if (index != 5) {
                            throw null;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new ProtoConfigBuilder(null);
                }
                return new ProtoConfig();
            }
            Object[] objects = {"", "", "", "", ""};
            return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
                    "",
                    objects);
        }
        return (byte) 1;
    }

    public final int getMode() {
        // Returns zze even when unset, which is 0 by default, so hasMode is needed to tell an
        // unset value from a stored 0.
        return this.zze;
    }

    public final ProtoEndpoint getPrimary() {
        // An unset endpoint reads as the default instance rather than null; there is a
        // hasSecondary check but no matching one for the primary endpoint.
        return this.zzf == null ? ProtoEndpoint.getDefaultInstance() : this.zzf;
    }

    public final ProtoEndpoint getSecondary() {
        return this.zzg == null ? ProtoEndpoint.getDefaultInstance() : this.zzg;
    }

    public final boolean isEnabled() {
        return this.zzh;
    }

    public final boolean hasMode() {
        return ((this.zzd & 1) != 0);
    }

    public final boolean hasEnabled() {
        return ((this.zzd & 8) != 0);
    }

    public final boolean hasSecondary() {
        return ((this.zzd & 4) != 0);
    }
}
