/*
 * Decides whether an update prompt may be shown from UpdateAppArgs' version code, message, mode
 * and interval plus a stored last-shown time. In mode 1 the interval must have passed and, after
 * recordShown, shouldShow stays false for that scheduler; mode 2 always passes and other modes
 * never do.
 */
package unnamed;

import androidx.fragment.app.FragmentManager;

import java.util.concurrent.TimeUnit;
import kotlin.text.StringsKt;

public final class PromptScheduler {

    public final PromptTimestampStore clock;
    /**
     * Held only in memory, unlike the stored last-shown time, so a new scheduler may show a mode-1
     * prompt again once the interval has passed.
     */
    public boolean hasShownPrompt;

    public PromptScheduler(PromptTimestampStore clock) {
        this.clock = clock;
    }

    public final boolean isDue(UpdateAppArgs config, long currentTimeMillis) {
        long lastShown = this.clock.getLastShownTime();
        // A current time before the stored one also counts as due. Example: 3600 s is 3,600,000
        // ms; last shown at 1,000,000, now 4,500,000 gives false, now 4,600,000 gives true.
        return currentTimeMillis < lastShown || currentTimeMillis - lastShown >= TimeUnit.SECONDS.toMillis(config.getIntervalSeconds());
    }

    public final void recordShown(UpdateAppArgs config, long currentTimeMillis) {
        // Only mode 1 records, since shouldShow ignores time for other modes.
        if (config.getMode() == 1) {
            this.clock.setLastShownTime(currentTimeMillis);
            this.hasShownPrompt = true;
        }
    }

    public final boolean shouldShow(UpdateAppArgs config, long currentTimeMillis) {
        int mode = config.getMode();
        if (mode == 1) {
            return !this.hasShownPrompt && isDue(config, currentTimeMillis);
        }
        return mode == 2;
    }

    /**
     * Requires a newer version code and a non-null message that is not blank, before any
     * fragment-manager check.
     */
    public final boolean canShowPrompt(FragmentManager supportFragmentManager, UpdateAppArgs config, long currentTimeMillis, int currentVersion) {
        if (config.getVersionCode() > currentVersion) {
            String message = config.getMessage();
            if (message != null && !StringsKt.isBlank(message) && isEligible(supportFragmentManager, config, currentTimeMillis)) {
                return true;
            }
        }
        return false;
    }

    public final boolean isEligible(FragmentManager supportFragmentManager, UpdateAppArgs config, long currentTimeMillis) {
        // Also false while the state is saved or a fragment tagged UpdateAppDialog.TAG already exists,
        // so one dialog is never stacked on another.
        return !supportFragmentManager.isStateSaved() && supportFragmentManager.findFragmentByTag(UpdateAppDialog.TAG) == null && shouldShow(config, currentTimeMillis);
    }
}
