/*
 * Value object describing a speaker, built with all ten fields and never changed afterwards.
 * equals, hashCode and toString each cover all ten fields, so two instances with identical field
 * values are equal and hash alike.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class SpeakerEntity {

    public final String name;
    public final String title;
    public final String language;
    public final String offlineUrl;
    public final int version;
    public final int currentVersion;
    public final int position;
    public final boolean autoDownload;
    public final boolean visibility;
    public final boolean robotic;

    /**
     * Stores each argument as given, with no validation or defaults.
     */
    public SpeakerEntity(String name, String title, String language, String offlineUrl, int version, int currentVersion, int position, boolean autoDownload, boolean visibility, boolean robotic) {
        this.name = name;
        this.title = title;
        this.language = language;
        this.offlineUrl = offlineUrl;
        this.version = version;
        this.currentVersion = currentVersion;
        this.position = position;
        this.autoDownload = autoDownload;
        this.visibility = visibility;
        this.robotic = robotic;
    }

    public final boolean isAutoDownload() {
        return this.autoDownload;
    }

    public final int getCurrentVersion() {
        return this.currentVersion;
    }

    public final String getLanguage() {
        return this.language;
    }

    public final String getName() {
        return this.name;
    }

    public final String getOfflineUrl() {
        return this.offlineUrl;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SpeakerEntity)) {
            return false;
        } else {
            SpeakerEntity speaker = (SpeakerEntity)other;
            // Compares the fields in declaration order and returns at the first mismatch; string
            // fields go through the null-safe Intrinsics.areEqual, and int and boolean fields
            // through direct comparison.
            if (!Intrinsics.areEqual(this.name, speaker.name)) {
                return false;
            } else if (!Intrinsics.areEqual(this.title, speaker.title)) {
                return false;
            } else if (!Intrinsics.areEqual(this.language, speaker.language)) {
                return false;
            } else if (!Intrinsics.areEqual(this.offlineUrl, speaker.offlineUrl)) {
                return false;
            } else if (this.version != speaker.version) {
                return false;
            } else if (this.currentVersion != speaker.currentVersion) {
                return false;
            } else if (this.position != speaker.position) {
                return false;
            } else if (this.autoDownload != speaker.autoDownload) {
                return false;
            } else if (this.visibility != speaker.visibility) {
                return false;
            } else {
                return this.robotic == speaker.robotic;
            }
        }
    }

    public final int getPosition() {
        return this.position;
    }

    public final boolean isRobotic() {
        return this.robotic;
    }

    public final String getTitle() {
        return this.title;
    }

    @Override
    public int hashCode() {
        // name is dereferenced without a null check, unlike title, language and offlineUrl, which
        // hash to 0 when null; so a null name makes hashCode throw, while equals handles it.
        int result = this.name.hashCode() * 31;
        String title = this.title;
        result = (result + (title == null ? 0 : title.hashCode())) * 31;
        String language = this.language;
        result = (result + (language == null ? 0 : language.hashCode())) * 31;
        String offlineUrl = this.offlineUrl;
        result = result + (offlineUrl != null ? offlineUrl.hashCode() : 0);
        // Folds in version, currentVersion and position in that order, multiplying by 31 before
        // each one, so swapping two of the values changes the hash.
        result = ((result * 31 + this.version) * 31 + this.currentVersion) * 31 + this.position;
        // Boolean.hashCode gives 1231 for true and 1237 for false, so each flag changes the
        // result.
        result = result * 31 + Boolean.hashCode(this.autoDownload);
        result = result * 31 + Boolean.hashCode(this.visibility);
        return result * 31 + Boolean.hashCode(this.robotic);
    }

    public final int getVersion() {
        return this.version;
    }

    /**
     * Returns the visibility field.
     */
    public final boolean isVisible() {
        return this.visibility;
    }

    @Override
    public String toString() {
        // Lists all ten fields in declaration order; null strings print as "null".
        return "SpeakerEntity(name=" + this.name + ", title=" + this.title + ", language=" + this.language + ", offlineUrl=" + this.offlineUrl + ", version=" + this.version + ", currentVersion=" + this.currentVersion + ", position=" + this.position + ", autoDownload=" + this.autoDownload + ", visibility=" + this.visibility + ", robotic=" + this.robotic + ")";
    }
}
