/*
 * Both payload getters return null for any payload and applyPayloadUpdate changes nothing, so
 * callers must expect null.
 */
package unnamed;

public final class PayloadStubs {
    public static byte[] getPayloadBytes(PayloadSource.Payload payload) {
        return null;
    }

    public static Format2 getPayloadMeta(PayloadSource.Payload payload) {
        return null;
    }

    public static void applyPayloadUpdate(PayloadSource.Payload payload, MediaItemInfo.Update update) {
        // stub
    }
}
