/*
 * Immutable UI state for the sound settings: the settings data plus flags for auto dismissal and
 * dark theme. It follows the Kotlin data-class pattern. A shared DEFAULT instance is reached
 * through Companion.getDefault. copy and the mask-driven copy$default make changed versions, and
 * equals, hashCode and toString cover all four fields in declaration order.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * UI state for the sound settings.
 */
public final class SoundSettingUiState {

    /**
     * Companion.getDefault reaches DEFAULT through the static accessor access$getDefault$cp.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * Built once at class initialization from the data's own default, with isAutoDismissed false,
     * isAutoDismissEnabled true and isDarkTheme false; every getDefault call returns this same
     * object.
     */
    public static final SoundSettingUiState DEFAULT = new SoundSettingUiState(SoundSettingStateData.Companion.getDefault(), false, true, false);

    public final SoundSettingStateData soundSettingStateData;
    public final boolean isAutoDismissed;
    public final boolean isAutoDismissEnabled;
    public final boolean isDarkTheme;

    /**
     * Parameters map in order to soundSettingStateData, isAutoDismissed, isAutoDismissEnabled and
     * isDarkTheme; no values are checked.
     */
    public SoundSettingUiState(
            SoundSettingStateData a,
            boolean b,
            boolean c,
            boolean d
    ) {
        this.soundSettingStateData = a;
        this.isAutoDismissed = b;
        this.isAutoDismissEnabled = c;
        this.isDarkTheme = d;
    }

    /**
     * Static accessor through which Companion.getDefault reads DEFAULT.
     */
    public static final SoundSettingUiState access$getDefault$cp() {
        return DEFAULT;
    }

    /**
     * Copies {@code state}, taking each value from the arguments only where its bit in {@code mask} is clear.
     */
    public static SoundSettingUiState copy$default(
            SoundSettingUiState state,
            SoundSettingStateData soundSettingStateData,
            boolean isAutoDismissed,
            boolean isAutoDismissEnabled,
            boolean isDarkTheme,
            int mask,
            Object marker
    ) {
        // Example: mask 0x0A keeps state's isAutoDismissed and isDarkTheme and takes the data and
        // isAutoDismissEnabled from the arguments; marker plays no part.
        return state.copy((mask & 1) != 0 ? state.soundSettingStateData : soundSettingStateData,
                (mask & 2) != 0 ? state.isAutoDismissed : isAutoDismissed,
                (mask & 4) != 0 ? state.isAutoDismissEnabled : isAutoDismissEnabled,
                (mask & 8) != 0 ? state.isDarkTheme : isDarkTheme);
    }

    public final SoundSettingUiState copy(
            SoundSettingStateData a,
            boolean b,
            boolean c,
            boolean d
    ) {
        // Always returns a new instance, even when every argument equals this state's own value.
        return new SoundSettingUiState(a, b, c, d);
    }

    public final SoundSettingStateData getSoundSettingStateData() {
        return this.soundSettingStateData;
    }

    public final boolean isAutoDismissEnabled() {
        return this.isAutoDismissEnabled;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SoundSettingUiState)) return false;
        SoundSettingUiState soundSettingUiState = (SoundSettingUiState) o;
        if (!Intrinsics.areEqual(this.soundSettingStateData, soundSettingUiState.soundSettingStateData)) return false;
        if (this.isAutoDismissed != soundSettingUiState.isAutoDismissed) return false;
        if (this.isAutoDismissEnabled != soundSettingUiState.isAutoDismissEnabled) return false;
        return this.isDarkTheme == soundSettingUiState.isDarkTheme;
    }

    public final boolean isAutoDismissed() {
        return this.isAutoDismissed;
    }

    public final boolean isDarkTheme() {
        return this.isDarkTheme;
    }

    @Override
    public int hashCode() {
        // soundSettingStateData is hashed without a null check, so it must be non-null; the
        // 31-multiplier chain follows the field order of equals, so equal states hash alike.
        return (((((this.soundSettingStateData.hashCode() * 31) + Boolean.hashCode(this.isAutoDismissed)) * 31)
                + Boolean.hashCode(this.isAutoDismissEnabled)) * 31)
                + Boolean.hashCode(this.isDarkTheme);
    }

    @Override
    public String toString() {
        return "SoundSettingUiState(soundSettingStateData=" + this.soundSettingStateData
                + ", isAutoDismissed=" + this.isAutoDismissed
                + ", isAutoDismissEnabled=" + this.isAutoDismissEnabled
                + ", isDarkTheme=" + this.isDarkTheme + ")";
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }

        public final SoundSettingUiState getDefault() {
            return SoundSettingUiState.access$getDefault$cp();
        }
    }
}
