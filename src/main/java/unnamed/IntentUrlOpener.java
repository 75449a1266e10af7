/*
 * Opens a URL by starting a view intent through the given context.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class IntentUrlOpener implements crm {

    public final Context context;

    public IntentUrlOpener(Context context) {
        this.context = context;
    }

    @Override
    public void a(String url) {
        try {
            this.context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            // A URL that no installed activity can handle surfaces as an IllegalArgumentException,
            // with the original exception as its cause.
            throw new IllegalArgumentException("Can't open " + url + '.', e);
        }
    }
}
