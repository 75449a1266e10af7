/*
 * Adds one custom stop action to a player notification through the rjf.d callbacks. c lists its
 * action string, b builds the button with a broadcast PendingIntent, and a calls the subclass's
 * onStopRequested when that action arrives.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class RadioStopActions implements rjf.d {
    @Override
    public List<String> c(gif player) {
        List<String> actions = new ArrayList<>();
        actions.add("org.zenvevex.belrotro.radioPlayer.notification.stop");
        return actions;
    }

    @Override
    public void a(gif player, String action, Intent intent) {
        // Any other custom action is ignored.
        if (action.equals("org.zenvevex.belrotro.radioPlayer.notification.stop")) {
            onStopRequested();
        }
    }

    @Override
    public Map<String, msd.a> b(Context context, int instanceId) {
        // 335544320 = FLAG_CANCEL_CURRENT | FLAG_IMMUTABLE
        PendingIntent stopIntent = PendingIntent.getBroadcast(context, instanceId, new Intent("org.zenvevex.belrotro.radioPlayer.notification.stop").setPackage(context.getPackageName()), 335544320);
        // The broadcast targets this app's package and uses instanceId as its request code, which
        // keeps the PendingIntents of different instances apart.
        msd.a stop = new msd.a(DrawableIds.stopIcon, context.getString(StringIds.stopLabel), stopIntent);
        if (stop.e() != null) {
            stop.e().n(-1);
        }
        var map = new HashMap<String, msd.a>();
        map.put("org.zenvevex.belrotro.radioPlayer.notification.stop", stop);
        return map;
    }

    public abstract void onStopRequested();
}
