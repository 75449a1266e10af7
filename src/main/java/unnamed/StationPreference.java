/*
 * Stores a station or podcast entry that Gson can serialize, with value-style equality over all
 * seven fields. hashCode treats null strings as 0, and toString labels the output StationPref.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

public final class StationPreference {
    /**
     * Gson uses these key names, so renaming a field keeps its stored form only while the
     * annotation stays the same.
     */
    @SerializedName("bitmapResource")
    private final int bitmapResource;
    @SerializedName("id")
    private final String id;
    @SerializedName("imageUrl")
    private final String imageUrl;
    @SerializedName("isAddedByUser")
    private final boolean isAddedByUser;
    @SerializedName("isPodcast")
    private final boolean isPodcast;
    @SerializedName("path")
    private final String path;
    @SerializedName("title")
    private final String title;

    /**
     * The four string parameters come first and are all Strings, so swapping two of them compiles;
     * their order matches equals, hashCode and toString.
     */
    public StationPreference(String path, String title, String id, String imageUrl, boolean isPodcast, boolean isAddedByUser, int bitmapResource) {
        this.path = path;
        this.title = title;
        this.id = id;
        this.imageUrl = imageUrl;
        this.isPodcast = isPodcast;
        this.isAddedByUser = isAddedByUser;
        this.bitmapResource = bitmapResource;
    }

    public final int getBitmapResource() {
        return this.bitmapResource;
    }

    public final String getId() {
        return this.id;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final String getPath() {
        return this.path;
    }

    public final String getTitle() {
        return this.title;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof StationPreference) {
            StationPreference stationPreference = (StationPreference)o;
            // The string fields are compared with a null-tolerant equality, so two null paths
            // count as equal; the booleans and the resource id must match exactly.
            if (Intrinsics.areEqual(this.path, stationPreference.path)) {
                if (Intrinsics.areEqual(this.title, stationPreference.title)) {
                    if (Intrinsics.areEqual(this.id, stationPreference.id)) {
                        if (Intrinsics.areEqual(this.imageUrl, stationPreference.imageUrl)) {
                            if (this.isPodcast == stationPreference.isPodcast) {
                                if (this.isAddedByUser == stationPreference.isAddedByUser) {
                                    if (this.bitmapResource == stationPreference.bitmapResource) {
                                        return true;
                                    }
                                    return false;
                                }
                                return false;
                            }
                            return false;
                        }
                        return false;
                    }
                    return false;
                }
                return false;
            }
            return false;
        }
        return false;
    }

    public final boolean isAddedByUser() {
        return this.isAddedByUser;
    }

    public final boolean isPodcast() {
        return this.isPodcast;
    }

    @Override
    public int hashCode() {
        // Null strings contribute 0, the booleans contribute 1231 or 1237, and bitmapResource is
        // added as its raw value. Example: all strings null, both flags false and a resource of 0
        // give (1237 * 31 + 1237) * 31 = 1227104.
        return ((((((this.path == null ? 0 : this.path.hashCode()) * 31
                + (this.title == null ? 0 : this.title.hashCode())) * 31
                + (this.id == null ? 0 : this.id.hashCode())) * 31
                + (this.imageUrl == null ? 0 : this.imageUrl.hashCode())) * 31
                + Boolean.hashCode(this.isPodcast)) * 31
                + Boolean.hashCode(this.isAddedByUser)) * 31
                + this.bitmapResource;

    }

    @Override
    public String toString() {
        // The label is the shortened StationPref, not the full class name.
        StringBuilder sb = new StringBuilder("StationPref(path=");
        sb.append(this.path);
        sb.append(", title=");
        sb.append(this.title);
        sb.append(", id=");
        sb.append(this.id);
        sb.append(", imageUrl=");
        sb.append(this.imageUrl);
        sb.append(", isPodcast=");
        sb.append(this.isPodcast);
        sb.append(", isAddedByUser=");
        sb.append(this.isAddedByUser);
        sb.append(", bitmapResource=");
        sb.append(this.bitmapResource);
        sb.append(')');
        return sb.toString();
    }


}
