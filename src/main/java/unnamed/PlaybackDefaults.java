/*
 * Fills in default arguments before calling AudioPlayer.play, choosing which parameters to replace
 * from bits in mask.
 */
package unnamed;

import android.net.Uri;

public final class PlaybackDefaults{

    public static Long playWithDefaults(AudioPlayer object, Uri url, boolean loop, PlayUsage usage,
                                         PlayMode priority, int mask, Object handler_){
        // A non-null handler_ is reported as unsupported and returns null without playing.
        if (handler_ != null) {
            ErrorHelper.reportUnsupported("Super calls with default arguments not supported in this target, function: play");
            return null;
        }
        // Bit 2 resets loop, bit 4 usage and bit 8 priority, so mask 6 keeps the given priority.
        if ((mask & 2) != 0)
            loop = false;
        if ((mask & 4) != 0)
            usage = PlayUsage.NORMAL;
        if ((mask & 8) != 0)
            priority = PlayMode.INTERRUPT;
        return object.play(url, loop, usage, priority);
    }

}
