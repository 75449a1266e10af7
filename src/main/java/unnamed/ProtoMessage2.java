/*
 * Protobuf-lite style message holding four strings and an int, read through getters, with one
 * shared default instance passed to f8p.y in the static block; getDefaultInstance and
 * newDefaultInstance both return that same instance.
 */
package unnamed;

public final class ProtoMessage2 extends f8p implements uap {
    private static final ProtoMessage2 DEFAULT_INSTANCE;
    public static ProtoMessage2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private int zzd;
    public static ProtoMessage2 newDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
    private int zzh;
    public final int getCount() {
        return this.zzh;
    }

    private String zze = "";
    private String zzf = "";
    private String zzg = "";
    private String zzi = "";

    public final String getValue() {
        return this.zzf;
    }
    public final String getDescription() {
        return this.zzi;
    }
    public final String getName() {
        return this.zze;
    }
    @Override
    public final Object D(int method, Object arg0, Object arg1) {
        // Dispatches on method - 1: 0 gives byte 1, 2 builds info from the default instance, 3 a
        // new message, 4 a builder, 5 the default instance; any other code, including 1, reaches
        // throw null and so raises NullPointerException.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return f8p.v(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", ""});
            case 3:
                return new ProtoMessage2();
            case 4:
                return new ProtoMessage2Builder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }

    static {
        DEFAULT_INSTANCE = new ProtoMessage2();
        f8p.y(ProtoMessage2.class, DEFAULT_INSTANCE);
    }
}
