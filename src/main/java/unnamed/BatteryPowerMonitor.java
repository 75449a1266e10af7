/*
 * Reports charging and low-battery status through the ModeProvider contract, both as one-off
 * checks and as flows. The one-off checks read the sticky battery broadcast on every call instead
 * of caching it, so each result reflects the current state. The two flows come from the receivers
 * passed to the constructor and are taken once there; the monitor only forwards them.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.coroutines.flow.Flow;

public final class BatteryPowerMonitor implements ModeProvider {
    public final Flow<Boolean> lowPowerFlow;
    public static final Companion Companion = new Companion(null);
    private static final int LOW_BATTERY_LEVEL = 15;

    public BatteryPowerMonitor(Context context, LowBatteryReceiver lowBatteryReceiver, PowerSaveReceiver powerSaveReceiver, LevelProvider levelProvider) {
        this.context = context;

        this.levelProvider = levelProvider;
        this.pluggedFlow = lowBatteryReceiver.batteryLowFlow();
        this.lowPowerFlow = powerSaveReceiver.powerSaveFlow();
    }

    public final Intent getBatteryIntent() {
        // Passing a null receiver returns the last sticky battery broadcast without registering
        // anything, so there is nothing to unregister; the result is null when no such broadcast
        // exists.
        return this.context.registerReceiver(null, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
    }

    public final boolean isApiLevelAtLeast28() {
        return Build.VERSION.SDK_INT >= 28;
    }

    public final boolean isLowBattery() {
        Intent batteryIntent = getBatteryIntent();
        return batteryIntent != null && batteryIntent.getBooleanExtra("battery_low", false);
    }

    @Override
    public boolean isActive() {
        Intent batteryIntent = getBatteryIntent();
        // A missing intent gives null and a missing extra gives -1; only plugged values 1 and 2
        // count as active, and every other value returns false.
        Integer numValueOf = batteryIntent != null ? Integer.valueOf(batteryIntent.getIntExtra("plugged", -1)) : null;
        return (numValueOf != null && numValueOf.intValue() == 1) || (numValueOf != null && numValueOf.intValue() == 2);
    }

    @Override
    public boolean isReady() {
        // From API 28 the system's battery_low flag decides; older versions compare the level with
        // LOW_BATTERY_LEVEL, so level 15 is ready and 16 is not.
        return isApiLevelAtLeast28() ? isLowBattery() : this.levelProvider.getLevel() <= LOW_BATTERY_LEVEL;
    }

    @Override
    public Flow<Boolean> observeActive() {
        return this.lowPowerFlow;
    }

    @Override
    public Flow<Boolean> observeReady() {
        // Emits from the low-battery receiver's flow, while observeActive emits from the
        // power-save receiver's flow.
        return this.pluggedFlow;
    }

    public final Context context;
    public final LevelProvider levelProvider;
    public final Flow<Boolean> pluggedFlow;

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }
    }
}
