/*
 * Reports battery charge as a whole percentage read from the sticky battery-changed broadcast, or
 * -1 when level or scale is unavailable.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public final class BatteryLevelProvider implements BatteryLevelSource {
    public final Context context;

    public BatteryLevelProvider(Context context) {
        this.context = context;
    }

    @Override
    public int getBatteryLevel() {
        return getBatteryPercent();
    }

    public final Intent queryBatteryIntent() {
        // A null receiver only fetches the last sticky broadcast without subscribing, so nothing
        // needs unregistering.
        return this.context.registerReceiver(null, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
    }

    public final int getBatteryPercent() {
        int intExtra;
        int intExtra2;
        Intent levelIntent = queryBatteryIntent();
        if (levelIntent != null) {
            intExtra = levelIntent.getIntExtra("level", -1);
        } else {
            intExtra = -1;
        }
        Intent scaleIntent = queryBatteryIntent();
        if (scaleIntent != null) {
            intExtra2 = scaleIntent.getIntExtra("scale", -1);
        } else {
            intExtra2 = -1;
        }
        if (intExtra == -1 || intExtra2 == -1) {
            return -1;
        }
        // Integer division truncates: level 37 on scale 50 gives 3700 / 50 = 74.
        return (intExtra * 100) / intExtra2;
    }
}
