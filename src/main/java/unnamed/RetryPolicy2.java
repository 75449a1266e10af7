/*
 * Holds six mutable retry settings with value-based equality, hashing and copy. copyWithDefaults
 * builds a new policy field by field, taking each value from the source when its mask bit is set
 * and from the argument otherwise. equals and hashCode use all six fields, so changing a policy
 * through its setters while it sits in a hash-based collection changes its hash. DEFAULT is
 * created in the static initializer, and getDefault returns that shared, mutable instance.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class RetryPolicy2 {
    public int timeoutMs;
    public int maxRetries;
    public float backoffFactor;
    public float jitter;
    public int maxDelayMs;
    public int totalTimeoutMs;

    public RetryPolicy2(int timeoutMs, int maxRetries, float backoffFactor, float jitter, int maxDelayMs, int totalTimeoutMs) {
        this.timeoutMs = timeoutMs;
        this.maxRetries = maxRetries;
        this.backoffFactor = backoffFactor;
        this.jitter = jitter;
        this.maxDelayMs = maxDelayMs;
        this.totalTimeoutMs =totalTimeoutMs;
    }

    public static final RetryPolicy2 getDefault() {
        return DEFAULT;
    }

    /**
     * Mask bits 1, 2, 4, 8, 16 and 32 map to the six fields in declaration order. E.g. mask 5
     * keeps timeoutMs and backoffFactor from policyToCopy and takes maxRetries, jitter, maxDelayMs
     * and remainingTimeoutMs from the arguments; mask 0 uses only the arguments.
     */
    public static RetryPolicy2 copyWithDefaults(RetryPolicy2 policyToCopy, int timeoutMs, int maxRetries, float backoffFactor, float jitter, int maxDelayMs, int remainingTimeoutMs, int mask, Object unused) {
        if ((mask & 1) != 0) {
            timeoutMs = policyToCopy.timeoutMs;
        }

        if ((mask & 2) != 0) {
            maxRetries = policyToCopy.maxRetries;
        }

        if ((mask & 4) != 0) {
            backoffFactor = policyToCopy.backoffFactor;
        }

        if ((mask & 8) != 0) {
            jitter = policyToCopy.jitter;
        }

        if ((mask & 16) != 0) {
            maxDelayMs = policyToCopy.maxDelayMs;
        }

        if ((mask & 32) != 0) {
            // remainingTimeoutMs fills the totalTimeoutMs slot of the copy.
            remainingTimeoutMs = policyToCopy.totalTimeoutMs;
        }

        return policyToCopy.copy(timeoutMs, maxRetries, backoffFactor, jitter, maxDelayMs, remainingTimeoutMs);
    }

    public final int getTimeoutMs() {
        return this.timeoutMs;
    }

    public final void setTimeoutMs(int value) {
        this.timeoutMs = value;
    }

    public final int getMaxRetries() {
        return this.maxRetries;
    }

    public final void setMaxRetries(int value) {
        this.maxRetries = value;
    }

    public final float getBackoffFactor() {
        return this.backoffFactor;
    }

    public final void setBackoffFactor(float value) {
        this.backoffFactor = value;
    }

    public final float getJitter() {
        return this.jitter;
    }

    public final void setJitter(float value) {
        this.jitter = value;
    }

    public final int getMaxDelayMs() {
        return this.maxDelayMs;
    }

    public final void setMaxDelayMs(int value) {
        this.maxDelayMs = value;
    }

    public final int getTotalTimeoutMs() {
        return this.totalTimeoutMs;
    }

    public final void setTotalTimeoutMs(int value) {
        this.totalTimeoutMs = value;
    }




    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }

        /**
         * Delegates to the static getDefault, so both return the same DEFAULT instance.
         */
        public final RetryPolicy2 getDefault() {
            return RetryPolicy2.getDefault();
        }
    }

    public static final RetryPolicy2.Companion Companion;

    public static final RetryPolicy2 DEFAULT;
    public static final int DEFAULT_COUNT;


    public final RetryPolicy2 copy(int timeoutMs, int maxRetries, float backoffFactor, float jitter, int maxDelayMs, int totalTimeoutMs) {
        return new RetryPolicy2(timeoutMs, maxRetries, backoffFactor, jitter, maxDelayMs, totalTimeoutMs);
    }


    /**
     * Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0. This matches
     * floatToIntBits in hashCode, so equal policies hash alike.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof RetryPolicy2)) {
            return false;
        } else {
            RetryPolicy2 other2 = (RetryPolicy2)other;
            if (this.timeoutMs != other2.timeoutMs) {
                return false;
            } else if (this.maxRetries != other2.maxRetries) {
                return false;
            } else if (Float.compare(this.backoffFactor, other2.backoffFactor) != 0) {
                return false;
            } else if (Float.compare(this.jitter, other2.jitter) != 0) {
                return false;
            } else if (this.maxDelayMs != other2.maxDelayMs) {
                return false;
            } else {
                return this.totalTimeoutMs == other2.totalTimeoutMs;
            }
        }
    }

    @Override
    public int hashCode() {
        // Folds the six fields with multiplier 31 in declaration order; int overflow wraps
        // silently.
        int result = this.timeoutMs;
        result = result * 31 + this.maxRetries;
        result = result * 31 + Float.floatToIntBits(this.backoffFactor);
        result = result * 31 + Float.floatToIntBits(this.jitter);
        result = result * 31 + this.maxDelayMs;
        result = result * 31 + this.totalTimeoutMs;
        return result;
    }



    @Override
    public String toString() {
        // Prints only the simple class name and the hash, e.g. RetryPolicy2@123; field values do
        // not appear.
        return RetryPolicy2.class.getSimpleName() + "@" + hashCode();
    }

    static {
        Companion = new RetryPolicy2.Companion(null);
        DEFAULT_COUNT = 8;
        // DEFAULT has a 1000 ms timeout, 28 retries, backoff 2.0, jitter 1.0, a 60000 ms max delay
        // and a 1000 ms total. Setters called on it change what every later getDefault caller
        // sees.
        DEFAULT = new RetryPolicy2(1000, 28, 2.0F, 1.0F, 60000, 1000);
    }
}
