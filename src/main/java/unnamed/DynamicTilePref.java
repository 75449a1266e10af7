/*
 * Holds one dynamic tile layer's settings as an immutable value that Gson maps from JSON through
 * each field's SerializedName key. The constructor sets all fourteen fields once, and the getters
 * only read them back. equals, hashCode and toString each cover every field, so two instances with
 * the same settings are interchangeable as map keys or in sets.
 */
package unnamed;

import java.util.List;
import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class DynamicTilePref {
    /**
     * The JSON keys match the field names except for visible and vector, so renaming a Java field
     * leaves the JSON format unchanged, while editing an annotation stops existing JSON from
     * mapping to that field.
     */
    @SerializedName("id")
    private final String id;
    @SerializedName("type")
    private final String type;
    @SerializedName("name")
    private final String name;
    @SerializedName("tileUrl")
    private final String tileUrl;
    @SerializedName("styleUrl")
    private final String styleUrl;
    @SerializedName("iconUrl")
    private final String iconUrl;
    /**
     * The JSON key drops the "is" prefix that the Java field has.
     */
    @SerializedName("visible")
    private final boolean isVisible;
    @SerializedName("vector")
    private final boolean isVector;
    @SerializedName("opacity")
    private final float opacity;
    @SerializedName("minZoom")
    private final int minZoom;
    @SerializedName("maxZoom")
    private final int maxZoom;
    @SerializedName("helpUrl")
    private final String helpUrl;
    @SerializedName("tileBounds")
    private final List<TileBounds> tileBounds;
    /**
     * Unlike visible and vector, this JSON key keeps its "is" prefix.
     */
    @SerializedName("isSavePreviousState")
    private final boolean isSavePreviousState;

    /**
     * Does no checks: null strings and a null list are stored as given, minZoom is not required to
     * be at most maxZoom, and the tileBounds list is kept by reference.
     */
    public DynamicTilePref(String id, String type, String name, String tileUrl, String styleUrl, String iconUrl, boolean isVisible, boolean isVector, float opacity, int minZoom, int maxZoom, String helpUrl, List<TileBounds> tileBounds, boolean isSavePreviousState)
    {
        super();
        this.id = id;
        this.type = type;
        this.name = name;
        this.tileUrl = tileUrl;
        this.styleUrl = styleUrl;
        this.iconUrl = iconUrl;
        this.isVisible = isVisible;
        this.isVector = isVector;
        this.opacity = opacity;
        this.minZoom = minZoom;
        this.maxZoom = maxZoom;
        this.helpUrl = helpUrl;
        this.tileBounds = tileBounds;
        this.isSavePreviousState = isSavePreviousState;
    }

    public final String getHelpUrl() {
        return helpUrl;
    }

    public final String getIconUrl() {
        return iconUrl;
    }

    public final String getId() {
        return id;
    }

    public final int getMaxZoom() {
        return maxZoom;
    }

    public final int getMinZoom() {
        return minZoom;
    }

    @Override
    public boolean equals(Object other) {
        boolean equal = true;
        if (this == other) {
            return true;
        }
        if (!(other instanceof DynamicTilePref)) {
            return false;
        }
        DynamicTilePref dynamicTilePref = (DynamicTilePref) other;
        // Intrinsics.areEqual treats two nulls as equal. Float.compare counts NaN as equal to NaN
        // and 0.0 as different from -0.0, which matches the floatToIntBits term in hashCode.
        if (!Intrinsics.areEqual(id, dynamicTilePref.id) || !Intrinsics.areEqual(type, dynamicTilePref.type) || !Intrinsics.areEqual(name, dynamicTilePref.name) || !Intrinsics.areEqual(tileUrl, dynamicTilePref.tileUrl) || !Intrinsics.areEqual(styleUrl, dynamicTilePref.styleUrl) || !Intrinsics.areEqual(iconUrl, dynamicTilePref.iconUrl) || isVisible != dynamicTilePref.isVisible || isVector != dynamicTilePref.isVector || Float.compare(opacity, dynamicTilePref.opacity) != 0 || minZoom != dynamicTilePref.minZoom || maxZoom != dynamicTilePref.maxZoom || !Intrinsics.areEqual(helpUrl, dynamicTilePref.helpUrl) || !Intrinsics.areEqual(tileBounds, dynamicTilePref.tileBounds) || isSavePreviousState != dynamicTilePref.isSavePreviousState) {
            equal = false;
        }
        return equal;
    }

    public final String getName() {
        return name;
    }

    public final float getOpacity() {
        return opacity;
    }

    public final String getStyleUrl() {
        return styleUrl;
    }

    @Override
    public int hashCode() {
        // Folds the fields in declaration order as h = h * 31 + fieldHash, with 0 for a null
        // reference and 1231 or 1237 for true or false. For example, two values that differ only
        // in isSavePreviousState differ here by 1237 - 1231 = 6. Any field added to equals must
        // also be added here.
        return (((((((((((((id == null ? 0 : id.hashCode()) * 31 + (type == null ? 0 : type.hashCode())) * 31 + (name == null ? 0 : name.hashCode())) * 31 + (tileUrl == null ? 0 : tileUrl.hashCode())) * 31 + (styleUrl == null ? 0 : styleUrl.hashCode())) * 31 + (iconUrl == null ? 0 : iconUrl.hashCode())) * 31 + Boolean.hashCode(isVisible)) * 31 + Boolean.hashCode(isVector)) * 31 + Float.floatToIntBits(opacity)) * 31 + minZoom) * 31 + maxZoom) * 31 + (helpUrl == null ? 0 : helpUrl.hashCode())) * 31 + (tileBounds == null ? 0 : tileBounds.hashCode())) * 31 + Boolean.hashCode(isSavePreviousState);
    }

    /**
     * Returns the stored list itself, so a caller that changes it also changes what equals and
     * hashCode see.
     */
    public final List<TileBounds> getTileBounds() {
        return tileBounds;
    }

    public final String getTileUrl() {
        return tileUrl;
    }

    public final String getType() {
        return type;
    }

    public final boolean isSavePreviousState() {
        return isSavePreviousState;
    }

    public final boolean isVector() {
        return isVector;
    }

    public final boolean isVisible() {
        return isVisible;
    }

    @Override
    public String toString() {
        // Lists every field in declaration order, and a null reference prints as "null".
        return ((("DynamicTilePref(id=" + id + ", type=" + type + ", name=" + name + ", tileUrl=") + tileUrl + ", styleUrl=" + styleUrl + ", iconUrl=" + iconUrl + ", isVisible=") + isVisible + ", isVector=" + isVector + ", opacity=" + opacity + ", minZoom=") + minZoom + ", maxZoom=" + maxZoom + ", helpUrl=" + helpUrl + ", tileBounds=" + tileBounds + ", isSavePreviousState=" + isSavePreviousState + ")";
    }
}
