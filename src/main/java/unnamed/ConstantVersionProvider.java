/*
 * Reports the same fixed version number on every call.
 */
package unnamed;

public final class ConstantVersionProvider implements VersionProvider {
    @Override
    public int getVersion() {
        return 70813;
    }
}
