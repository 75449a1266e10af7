/*
 * Builds a MediaSessionManager.RemoteUserInfo from a package name, process id and user id, passed
 * straight to its constructor.
 */
package unnamed;

import android.media.session.MediaSessionManager;

public final class RemoteUserInfoFactory
{
    public static MediaSessionManager.RemoteUserInfo create(final String s, final int n, final int n2) {
        return new MediaSessionManager.RemoteUserInfo(s, n, n2);
    }
}
