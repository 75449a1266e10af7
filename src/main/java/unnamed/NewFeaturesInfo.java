/*
 * Immutable value holding a version code, a features description, a version name and an item type,
 * any of which may be null. A bitmask constructor fills defaults by replacing each flagged
 * argument with null, and the no-argument constructor passes 15, so all four fields start null.
 * equals and hashCode cover all four fields.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class NewFeaturesInfo {
    public NewFeaturesInfo(String versionCode, String newFeaturesDescription, String versionName, ItemType itemType, int defaultsMask, DefaultConstructorMarker marker) {
        // Bits 1, 2, 4 and 8 stand for versionCode, newFeaturesDescription, versionName and
        // itemType; for example, mask 5 nulls versionCode and versionName and keeps the other two
        // arguments.
        this((defaultsMask & 1) != 0 ? null : versionCode, (defaultsMask & 2) != 0 ? null : newFeaturesDescription, (defaultsMask & 4) != 0 ? null : versionName, (defaultsMask & 8) != 0 ? null : itemType);
    }

    public final ItemType getItemType() {
        return this.itemType;
    }

    public final String getNewFeaturesDescription() {
        return this.newFeaturesDescription;
    }

    public final String getVersionName() {
        return this.versionName;
    }

    public String toString() {
        return "NewFeatures(versionCode=" + this.versionCode + ", newFeaturesDescription=" + this.newFeaturesDescription + ", versionName=" + this.versionName + ", itemType=" + this.itemType + ")";
    }

    public int hashCode() {
        String field = this.versionCode;
        // Fields a, b, c, d combine as ((h(a)*31 + h(b))*31 + h(c))*31 + h(d), with 0 for a null
        // field, so two all-null instances both hash to 0.
        int result = (field != null ? field.hashCode() : 0) * 31;
        field = this.newFeaturesDescription;
        result += (field != null ? field.hashCode() : 0);
        result *= 31;
        field = this.versionName;
        result += (field != null ? field.hashCode() : 0);
        result *= 31;
        ItemType type = this.itemType;
        return result + (type != null ? type.hashCode() : 0);
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof NewFeaturesInfo) {
                NewFeaturesInfo info = (NewFeaturesInfo)other;
                // The strings go through null-safe areEqual, while itemType is compared by
                // identity with ==.
                if (Intrinsics.areEqual(this.versionCode, info.versionCode) && Intrinsics.areEqual(this.newFeaturesDescription, info.newFeaturesDescription) && Intrinsics.areEqual(this.versionName, info.versionName) && this.itemType == info.itemType) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public NewFeaturesInfo(String versionCode, String newFeaturesDescription, String versionName, ItemType itemType) {
        this.versionCode = versionCode;
        this.newFeaturesDescription = newFeaturesDescription;
        this.versionName = versionName;
        this.itemType = itemType;
    }

    public NewFeaturesInfo() {
        this((String)null, (String)null, (String)null, (ItemType)null, 15, (DefaultConstructorMarker)null);
    }

    public final ItemType itemType;
    public final String newFeaturesDescription;
    public final String versionCode;
    public final String versionName;
}
