/*
 * Adapts an Android ViewConfiguration to ViewConfigProvider. Touch slop and maximum fling velocity
 * are scaled values read from the wrapped instance, and the double-tap and long-press timeouts
 * come from the static platform values. On API 34 and newer, minimum fling velocity and scroll
 * friction come from ViewConfigApi34. Older releases fall back to ViewConfigProviderDefaults,
 * which receive this adapter.
 */
package unnamed;

import android.os.Build;
import android.view.ViewConfiguration;

public final class AndroidViewConfiguration implements ViewConfigProvider {

    public final ViewConfiguration viewConfig;

    public AndroidViewConfiguration(ViewConfiguration viewConfig) {
        this.viewConfig = viewConfig;
    }

    @Override
    public long getDoubleTapMinTime() {
        // Fixed 40 ms lower bound, not read from the platform.
        return 40L;
    }

    @Override
    public long getDoubleTapTimeout() {
        return ViewConfiguration.getDoubleTapTimeout();
    }

    @Override
    public long getLongPressTimeout() {
        return ViewConfiguration.getLongPressTimeout();
    }

    @Override
    public float getMaximumFlingVelocity() {
        return this.viewConfig.getScaledMaximumFlingVelocity();
    }

    @Override
    public float getMinimumFlingVelocity() {
        // The SDK check keeps ViewConfigApi34 from being reached on releases below 34, so the
        // defaults helper answers there instead.
        return Build.VERSION.SDK_INT >= 34 ? ViewConfigApi34.INSTANCE.b(this.viewConfig) : ViewConfigProviderDefaults.getMinimumFlingVelocity(this);
    }

    @Override
    public long getMinimumTouchTargetSize() {
        return ViewConfigProviderDefaults.getMinimumTouchTargetSize(this);
    }

    @Override
    public float getScrollFriction() {
        if (Build.VERSION.SDK_INT >= 34) {
            return ViewConfigApi34.INSTANCE.a(this.viewConfig);
        }
        return ViewConfigProviderDefaults.getScrollFriction(this);
    }

    @Override
    public float getTouchSlop() {
        return this.viewConfig.getScaledTouchSlop();
    }
}
