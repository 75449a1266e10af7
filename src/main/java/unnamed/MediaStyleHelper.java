/*
 * Static helpers that create a framework Notification.MediaStyle, set its compact-view action
 * indexes and media session token, and attach it to a Notification.Builder. apply changes and
 * returns the same style object it was given.
 */
package unnamed;

import android.app.Notification;
import android.app.Notification.MediaStyle;
import android.media.session.MediaSession;
import android.support.v4.media.session.MediaSessionCompat;

public class MediaStyleHelper {
    public static MediaStyle createMediaStyle() {
        return new MediaStyle();
    }

    public static MediaStyle apply(MediaStyle actionsCompat, int[] compactViewIcons, MediaSessionCompat.Token token) {
        if(compactViewIcons != null) {
            setCompactActions(actionsCompat, compactViewIcons);
        }

        if(token != null) {
            // The support-library token's getToken() is cast to the framework MediaSession.Token
            // that setMediaSession takes. A null token or a null icon array leaves that setting
            // untouched.
            setSession(actionsCompat, (MediaSession.Token) token.getToken());
        }
        return actionsCompat;
    }

    public static void setCompactActions(MediaStyle actionsCompat, int... actions) {
        actionsCompat.setShowActionsInCompactView(actions);
    }

    public static void setSession(MediaStyle actionsCompat, MediaSession.Token token) {
        actionsCompat.setMediaSession(token);
    }

    public static void setOnBuilder(Notification.Builder builder,
                                    MediaStyle actionsCompat) {
        builder.setStyle(actionsCompat);
    }
}
