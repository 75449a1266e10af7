/*
 * Adapts the platform android.widget.Magnifier to the Magnifier2 and MagnifierHandle interfaces.
 * isAvailable always reports false because SUPPORTED is fixed to false, yet create still builds a
 * platform magnifier for the view. The handle forwards show, update and dismiss, converting
 * between packed longs and floats or ints.
 */
package unnamed;

import android.view.View;
import android.widget.Magnifier;

public final class MagnifierFactory implements Magnifier2 {
    
    public static final boolean SUPPORTED;
    
    public static final MagnifierFactory Instance;
    
    static {
        SUPPORTED = false;
        Instance = new MagnifierFactory();
    }
    
    @Override
    public boolean isAvailable() {
        return SUPPORTED;
    }
    
    @Override
    public PlatformMagnifier create(View view, boolean useDefaults, long size, float cornerRadius, float elevation, boolean clippingEnabled, Density density, float zoom) {
        return new PlatformMagnifier(new Magnifier(view));
    }
    
    public static class PlatformMagnifier implements MagnifierHandle {
        
        public final Magnifier magnifier;
        
        public PlatformMagnifier(Magnifier magnifier) {
            this.magnifier = magnifier;
        }
        
        // The source position is packed as two float bit patterns in one long.
        @Override
        public void show(long sourceCenter, long magnifierCenter, float zoom) {
            // The high 32 bits become x and the low 32 bits become y; magnifierCenter and zoom are
            // not passed on.
            this.magnifier.show(Float.intBitsToFloat((int)(sourceCenter >> 32)), Float.intBitsToFloat((int)(sourceCenter & 0xFFFFFFFF)));
        }
        
        @Override
        public void update() {
            this.magnifier.update();
        }
        
        public final Magnifier getMagnifier() {
            return this.magnifier;
        }
        
        @Override
        public void dismiss() {
            this.magnifier.dismiss();
        }

        @Override
        public long getSize() {
            // Width goes in the high 32 bits and height in the low 32; the mask stops a negative
            // height from filling the high bits. Example: 100 by 50 packs to (100L << 32) | 50.
            return PackedSize.of(
                    (long)this.magnifier.getWidth() << 32 |
                            (long)this.magnifier.getHeight() & 0xFFFFFFFFL
            );
        }
    }
}
