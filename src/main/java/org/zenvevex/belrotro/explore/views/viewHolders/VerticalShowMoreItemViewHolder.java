/*
 * Shows a single "show more" row at the end of a nested vertical list. The constructor resolves
 * the theme's selectableItemBackground once. Each bind paints a dark or light colour beneath that
 * touch feedback, sets the title text, and installs a click listener that reports the entity's id
 * and block title through pack.onShowMoreClickListener.
 */
package org.zenvevex.belrotro.explore.views.viewHolders;

import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.widget.TextView;

import org.zenvevex.belrotro.explore.R;
import org.zenvevex.belrotro.explore.utils.logger.LoggerItemClickPayload;
import org.zenvevex.belrotro.explore.utils.logger.LoggerItemClickPayloadBuilder;
import org.zenvevex.belrotro.explore.views.entities.BlockViewEntity;
import org.zenvevex.belrotro.explore.views.entities.ShowMoreItemViewEntity;

import io.reactivex.subjects.PublishSubject;
import androidx.core.content.ContextCompat;

public class VerticalShowMoreItemViewHolder extends ExploreViewHolder {

    private final TextView showMoreTextView;
    /**
     * Holds 0 when the theme does not define the attribute, and 0 makes setBackgroundWithFeedback
     * fall back to a plain colour.
     */
    private final int backgroundResource;

    public VerticalShowMoreItemViewHolder(View itemView) {
        super(itemView);

        this.showMoreTextView = itemView.findViewById(R.id.showMoreTextView);

        // use the theme's selectable background for touch feedback
        int[] attrs = {android.R.attr.selectableItemBackground};
        TypedArray typedArray = itemView.getContext().obtainStyledAttributes(attrs);
        this.backgroundResource = typedArray.getResourceId(0, 0);
        // The TypedArray is returned to the framework only after the resource id has been read
        // from it.
        typedArray.recycle();

        // This sets the touch feedback before any bind. With a resource id of 0,
        // setBackgroundResource removes the background.
        itemView.setBackgroundResource(backgroundResource);
    }

    private LoggerItemClickPayload getViewHolderLevelEventLogPayload(String itemId) {
        return new LoggerItemClickPayloadBuilder()
                .setItemId(itemId)
                .setItemIndex(getBindingAdapterPosition())
                .setTargetElement("VERTICAL SHOW MORE")
                .setItemType("SHOW_MORE")
                .setHasPhoto(String.valueOf(false))
                .setHasDescription(String.valueOf(false))
                .build();
    }

    private void handleDarkMode(boolean isDarkMode) {
        if (isDarkMode) setBackgroundWithFeedback(ContextCompat.getColor(itemView.getContext(), R.color.colorBackgroundDark));
        else setBackgroundWithFeedback(ContextCompat.getColor(itemView.getContext(), R.color.white));
    }

    /**
     * The colour is placed in the lower layer and the feedback drawable on top, so the ripple
     * draws over the colour. For example, light mode with a resource gives [white, feedback],
     * while light mode without one only calls setBackgroundColor(white).
     */
    private void setBackgroundWithFeedback(int color) {
        Drawable feedback = backgroundResource != 0 ? ContextCompat.getDrawable(itemView.getContext(), backgroundResource) : null;
        if (feedback == null) {
            itemView.setBackgroundColor(color);
            return;
        }
        itemView.setBackground(new LayerDrawable(new Drawable[]{new ColorDrawable(color), feedback}));
    }

    @Override
    public void bind(BlockViewEntity data, int index, boolean isDarkMode, PublishSubject<String> setButtonTextCallback, PublishSubject<TopCategoryListViewHolder.Instruction> scrollToTopInstruction, ExploreViewHolderInterfacePack pack) {
        handleDarkMode(isDarkMode);
        // Unchecked cast: the data must be a ShowMoreItemViewEntity, like the one
        // VerticalListViewHolder adds with type "VERTICAL_SHOW_MORE".
        ShowMoreItemViewEntity showMoreItemViewEntity = (ShowMoreItemViewEntity) data.getData();

        showMoreTextView.setText(showMoreItemViewEntity.getTitle());

        // A null pack or a missing listener makes the click do nothing. The payload's index is
        // read when the click happens.
        itemView.setOnClickListener(view -> {
            if (pack != null && pack.onShowMoreClickListener != null) {
                pack.onShowMoreClickListener.onShowMoreClick(showMoreItemViewEntity.getId(), showMoreItemViewEntity.getBlockTitle(), getViewHolderLevelEventLogPayload(showMoreItemViewEntity.getId()));
            }
        });
    }
}
