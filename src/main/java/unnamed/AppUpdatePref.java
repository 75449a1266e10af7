/*
 * Immutable value object for an app-update notice, with its fields read and written by Gson under
 * the names in the annotations. An instance is built once through the constructor and then only
 * read through the getters. Equality and hashing cover all seven fields, so two notices parsed
 * from identical JSON compare equal and hash alike.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class AppUpdatePref {
    @SerializedName("id")
    private final int id;
    @SerializedName("link")
    private final String link;
    @SerializedName("body")
    private final String body;
    @SerializedName("state")
    private final int state;
    @SerializedName("title")
    private final String title;
    @SerializedName("period")
    private final long period;
    @SerializedName("currentVersion")
    private final int currentVersion;

    /**
     * The parameter order differs from the field order (state and period come before title), so
     * positional callers must follow this signature.
     */
    public AppUpdatePref(int id, int state, long period, String title, String body, String link, int currentVersion) {
        this.id = id;
        this.state = state;
        this.period = period;
        this.title = title;
        this.body = body;
        this.link = link;
        this.currentVersion = currentVersion;
    }

    public final String getBody() {
        return body;
    }

    public final int getCurrentVersion() {
        return currentVersion;
    }

    public final int getId() {
        return id;
    }

    public final String getLink() {
        return link;
    }

    /**
     * Returned as a long and compared with != in equals, so the full 64-bit value takes part in
     * equality.
     */
    public final long getPeriod() {
        return period;
    }

    public final int getState() {
        return state;
    }

    public final String getTitle() {
        return title;
    }

    /**
     * Compares the primitive fields first and the strings after them; Kotlin's Intrinsics.areEqual
     * is null-safe, so two null titles count as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof AppUpdatePref)) {
            return false;
        } else {
            AppUpdatePref other = (AppUpdatePref) o;
            if (id != other.id) {
                return false;
            } else if (state != other.state) {
                return false;
            } else if (period != other.period) {
                return false;
            } else if (!Intrinsics.areEqual(title, other.title)) {
                return false;
            } else if (!Intrinsics.areEqual(body, other.body)) {
                return false;
            } else if (!Intrinsics.areEqual(link, other.link)) {
                return false;
            } else {
                return currentVersion == other.currentVersion;
            }
        }
    }

    /**
     * Folds the fields in the same order as equals, multiplying by 31 at each step; a null string
     * adds 0, so a notice with all-null strings still hashes without error.
     */
    @Override
    public int hashCode() {
        return (((((id * 31 + state) * 31 + Long.hashCode(period)) * 31 + (title == null ? 0 : title.hashCode())) * 31 + (body == null ? 0 : body.hashCode())) * 31 + (link != null ? link.hashCode() : 0)) * 31 + currentVersion;
    }

    @Override
    public String toString() {
        return "AppUpdatePref(id=" + id + ", state=" + state + ", period=" + period + ", title=" + title + ", body=" + body + ", link=" + link + ", currentVersion=" + currentVersion + ")";
    }
}
