/*
 * Supplies retry settings by reading the app component's current online config on every call. It
 * falls back to RetryPolicy(30, 10, 60, 443) when that config or its retry policy is absent.
 */
package unnamed;

import org.zenvevex.belrotro.onlineconfig.model.OnlineConfigValue;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class DefaultRetryConfig implements RetryConfig {
    public static final Companion Companion = new Companion(null);

    @Override
    public int getMaxRetries() {
        return this.getConfig().getMaxRetries();
    }

    @Override
    public long getTimeoutMillis() {
        // getRetryCount returns the policy's getTimeoutMillis value, which is scaled by 1000 here,
        // so 10 becomes 10000.
        return this.getRetryCount() * 1000L;
    }

    public final int getRetryCount() {
        return this.getConfig().getTimeoutMillis();
    }

    public final RetryPolicy getConfig() {
        OnlineConfigValue config = (OnlineConfigValue)AppComponentAccess.getAppComponent().getSource().getValue();
        RetryPolicy policy;
        return config != null && (policy = config.getRetryPolicy()) != null ? policy : new RetryPolicy(30, 10, 60, 443);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }
    }
}
