/*
 * Coordinates one shared audio focus among several VolumeDelegate players. The delegate that most
 * recently called acquire sits at the tail of pendingQueue and keeps its full level, while other
 * players are ducked to 0.3 with their earlier volume kept in savedVolumes. acquire requests focus
 * and ducks the other players passed in. release hands the full level back to the newest remaining
 * queued delegate, or restores everyone and abandons focus once the queue is empty. From API 26
 * focus goes through one lazily built AudioFocusRequest, and below that through the listener-keyed
 * legacy calls.
 */
package unnamed;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;

import java.util.concurrent.ConcurrentHashMap;

import java.util.List;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.LazyKt;
import kotlin.Lazy;
import org.zenvevex.belrotro.audioplayer.AudioFocusController;

public final class AudioFocusManager implements AudioFocusController {
    public static final Companion Companion = new Companion(null);
    public final AudioManager audioManager;
    /**
     * Built on first use; the same listener object must reach both requestAudioFocus and
     * abandonAudioFocus on the legacy path.
     */
    public final Lazy focusListenerLazy;
    /**
     * Built on first use and reused, so abandonAudioFocusRequest receives the very request object
     * that was requested.
     */
    public final Lazy focusRequestLazy;
    /**
     * Order of acquisition; last() is the delegate holding full volume, and acquire's
     * remove-then-add keeps each delegate in it at most once.
     */
    public final up0<VolumeDelegate> pendingQueue = new up0<>();
    /**
     * Pre-duck volume per ducked delegate; a key being present means that delegate is currently
     * ducked, which stops duck from overwriting the original level.
     */
    public final ConcurrentHashMap<VolumeDelegate, Float> savedVolumes = new ConcurrentHashMap<>();

    public AudioFocusManager(Context context) {
        this.audioManager = (AudioManager) context.getSystemService("audio");
        this.focusListenerLazy = LazyKt.lazy(() -> initFocusListener(this));
        this.focusRequestLazy = LazyKt.lazy(() -> initFocusRequest(this));
    }

    public static AudioManager.OnAudioFocusChangeListener initFocusListener(AudioFocusManager manager) {
        return manager.createFocusListener();
    }

    /**
     * Focus-change callback body; it ignores every change, so volumes move only through acquire,
     * release and releaseAll.
     */
    public static final void focusListenerLazy$lambda$0(int i) {
    }

    public static AudioFocusRequest initFocusRequest(AudioFocusManager manager) {
        return manager.createFocusRequest();
    }

    @Override
    public void acquire(VolumeDelegate delegate, List<? extends VolumeDelegate> list) {
        // Removing first moves a re-acquiring delegate to the tail instead of queueing it twice.
        if (this.pendingQueue.contains(delegate)) {
            this.pendingQueue.remove(delegate);
        }
        this.pendingQueue.addLast(delegate);
        requestFocus();
        // Brings the acquirer back to its saved level if an earlier call ducked it; does nothing
        // when it has no saved entry.
        restoreVolume(delegate);
        if (list != null) {
            for (VolumeDelegate delegate2 : list) {
                // Skips the acquirer, so it is never ducked by its own call even when the list
                // contains it.
                if (!Intrinsics.areEqual(delegate2, delegate)) {
                    duck(delegate2);
                }
            }
        }
    }

    @Override
    public void releaseAll() {
        // restoreVolume removes each entry during this iteration, which ConcurrentHashMap
        // iterators tolerate; clear() then drops anything left.
        for (Map.Entry<VolumeDelegate, Float> entry : this.savedVolumes.entrySet()) {
            restoreVolume(entry.getKey());
        }
        this.savedVolumes.clear();
        this.pendingQueue.clear();
        abandonFocus();
    }

    @Override
    public void release(VolumeDelegate delegate, List<? extends VolumeDelegate> list) {
        // Example: queue [A, B], release(B) removes B, and A remains, so B is ducked, A as the new
        // last() gets its saved volume back, and focus stays held.
        if (this.pendingQueue.contains(delegate)) {
            this.pendingQueue.remove(delegate);
            if (!this.pendingQueue.isEmpty()) {
                duck(delegate);
                restoreVolume(this.pendingQueue.last());
                return;
            }
            // The queue is now empty, so every listed delegate is restored and focus is given up;
            // unlike in acquire, the list is dereferenced here without a null check.
            for (VolumeDelegate delegate2 : list) {
                restoreVolume(delegate2);
            }
            abandonFocus();
        } else if (!this.pendingQueue.isEmpty() && !delegate.isExemptFromDucking()) {
            duck(delegate);
        }
    }

    public final AudioManager.OnAudioFocusChangeListener createFocusListener() {
        return AudioFocusManager::focusListenerLazy$lambda$0;
    }

    public final AudioFocusRequest createFocusRequest() {
        AudioAttributes build = new AudioAttributes.Builder().setUsage(12).setContentType(1).build();
        // Accepts delayed focus gain and takes the listener from the lazy field, so the legacy
        // path and the request path share one instance.
        AudioFocusRequest build2 = AudioFocusRequestFactory.createBuilder(3).setAudioAttributes(build).setAcceptsDelayedFocusGain(true).setOnAudioFocusChangeListener(getFocusListener()).build();
        return build2;
    }

    public final AudioManager.OnAudioFocusChangeListener getFocusListener() {
        return (AudioManager.OnAudioFocusChangeListener) this.focusListenerLazy.getValue();
    }

    public final AudioFocusRequest getFocusRequest() {
        return (AudioFocusRequest) this.focusRequestLazy.getValue();
    }

    // Lowers the volume and remembers the previous level for restoring later
    public final void duck(VolumeDelegate delegate) {
        // Only the first duck records a level: with a volume of 1.0, repeated calls keep 1.0 saved
        // rather than 0.3.
        if (!this.savedVolumes.containsKey(delegate)) {
            this.savedVolumes.put(delegate, Float.valueOf(delegate.getVolume()));
            delegate.setVolume(0.3f);
        }
    }

    public final void abandonFocus() {
        // The AudioFocusRequest methods exist from API 26; older releases use the listener-keyed
        // methods.
        if (Build.VERSION.SDK_INT >= 26) {
            this.audioManager.abandonAudioFocusRequest(getFocusRequest());
        } else {
            this.audioManager.abandonAudioFocus(getFocusListener());
        }
    }

    public final void requestFocus() {
        if (Build.VERSION.SDK_INT >= 26) {
            this.audioManager.requestAudioFocus(getFocusRequest());
        } else {
            this.audioManager.requestAudioFocus(getFocusListener(), 3, 3);
        }
    }

    public final void restoreVolume(VolumeDelegate delegate) {
        // remove both reads and clears the saved level, so each duck is undone at most once and
        // the delegate then counts as not ducked.
        Number number = (Float) this.savedVolumes.remove(delegate);
        if (number != null) {
            float floatValue = number.floatValue();
            // Skips setVolume when the current level already equals the saved one.
            if (delegate.getVolume() == floatValue) {
                return;
            }
            delegate.setVolume(floatValue);
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }
    }
}
