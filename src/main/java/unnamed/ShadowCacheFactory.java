/*
 * Returns a new DropShadowCache as the ShadowCache on each call.
 */
package unnamed;

public final class ShadowCacheFactory {

    final public static ShadowCache create() {
        return new DropShadowCache();
    }
}
