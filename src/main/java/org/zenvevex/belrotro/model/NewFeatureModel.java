/*
 * Holds a title, a description and an icon resource id for one feature. All three are fixed by the
 * constructor and read through getters.
 */
package org.zenvevex.belrotro.model;

public class NewFeatureModel {
    private String mTitle;
    private String mDescription;
    private int mIconResId;

    public NewFeatureModel(String title, String description, int iconResId) {
        mTitle = title;
        mDescription = description;
        mIconResId = iconResId;
    }

    public String getDescription() {
        return mDescription;
    }

    public int getIconResId() {
        return mIconResId;
    }

    public String getTitle() {
        return mTitle;
    }
}
