package org.zenvevex.belrotro.radioPlayer.notification;

import android.content.Context;
import android.content.Intent;

import unnamed.bdc;
import unnamed.Logger3;

public class BelrotroMediaButtonReceiver extends bdc {

    /**
     * An IllegalStateException from the parent's handling is logged and dropped, so this broadcast
     * never crashes the process.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            super.onReceive(context, intent);
        } catch (IllegalStateException e) {
            Logger3.d(e);
        }
    }
}
