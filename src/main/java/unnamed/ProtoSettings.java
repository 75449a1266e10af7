/*
 * A protobuf-lite style message holding a presence bit field, a mode code, a flag, a ratio, a list
 * and two strings, all exposed through read-only getters. A single default instance is registered
 * when the class loads and is returned by getDefaultInstance. dynamicMethod dispatches on a small
 * operation code and returns a byte, the schema info, a new message, a builder or the default
 * instance.
 */
package unnamed;

import java.util.List;

public final class ProtoSettings extends LiteMessage implements LiteMessageOrBuilder {
    /**
     * Shared default instance, registered in the static block below and returned for operation
     * code 6.
     */
    private static final ProtoSettings DEFAULT_INSTANCE = new ProtoSettings();

    // These field names are resolved reflectively through the message schema.
    private int zzd;

    private int zze;

    private boolean zzi;

    private double zzj;

    private LiteProtoList zzf = LiteMessage.emptyProtoList();

    private String zzg = "";

    private String zzh = "";

    static {
        LiteMessage.registerDefaultInstance(ProtoSettings.class, DEFAULT_INSTANCE);
    }

    public static ProtoSettings getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int method, Object arg0, Object arg1) {
        // Codes map as follows: 1 gives byte 1, 3 the schema info, 4 a new message, 5 a builder
        // and 6 the default instance. Code 2 and any other value reach throw null, which raises
        // NullPointerException.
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
                    return new ProtoSettingsBuilder(null);
                }
                return new ProtoSettings();
            }
            Object[] objects = {"", "", ModeVerifier.INSTANCE, "", ProtoSettings.class, "", "", "", ""};
            return LiteMessage.newMessageInfo(DEFAULT_INSTANCE,
                    "",
                    objects);
        }
        return (byte) 1;
    }

    public final double getRatio() {
        return zzj;
    }

    public final String getLabel() {
        return zzg;
    }

    public final String getDescription() {
        return zzh;
    }

    public final List getItems() {
        return zzf;
    }

    public final boolean isEnabled() {
        return zzi;
    }

    public final boolean hasRatio() {
        // Presence bits in zzd are 4 for mode, 8 for ratio and 0x10 for label; for example zzd =
        // 0x0C means mode and ratio are set but label is not.
        return (zzd & 8) != 0;
    }

    public final boolean hasLabel() {
        return (zzd & 0x10) != 0;
    }

    public final boolean hasMode() {
        return (zzd & 4) != 0;
    }

    public final int getModeValue() {
        int modeCode = DefaultMapper.fromCode(zze);
        // A mapped mode of 0 is reported as 1.
        return modeCode == 0 ? 1 : modeCode;
    }
}
