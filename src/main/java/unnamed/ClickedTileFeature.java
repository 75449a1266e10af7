/*
 * Immutable value for a clicked map feature: its center, the click position and its properties as
 * a JSON string. equals, hashCode and toString all cover the same three fields, so two instances
 * holding equal values compare equal and hash alike.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import com.rallevia.core.MapPos;

public final class ClickedTileFeature {
    public final MapPos center;
    public final MapPos clickedAt;
    public final String propertiesJson;

    public ClickedTileFeature(MapPos point, MapPos point2, String json) {
        this.center = point;
        this.clickedAt = point2;
        this.propertiesJson = json;
    }

    public final MapPos getCenter() {
        return this.center;
    }

    public final MapPos getClickedAt() {
        return this.clickedAt;
    }

    public final String getPropertiesJson() {
        return this.propertiesJson;
    }

    public boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof ClickedTileFeature)) return false;
        // Intrinsics.areEqual treats two nulls as equal, so equals tolerates null fields.
        if (!Intrinsics.areEqual(this.center, ((ClickedTileFeature) object).center)) return false;
        if (!Intrinsics.areEqual(this.clickedAt, ((ClickedTileFeature) object).clickedAt)) return false;
        if (!Intrinsics.areEqual(this.propertiesJson, ((ClickedTileFeature) object).propertiesJson)) return false;
        return true;
    }

    public int hashCode() {
        // Fields are combined in declaration order with multiplier 31. hashCode is called on each
        // field directly, so unlike equals it needs all three fields to be non-null.
        int code = this.center.hashCode();
        code = (code * 31) + this.clickedAt.hashCode();
        code = (code * 31) + this.propertiesJson.hashCode();
        return code;
    }

    public String toString() {
        return "ClickedTileFeature(center=" + this.center + ", clickedAt=" + this.clickedAt + ", propertiesJson=" + this.propertiesJson + ")";
    }
}
