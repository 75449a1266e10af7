/*
 * Binds the trailing show-more tile that HorizontalListViewHolder appends to its inner list. bind
 * picks a light or dark icon and label color, shows the tile's title, and on tap reports the list
 * id and block title to the show-more listener with a log payload. It does not call super.bind.
 */
package org.zenvevex.belrotro.explore.views.viewHolders;

import android.content.res.TypedArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import org.jetbrains.annotations.NotNull;
import org.zenvevex.belrotro.explore.R;
import org.zenvevex.belrotro.explore.utils.logger.LoggerItemClickPayload;
import org.zenvevex.belrotro.explore.utils.logger.LoggerItemClickPayloadBuilder;
import org.zenvevex.belrotro.explore.views.entities.BlockViewEntity;
import org.zenvevex.belrotro.explore.views.entities.ShowMoreItemViewEntity;

import io.reactivex.subjects.PublishSubject;
import androidx.core.content.ContextCompat;

public class HorizontalShowMoreItemViewHolder extends ExploreViewHolder {
    private final ImageView moreIconImageView;
    final private TextView moreTitleTextView;

    public HorizontalShowMoreItemViewHolder(@NonNull View itemView) {
        super(itemView);
        moreIconImageView = itemView.findViewById(R.id.imageView);
        moreTitleTextView = itemView.findViewById(R.id.title);
        // Resolves the theme's selectableItemBackground attribute to a drawable resource and uses
        // it as the tile's background, which gives pressed feedback. The TypedArray is recycled
        // right after reading, as Android requires. If the attribute is missing, getResourceId
        // yields 0, and setBackgroundResource(0) clears the background.
        int[] attrs = new int[]{android.R.attr.selectableItemBackground};
        TypedArray typedArray = itemView.getContext().obtainStyledAttributes(attrs);
        int backgroundResource = typedArray.getResourceId(0, 0);
        typedArray.recycle();
        itemView.setBackgroundResource(backgroundResource);
    }

    /**
     * Unlike the list holders' payloads, this one sets no block id or block index. Only the item
     * id, the current binding position and fixed "false" flags are filled.
     */
    private LoggerItemClickPayload fillViewHolderLevelEventLog(String id) {
        return new LoggerItemClickPayloadBuilder()
                .setItemId(id)
                .setItemIndex(getBindingAdapterPosition())
                .setTargetElement("HORIZONTAL SHOW MORE")
                .setItemType("SHOW_MORE")
                .setHasPhoto(String.valueOf(false))
                .setHasDescription(String.valueOf(false))
                .build();
    }

    /**
     * Both branches swap the icon drawable and the text color, so a recycled tile never keeps the
     * other mode's look.
     */
    private void handleDarkMode(boolean isDarkMode) {
        if (isDarkMode) {
            moreIconImageView.setImageDrawable(ContextCompat.getDrawable(itemView.getContext(), R.drawable.explore_module_ic_show_more_dark));
            moreTitleTextView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.colorPrimaryNightExplore));
        } else {
            moreIconImageView.setImageDrawable(ContextCompat.getDrawable(itemView.getContext(), R.drawable.explore_module_ic_show_more_light));
            moreTitleTextView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.colorPrimaryLightExplore));
        }
    }

    @Override
    public void bind(@NotNull BlockViewEntity viewEntity,
                     int pos, boolean isDarkMode,
                     @NotNull PublishSubject<String> clickCallback,
                     @NotNull PublishSubject<TopCategoryListViewHolder.Instruction> instructionCallback, @NotNull ExploreViewHolderInterfacePack interfaces) {

        handleDarkMode(isDarkMode);
        ShowMoreItemViewEntity listViewEntity = (ShowMoreItemViewEntity) viewEntity.getData();
        moreTitleTextView.setText(listViewEntity.getTitle());
        // The listener is replaced on each bind and captures this tile's entity. A null pack or a
        // null show-more listener makes the tap do nothing.
        itemView.setOnClickListener(v -> {
            if (interfaces != null && interfaces.onShowMoreClickListener != null) {
                interfaces.onShowMoreClickListener.onShowMoreClick(listViewEntity.getId(), listViewEntity.getBlockTitle(), fillViewHolderLevelEventLog(listViewEntity.getId()));
            }
        });

    }

}
