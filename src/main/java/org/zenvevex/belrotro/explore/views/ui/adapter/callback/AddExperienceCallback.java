/*
 * Reports an add-photo tap, either with or without the calling Activity.
 */
package org.zenvevex.belrotro.explore.views.ui.adapter.callback;

import android.app.Activity;

public interface AddExperienceCallback {
    void addPhotoClicked(Activity activity);
    void addPhotoClicked();
}
