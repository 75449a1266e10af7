package org.zenvevex.belrotro.photoviewer.views.adapters;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import java.util.Objects;

import org.zenvevex.belrotro.photoviewer.models.Photo;

/**
 * Pages are the same item when type and id match, and look the same when their urls match.
 */
public class PhotoItemDiffCallback extends DiffUtil.ItemCallback<Photo> {

    @Override
    public boolean areItemsTheSame(@NonNull Photo oldItem, @NonNull Photo newItem) {
        return Objects.equals(oldItem.getType(), newItem.getType()) && Objects.equals(oldItem.getId(), newItem.getId());
    }

    @Override
    public boolean areContentsTheSame(@NonNull Photo oldItem, @NonNull Photo newItem) {
        return Objects.equals(oldItem.getUrl(), newItem.getUrl())
                && Objects.equals(oldItem.getThumbnailUrl(), newItem.getThumbnailUrl());
    }
}
