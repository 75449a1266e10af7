/*
 * Draws a divider line whose colour follows the theme; bind ignores the item and every callback
 * and reads only the dark-mode flag.
 */
package org.zenvevex.belrotro.explore.views.viewHolders;

import android.view.View;

import org.zenvevex.belrotro.explore.R;
import org.zenvevex.belrotro.explore.views.entities.BlockViewEntity;

import io.reactivex.subjects.PublishSubject;

import androidx.core.content.ContextCompat;

public class DividerViewHolder extends ExploreViewHolder {
    private final View dividerView;

    public DividerViewHolder(View itemView) {
        super(itemView);
        dividerView = itemView.findViewById(R.id.dividerView);
    }

    /**
     * Both branches set a colour, so a divider recycled across a theme change never keeps the old
     * one.
     */
    private void handleDarkMode(boolean isDarkMode) {
        if (isDarkMode) {
            dividerView.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.colorDarkDivider));
        } else {
            dividerView.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.colorLightDivider));
        }
    }

    /**
     * A null item or null consumers make no difference here, since only isDarkMode is read.
     */
    @Override
    public void bind(BlockViewEntity item,
                     int itemCount,
                     boolean isDarkMode,
                     PublishSubject<String> deepLinkConsumer,
                     PublishSubject<TopCategoryListViewHolder.Instruction> instructionConsumer,
                     ExploreViewHolderInterfacePack interfacePack) {
        handleDarkMode(isDarkMode);
    }
}
