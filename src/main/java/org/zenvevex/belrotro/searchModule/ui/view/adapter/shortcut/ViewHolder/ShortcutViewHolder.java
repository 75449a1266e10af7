package org.zenvevex.belrotro.searchModule.ui.view.adapter.shortcut.ViewHolder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * {@link org.zenvevex.belrotro.searchModule.ui.view.adapter.shortcut.ViewHolder.ShortcutViewHolder} class is viewHolder class
 * for {@link org.zenvevex.belrotro.searchModule.ui.view.adapter.shortcut.ShortcutAdapter} that just gets items view and sets them into the new view holder.
 * It just reference the view and define it.
 */

public class ShortcutViewHolder extends RecyclerView.ViewHolder {

    /**
     * This is the only view the item layout exposes. Text, icon, colors, stroke and clicks for
     * both view types are all bound on it.
     */
    private final MaterialButton materialButton;

    /**
     * get view items and set them into the class for further use
     * @param itemView that is view reference to view layout of items
     */
    public ShortcutViewHolder(View itemView) {
        super(itemView);
        // The view with this id must be a MaterialButton, or the cast throws ClassCastException
        // when the holder is built.
        materialButton = (MaterialButton)itemView.findViewById(R.id.shortcut_button);
    }

    /**
     * getter to materialButton
     *
     * @return materialButton
     */
    public MaterialButton getMaterialButton() {
        return materialButton;
    }

}
