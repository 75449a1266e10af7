/*
 * Listens for the system low-battery and battery-okay broadcasts and forwards each one, with a
 * boolean flag, to an optional callback.
 */
package org.zenvevex.belrotro.batterysaver.model.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class BatteryLowReceiver extends BroadcastReceiver {
    public BatteryLowCallback callback = null;

    public interface BatteryLowCallback {
        void onBatteryLowChanged(Context context, boolean isCharging);
    }


    /**
     * Only the low and okay actions are filtered; each register call must be matched by unregister
     * on the same context.
     */
    public void register(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_BATTERY_LOW);
        filter.addAction(Intent.ACTION_BATTERY_OKAY);
        context.registerReceiver(this, filter);
    }

    public void setCallback(BatteryLowCallback callback) {
        this.callback = callback;
    }

    public void unregister(Context context) {
        context.unregisterReceiver(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (callback != null) {
            // True for ACTION_BATTERY_LOW and false for ACTION_BATTERY_OKAY; broadcasts that
            // arrive while no callback is set are dropped.
            boolean isCharging = intent.getAction().equals(Intent.ACTION_BATTERY_LOW);
            callback.onBatteryLowChanged(context, isCharging);
        }

    }

}
