/*
 * Exposes one shared INSTANCE whose static getters each call get() and return one value from the
 * resulting xhp. This class keeps no copy of that object, so every static call goes back through
 * provider.get().
 */
package unnamed;

import org.checkerframework.dataflow.qual.SideEffectFree;

public final class ConfigAccessor implements f2l {
    public static final ConfigAccessor INSTANCE = new ConfigAccessor();
    /**
     * Set once per instance. get() casts whatever this provider yields to xhp, so it must yield an
     * xhp or a ClassCastException follows.
     */
    public final f2l provider = h2l.b(new yhp());
    
    @Override
    public final xhp get() {
        return (xhp) provider.get();
    }
    
    @SideEffectFree
    public static double getScale() {
        return INSTANCE.get().b();
    }
    
    @SideEffectFree
    public static long getTimeoutMs() {
        return INSTANCE.get().c();
    }
    
    @SideEffectFree
    public static long getCacheSize() {
        return INSTANCE.get().d();
    }
    
    @SideEffectFree
    public static long getMaxAge() {
        return INSTANCE.get().f();
    }
    
    @SideEffectFree
    public static String getUserAgent() {
        return INSTANCE.get().e();
    }
    
    @SideEffectFree
    public static boolean isEnabled() {
        return INSTANCE.get().i();
    }
}
