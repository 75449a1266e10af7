/*
 * Thread that builds a ping URL from a fixed endpoint, adds each map entry as a query parameter,
 * and hands the finished string to djo.a.
 */
package unnamed;

import android.net.Uri;

import java.util.Map;
import java.util.Set;

public final class PingThread extends Thread {
    public final Map params;

    public PingThread(ip parent, Map map) {
        super();
        this.params = map;
    }

    @Override
    public final void run() {
        Map map = this.params;
        Uri.Builder builder = Uri.parse("https://pagead2.googlesyndication.com/pagead/gen_204?id=gmob-apps").buildUpon();
        for (String key : (Set<String>) map.keySet()) {
            // Values are cast to String, so every map value must be a string.
            builder.appendQueryParameter(key, (String) map.get(key));
        }
        String string = builder.build().toString();
        djo.a(string);
    }
}
