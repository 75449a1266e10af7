/*
 * Lets RecyclerView's DiffUtil match photos by uuid and spot changes through
 * PhotoViewEntity.equals.
 */
package org.zenvevex.belrotro.explore.views.entities;

import androidx.recyclerview.widget.DiffUtil;

public class PhotoViewEntityDiffUtil extends DiffUtil.ItemCallback<PhotoViewEntity> {
    @Override
    public boolean areContentsTheSame(PhotoViewEntity oldItem, PhotoViewEntity newItem) {
        return oldItem.equals(newItem);
    }

    @Override
    public boolean areItemsTheSame(PhotoViewEntity oldItem, PhotoViewEntity newItem) {
        // A null old uuid never matches, so such a photo is always treated as a different item.
        return oldItem.getUuid() != null && oldItem.getUuid().equals(newItem.getUuid());
    }
}
