/*
 * Row model for a new-features list. itemType marks the row as a title or a description. The other
 * fields hold the description text plus a version code and a version name, both as strings. Each
 * field stays null until its setter runs.
 */
package org.zenvevex.belrotro.model;

public class NewFeatures {
    private FeaturesListType itemType;
    private String newFeaturesDescription;
    private String versionCode;
    private String versionName;

    public FeaturesListType getItemType() {
        return itemType;
    }

    public String getNewFeaturesDescription() {
        return newFeaturesDescription;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setItemType(FeaturesListType itemType) {
        this.itemType = itemType;
    }

    public void setNewFeaturesDescription(String newFeaturesDescription) {
        this.newFeaturesDescription = newFeaturesDescription;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }
}
