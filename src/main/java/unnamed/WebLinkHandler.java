package unnamed;

import android.app.Activity;
import android.net.Uri;

import org.belrotro.infobox.view.activities.InternalWebViewActivity;

/**
 * Opens a link of a review or reply that is no infobox action. A link that needs login asks a
 * logged-out user to log in first; a logged-in user gets it in the in-app web view.
 */
public final class WebLinkHandler {
    private WebLinkHandler() {
    }

    public static void open(Activity activity, String link, boolean requireLogin) {
        if (requireLogin) {
            if (!InfoboxNavigator.INSTANCE.isLoggedIn()) {
                InfoboxNavigator.INSTANCE.openLogin(activity);
                return;
            }
            activity.startActivity(InternalWebViewActivity.createIntent(activity, link));
            return;
        }
        UriLauncher.openUri(activity, Uri.parse(link));
    }
}
