/*
 * Base for cells in the add-comment photo grid. Subclasses implement bind and may override the
 * no-op hooks that take suggestion or selection streams and the detach hook.
 */
package org.zenvevex.gamification.addComment.views.viewholders;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import entities.PhotoEntity;

import org.belrotro.utils.UiUtils;
import org.zenvevex.gamification.utils.DisplayUtils;

import photos.EditedPhoto;
import io.reactivex.Single;

public abstract class AddCommentPhotoViewHolder extends RecyclerView.ViewHolder {
    public final int itemSize;

    public AddCommentPhotoViewHolder(@NonNull View itemView) {
        super(itemView);
        // Screen width minus 32dp, split into three columns with integer division. For example,
        // 1080px with 32dp equal to 96px gives (1080 - 96) / 3 = 328px.
        itemSize = ((DisplayUtils.getScreenWidth() - UiUtils.dpToPx(itemView.getContext(), 32f)) / 3);
    }

    public abstract void bind(PhotoEntity data, List<PhotoEntity> photos,
                              List<EditedPhoto> selectedPhotos);

    public void setSuggestions(Single<List<PhotoEntity>> photos) {
    }

    public void setSelectedPhotos(Single<List<EditedPhoto>> photos) {

    }

    public void detach() {

    }

    public interface PhotoClickListener {
        void onPhotoClicked(int position);
    }

    public interface PhotoSelectionListener {
        void onPhotoSelected(int position);
    }
}
