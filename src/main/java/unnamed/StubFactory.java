/*
 * Three static methods that ignore their input: stubData and stubBytes return null, and stubApply
 * writes nothing.
 */
package unnamed;

public final class StubFactory {
    public static Format stubData(BundleSource.Bundleable input) {
        return null;
    }

    public static byte[] stubBytes(BundleSource.Bundleable input) {
        return null;
    }

    public static void stubApply(BundleSource.Bundleable input, ByteTarget.ByteSink output) {
    }
}
