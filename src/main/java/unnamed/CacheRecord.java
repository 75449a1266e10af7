/*
 * Holds one keyed, titled record with its creation time, hidden flag and expiry time. Only
 * selected can change, and it starts false; the short constructor sets hidden false and expiresAt
 * 0.
 */
package unnamed;

public final class CacheRecord {
    public final String key;
    public final String title;
    public final long createdAt;
    public boolean selected;
    public final boolean hidden;
    public final long expiresAt;

    public CacheRecord(String key, String title, long createdAt, boolean hidden, long expiresAt) {
        this.key = key;
        this.title = title;
        this.createdAt = createdAt;
        this.selected = false;
        this.hidden = hidden;
        this.expiresAt = expiresAt;
    }

    public CacheRecord(String key, String title, long createdAt) {
        this(key, title, createdAt, false, 0L);
    }
}
