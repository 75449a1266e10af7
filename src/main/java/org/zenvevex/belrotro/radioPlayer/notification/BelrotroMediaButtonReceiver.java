/*
 * Hands media-button broadcasts to the androidx MediaButtonReceiver and logs any
 * IllegalStateException it throws instead of letting the broadcast fail.
 */
package org.zenvevex.belrotro.radioPlayer.notification;

import android.content.Context;
import android.content.Intent;

import androidx.media.session.MediaButtonReceiver;

import org.zenvevex.belrotro.logger.Logger;

public class BelrotroMediaButtonReceiver extends MediaButtonReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            super.onReceive(context, intent);
        } catch (IllegalStateException e) {
            Logger.d(e);
        }
    }
}
