/*
 * Mutable holder for a version name, a version code kept as a string, and that version's feature
 * descriptions. There is no constructor, so every field is null until its setter runs. The list is
 * stored and returned as passed, not copied.
 */
package org.zenvevex.belrotro.model;

import java.util.List;

public class NewFeaturesByVersion {

    String versionName;
    String versionCode;
    List<String> newFeaturesDescription;

    public List<String> getNewFeaturesDescription() {
        return newFeaturesDescription;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setNewFeaturesDescription(List<String> newFeaturesDescription) {
        this.newFeaturesDescription = newFeaturesDescription;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }
}
