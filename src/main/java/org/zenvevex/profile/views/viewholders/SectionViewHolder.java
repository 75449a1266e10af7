/*
 * Base for section holders whose bind does nothing unless overridden. Its callbacks report an
 * add-photo tap, a place title with address and coordinates, and photo taps through
 * PhotoViewHolder's interface.
 */
package org.zenvevex.profile.views.viewholders;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import model.Section;

public abstract class SectionViewHolder extends RecyclerView.ViewHolder {
    public SectionViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public void bind(Section section, AddPhotoInterface addPhotoInterface, PoiClickInterface poiClickInterface, PhotoViewHolder.PhotoClickInterface photoClickInterface) {

    }

    public interface AddPhotoInterface {
        void onAddPhotoClick();
    }

    public interface PoiClickInterface {
        void onPoiTitleClicked(String title, String addressWithProvince, Double knnLat, Double knnLong);
    }

}
