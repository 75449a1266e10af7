/*
 * Base for photo list holders. Each subclass must implement bind, which receives the photo item
 * and the callback used to report a tapped photo's URL.
 */
package org.zenvevex.profile.views.viewholders;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import model.PhotoItem;

public abstract class PhotoViewHolder extends RecyclerView.ViewHolder {
    public PhotoViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    abstract public void bind(PhotoItem photoItem, PhotoClickInterface photoClickInterface);

    public interface PhotoClickInterface {
        void onPhotoClickListener(String photoUrl);
    }
}
