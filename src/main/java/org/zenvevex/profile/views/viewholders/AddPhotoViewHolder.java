package org.zenvevex.profile.views.viewholders;

import android.view.View;

import androidx.annotation.NonNull;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

import model.Section;

/**
 * The row above the user's own photos that offers to add a new one.
 */
public class AddPhotoViewHolder extends SectionViewHolder {
    public final View addPhotoButton;

    public AddPhotoViewHolder(@NonNull View itemView) {
        super(itemView);
        addPhotoButton = itemView.findViewById(R.id.addPhotoButton);
    }

    @Override
    public void bind(Section section, AddPhotoInterface addPhotoInterface, PoiClickInterface poiClickInterface, PhotoViewHolder.PhotoClickInterface photoClickInterface) {
        addPhotoButton.setOnClickListener(v -> addPhotoInterface.onAddPhotoClick());
    }
}
