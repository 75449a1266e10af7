/*
 * Mutable holder for ten numeric sync settings, with one shared DEFAULT_CONFIG returned by
 * getDefault and by Companion.getDefault. Equality and hashing cover all ten fields, and toString
 * prints the hash, so two equal configs print the same. Every field has a setter, so changing
 * DEFAULT_CONFIG changes the defaults for every caller. Mutating any instance also changes its
 * hash while it sits in a hash-based collection.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SyncConfig {
    public static final int LIMIT = 8;
    public int capacity;
    public int seed;
    public float scaleX;
    public float scaleY;
    public float ratio;
    public int warmupCount;
    public int sampleSize;
    public int idleTimeoutMs;
    public int pollIntervalMs;
    public int sessionTimeoutMs;

    /**
     * Declared before DEFAULT_CONFIG, so it is created first. Its getDefault reads DEFAULT_CONFIG
     * only when called, after class initialization has set it.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * In milliseconds, 180_000 is 3 minutes, 10 * 250 is 2,500 and 30 * 60 * 1000 is 1,800,000,
     * i.e. 30 minutes.
     */
    public static final SyncConfig DEFAULT_CONFIG = new SyncConfig(
            1000,           // capacity
            42,             // seed
            1.0f,           // scaleX
            1.0f,           // scaleY
            0.25f,          // ratio
            500,            // warmupCount
            150,            // sampleSize
            180_000,        // idleTimeoutMs
            10 * 250,       // pollIntervalMs
            30 * 60 * 1000  // sessionTimeoutMs
    );

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final SyncConfig getDefault() {
            return SyncConfig.getDefault();
        }

        public Companion() {}
    }

    /**
     * Stores the arguments as given, with no range checks. The argument order matches the field
     * order used by equals and hashCode.
     */
    public SyncConfig(
            int capacity,
            int seed,
            float scaleX,
            float scaleY,
            float ratio,
            int warmupCount,
            int sampleSize,
            int idleTimeoutMs,
            int pollIntervalMs,
            int sessionTimeoutMs
    ) {
        this.capacity = capacity;
        this.seed = seed;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.ratio = ratio;
        this.warmupCount = warmupCount;
        this.sampleSize = sampleSize;
        this.idleTimeoutMs = idleTimeoutMs;
        this.pollIntervalMs = pollIntervalMs;
        this.sessionTimeoutMs = sessionTimeoutMs;
    }

    public static final SyncConfig getDefault() {
        return DEFAULT_CONFIG;
    }

    public final float getScaleY() {
        return scaleY;
    }

    public final float getScaleX() {
        return scaleX;
    }

    public final int getSessionTimeoutMs() {
        return sessionTimeoutMs;
    }

    public final int getSeed() {
        return seed;
    }

    public final int getCapacity() {
        return capacity;
    }

    public final int getWarmupCount() {
        return warmupCount;
    }

    public final int getSampleSize() {
        return sampleSize;
    }

    public final int getPollIntervalMs() {
        return pollIntervalMs;
    }

    public final int getIdleTimeoutMs() {
        return idleTimeoutMs;
    }

    public final float getRatio() {
        return ratio;
    }

    public final void setScaleY(float value) {
        this.scaleY = value;
    }

    public final void setScaleX(float value) {
        this.scaleX = value;
    }

    public final void setSessionTimeoutMs(int value) {
        this.sessionTimeoutMs = value;
    }

    public final void setSeed(int value) {
        this.seed = value;
    }

    public final void setCapacity(int value) {
        this.capacity = value;
    }

    public final void setWarmupCount(int value) {
        this.warmupCount = value;
    }

    public final void setSampleSize(int value) {
        this.sampleSize = value;
    }

    public final void setPollIntervalMs(int value) {
        this.pollIntervalMs = value;
    }

    public final void setIdleTimeoutMs(int value) {
        this.idleTimeoutMs = value;
    }

    public final void setRatio(float value) {
        this.ratio = value;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SyncConfig)) {
            return false;
        }
        SyncConfig syncConfig = (SyncConfig) obj;
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f. This matches
        // the floatToIntBits values used by hashCode, so equal objects hash alike.
        return this.capacity == syncConfig.capacity && this.seed == syncConfig.seed && Float.compare(this.scaleX, syncConfig.scaleX) == 0 && Float.compare(this.scaleY, syncConfig.scaleY) == 0 && Float.compare(this.ratio, syncConfig.ratio) == 0 && this.warmupCount == syncConfig.warmupCount && this.sampleSize == syncConfig.sampleSize && this.idleTimeoutMs == syncConfig.idleTimeoutMs && this.pollIntervalMs == syncConfig.pollIntervalMs && this.sessionTimeoutMs == syncConfig.sessionTimeoutMs;
    }

    public int hashCode() {
        // A 31-multiplier fold over the fields in constructor order, with floats taken through
        // their bit patterns. Int overflow wraps around, which only scrambles the hash further.
        return (((((((((((((((((this.capacity * 31) + this.seed) * 31) + Float.floatToIntBits(this.scaleX)) * 31) + Float.floatToIntBits(this.scaleY)) * 31) + Float.floatToIntBits(this.ratio)) * 31) + this.warmupCount) * 31) + this.sampleSize) * 31) + this.idleTimeoutMs) * 31) + this.pollIntervalMs) * 31) + this.sessionTimeoutMs;
    }

    public String toString() {
        // Gives SyncConfig@ followed by the decimal hash, e.g. SyncConfig@12345, rather than
        // identity-based output, so the text changes whenever a setter changes a field.
        return SyncConfig.class.getSimpleName() + "@" + hashCode();
    }
}
