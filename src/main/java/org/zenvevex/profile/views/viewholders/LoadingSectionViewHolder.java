package org.zenvevex.profile.views.viewholders;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * The progress row under the photo sections while the next page loads; it binds nothing.
 */
public class LoadingSectionViewHolder extends SectionViewHolder {
    public LoadingSectionViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
