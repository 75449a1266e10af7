/*
 * Holds two named marker tags and creates f0d instances. createMutex$default replaces z with false
 * when bit 0 of i is set, so i = 1 always gives createMutex(false).
 */
package unnamed;

public final class g0d {

    public static final Tag NO_OWNER = new Tag("NO_OWNER");

    public static final Tag ALREADY_LOCKED_BY_OWNER = new Tag("ALREADY_LOCKED_BY_OWNER");

    public static final zzc createMutex(boolean z) {
        return new f0d(z);
    }

    public static zzc createMutex$default(boolean z, int i, Object obj) {
        if ((i & 1) != 0) {
            z = false;
        }
        return createMutex(z);
    }

    public static final Tag getNoOwner() {
        return NO_OWNER;
    }
}
