/*
 * Static pass-throughs to NativeMethods: one sends a byte range with a type code to a handle, and
 * two look up handles by layer name.
 */
package unnamed;

public class NativeBridge {
    public static final void update(long handle, byte[] bytes, int offset, int size, int type) {
        NativeMethods.update(handle, bytes, offset, size, type);
    }

    public static final NativeHandle getHandle(String layerName) {
        return NativeMethods.getHandle(layerName);
    }

    public static final NativeHandle getSecondaryHandle(String layerName) {
        return NativeMethods.getSecondaryHandle(layerName);
    }
}
