package options;

import androidx.annotation.Nullable;

/**
 * What the navigator knows of location spoofing: while spoofed, fixes do not move the route
 * progress.
 */
public final class SpoofSettings {
    /** No spoofing seen. */
    public static final SpoofSettings NOT_SPOOFED = new SpoofSettings(false, null);

    private final boolean spoofed;
    @Nullable
    private final String spoofedAreaName;

    public SpoofSettings(boolean spoofed, @Nullable String spoofedAreaName) {
        this.spoofed = spoofed;
        this.spoofedAreaName = spoofedAreaName;
    }

    public boolean isSpoofed() {
        return spoofed;
    }

    @Nullable
    public String getSpoofedAreaName() {
        return spoofedAreaName;
    }
}
