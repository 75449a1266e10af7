/*
 * Implements BatterySaverState by forwarding to three injected collaborators. FlagStore stores and
 * reports the flag values, ModeProvider reports and streams power conditions, and UriMapper turns
 * media paths into URIs for the shared channel. The two lzc holders start as null and change only
 * through setIsBatterySaverActive and setSaveMode. Many interface methods map to collaborator
 * members with unrelated names; for example, isSupported reads isMuted and isAutoEnabled reads
 * isPlaying.
 */
package unnamed;

import android.net.Uri;
import kotlinx.coroutines.flow.Flow;

public final class BatterySaverStateImpl implements BatterySaverState {
    public final FlagStore batterySaver;
    public final lzc<Boolean> batterySaverActive;
    public final lzc<Boolean> saveModeState;
    public final ModeProvider powerState;
    public final Channel2<Uri> uriChannel;
    public final UriMapper uriMapper;

    public BatterySaverStateImpl(FlagStore batterySaver, ModeProvider powerState, UriMapper uriMapper) {
        this.batterySaver = batterySaver;
        this.powerState = powerState;
        this.uriMapper = uriMapper;
        this.batterySaverActive = eok.a(null);
        this.saveModeState = eok.a(null);
        // The channel is created once here, and getUriChannel hands every caller this same
        // instance.
        this.uriChannel = lqj.b(0, 1, null, 5, null);
    }

    @Override // unnamed.BatterySaverState
    public boolean isPowerSaverOn() {
        return this.powerState.isActive();
    }

    @Override // unnamed.BatterySaverState
    public lzc<Boolean> getBatterySaverActive() {
        return this.batterySaverActive;
    }

    @Override // unnamed.BatterySaverState
    public boolean isSupported() {
        return this.batterySaver.isMuted();
    }

    @Override // unnamed.BatterySaverState
    public lzc<Boolean> getSaveModeState() {
        return this.saveModeState;
    }

    @Override // unnamed.BatterySaverState
    public boolean isPluggedIn() {
        return this.powerState.isReady();
    }

    @Override // unnamed.BatterySaverState
    public Channel2<Uri> getUriChannel() {
        return this.uriChannel;
    }

    @Override // unnamed.BatterySaverState
    public void emitUri(MediaItem3 item) {
        // The item's path is mapped to a URI and emitted without suspending. The result of tryEmit
        // is not checked here.
        Uri uri = this.uriMapper.toUri(item.getPath());
        getUriChannel().tryEmit(uri);
    }

    @Override // unnamed.BatterySaverState
    public Flow<Boolean> observePowerState() {
        return this.powerState.observeActive();
    }

    @Override // unnamed.BatterySaverState
    public void setBatterySaver(boolean val) {
        this.batterySaver.setBuffering(val);
    }

    @Override // unnamed.BatterySaverState
    public boolean isAutoEnabled() {
        return this.batterySaver.isPlaying();
    }

    /**
     * This writes only the local holder, not FlagStore. observeBatterySaverActive streams
     * FlagStore.mutedFlow instead, so the two do not reflect each other.
     */
    @Override // unnamed.BatterySaverState
    public void setIsBatterySaverActive(boolean isBatterySaverActive) {
        getBatterySaverActive().setValue(Boolean.valueOf(isBatterySaverActive));
    }

    @Override // unnamed.BatterySaverState
    public boolean isBatteryLow() {
        return this.batterySaver.isBuffering();
    }

    @Override // unnamed.BatterySaverState
    public void setSaveMode(boolean val) {
        getSaveModeState().setValue(Boolean.valueOf(val));
    }

    @Override // unnamed.BatterySaverState
    public Flow<Boolean> observeLowPower() {
        return this.powerState.observeReady();
    }

    @Override // unnamed.BatterySaverState
    public Flow<Boolean> observeBatterySaverActive() {
        return this.batterySaver.mutedFlow();
    }

    @Override // unnamed.BatterySaverState
    public Flow<Boolean> observeSettings() {
        return this.batterySaver.playingFlow();
    }
}
