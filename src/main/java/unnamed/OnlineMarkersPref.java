/*
 * Gson-serialized holder for a list of online markers under the key onlineMarkersList. equals,
 * hashCode and toString are all based on that single list.
 */
package unnamed;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

public final class OnlineMarkersPref {
    @SerializedName("onlineMarkersList")
    private final List<OnlineMarker> onlineMarkers;

    /**
     * The list is stored as given and may be null.
     */
    public OnlineMarkersPref(List<OnlineMarker> list) {
        this.onlineMarkers = list;
    }

    public final List<OnlineMarker> getOnlineMarkers() {
        return this.onlineMarkers;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OnlineMarkersPref)) {
            return false;
        }
        // Intrinsics.areEqual treats two null lists as equal, which matches hashCode returning 0
        // for a null list.
        return Intrinsics.areEqual(this.onlineMarkers, ((OnlineMarkersPref) obj).onlineMarkers);
    }

    @Override
    public int hashCode() {
        List<OnlineMarker> list = this.onlineMarkers;
        if (list == null) {
            return 0;
        }
        return list.hashCode();
    }

    @Override
    public String toString() {
        return "OnlineMarkersPref(onlineMarkers=" + this.onlineMarkers + ')';
    }
}
