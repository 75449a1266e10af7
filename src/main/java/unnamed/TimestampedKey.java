/*
 * Pairs a key string with the millisecond time read once from the registry's clock at
 * construction. When no string is given, the key comes from the registry's id source.
 */
package unnamed;

public final class TimestampedKey {
    public final String key;
    public long timestamp;

    public TimestampedKey(KeyRegistry registry, String str) {
        this.key = str;
        this.timestamp = registry.getClock().currentTimeMillis();
    }

    public TimestampedKey(KeyRegistry registry, KeyOptions options) {
        this(registry, registry.getIdSource().nextId());
    }

    public TimestampedKey(KeyRegistry registry, String str, KeyOptions options) {
        this(registry, str);
    }
}
