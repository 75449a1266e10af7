/*
 * Binds shortcut states to chip buttons. Each state is either static, with resource ids for text
 * and icon, or dynamic, with a title string and an icon URL loaded asynchronously. ListAdapter
 * diffs submitted lists through the nested DiffUtil callback. Each bind sets the click handler,
 * fills text and icon by variant, then applies theme colors. The theme flag is held by the adapter
 * and passed to every bind, while the click listener is fixed per holder at creation and each
 * holder remembers its last bound item so late image loads can be discarded.
 */
package org.zenvevex.belrotro.searchModule.ui.view.adapter.shortcut.allshortcuts;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;
import org.zenvevex.belrotro.searchModule.ui.viewModel.allshortcuts.model.ShortcutUiState;

import androidx.core.content.ContextCompat;


import org.zenvevex.belrotro.explore.views.utils.ImageLoader;

public final class ShortcutOfCategoryAdapter
        extends ListAdapter<ShortcutUiState, ShortcutOfCategoryAdapter.ViewHolder> {

    private final OnShortcutClickListener onClickListener;

    /**
     * Starts false and is set by the parent row before its list is submitted.
     */
    private boolean isDark;

    public ShortcutOfCategoryAdapter(@NonNull final OnShortcutClickListener onClickListener) {
        super(DiffUtil.INSTANCE);
        this.onClickListener = onClickListener;
    }

    public final boolean isDark() {
        return isDark;
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void setDark(boolean dark) {
        if (isDark != dark) {
            isDark = dark;
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bind(getItem(position), isDark);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return ViewHolder.Companion.from(parent, onClickListener);
    }

    public static final class DiffUtil extends androidx.recyclerview.widget.DiffUtil.ItemCallback<ShortcutUiState> {

        public static final DiffUtil INSTANCE = new DiffUtil();

        private DiffUtil() {
        }

        /**
         * Static items match on title resource id and dynamic items on title string. A static and
         * a dynamic item never match, so a variant switch at one position is treated as a removal
         * plus an insertion. Example: two statics with the same titleId but different iconId are
         * the same item with changed contents, so the row is rebound rather than animated as new.
         */
        @Override
        public boolean areItemsTheSame(@NonNull ShortcutUiState oldItem, @NonNull ShortcutUiState newItem) {
            if (oldItem instanceof ShortcutUiState.Static && newItem instanceof ShortcutUiState.Static) {
                return ((ShortcutUiState.Static) oldItem).getTitleId() == ((ShortcutUiState.Static) newItem).getTitleId();
            } else if (oldItem instanceof ShortcutUiState.Dynamic && newItem instanceof ShortcutUiState.Dynamic) {
                return Intrinsics.areEqual(((ShortcutUiState.Dynamic) oldItem).getTitle(), ((ShortcutUiState.Dynamic) newItem).getTitle());
            } else {
                return false;
            }
        }

        @Override
        public boolean areContentsTheSame(@NonNull ShortcutUiState oldItem, @NonNull ShortcutUiState newItem) {
            // Relies on the state's equals. Intrinsics.areEqual also treats two nulls as equal.
            return Intrinsics.areEqual(oldItem, newItem);
        }
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {

        public static final Companion Companion = new Companion();


        private final MaterialButton button;
        private final OnShortcutClickListener onClickListener;
        /**
         * Last item passed to bind. The image callback compares it by reference to discard loads
         * meant for an earlier item after recycling.
         */
        private ShortcutUiState boundItem;


        public ViewHolder(@NonNull final View itemView, @NonNull final OnShortcutClickListener onClickListener) {
            super(itemView);
            this.onClickListener = onClickListener;

            this.button = itemView.findViewById(R.id.shortcut_button);
        }

        private static final void bind$lambda$0(ViewHolder holder, ShortcutUiState item, View it) {
            holder.onClickListener.onClick(item);
        }

        /**
         * The placeholder is set first, so a recycled button never shows the previous item's icon
         * while the URL loads.
         */
        private final void bindDynamicItem(ShortcutUiState.Dynamic item) {
            button.setText(item.getTitle());
            button.setIconResource(R.drawable.shortcut_icon_placeholder);

            ImageLoader.get()
                    .setUrl(item.getIconUrl())
                    .setLoadSuccessListener(drawable -> {
                        // This is a reference check. If the holder has since been bound to any
                        // other instance, even an equal one, the loaded drawable is dropped.
                        if (boundItem == item) {
                            bindDynamicItem$lambda$1(ViewHolder.this, drawable);
                        }
                    })
                    .submit(itemView.getContext());
        }

        private static final void bindDynamicItem$lambda$1(ViewHolder holder, Drawable drawable) {

            holder.button.setIcon(drawable);
        }

        private final void bindStaticItem(ShortcutUiState.Static item) {
            // The int overload resolves a string resource, whereas the dynamic branch sets a plain
            // string.
            button.setText(item.getTitleId());
            button.setIconResource(item.getIconId());
        }

        /**
         * Every color is set in both branches because a recycled button keeps whatever tint the
         * previous bind applied.
         */
        private final void setupTheme(boolean isDark) {

            if (isDark) {
                button.setBackgroundTintList(ContextCompat.getColorStateList(button.getContext(), R.color.surface_dark));
                button.setTextColor(ContextCompat.getColor(button.getContext(), R.color.chip_content_dark));
                button.setIconTint(ContextCompat.getColorStateList(button.getContext(), R.color.chip_content_dark));
                button.setStrokeColor(ContextCompat.getColorStateList(button.getContext(), R.color.chip_stroke_dark));
            } else {
                button.setBackgroundTintList(ContextCompat.getColorStateList(button.getContext(), R.color.chip_background_light));
                button.setTextColor(ContextCompat.getColor(button.getContext(), R.color.text_light));
                button.setIconTint(ContextCompat.getColorStateList(button.getContext(), R.color.text_light));
                button.setStrokeColor(ContextCompat.getColorStateList(button.getContext(), R.color.chip_stroke_light));
            }
        }

        public final void bind(@NonNull final ShortcutUiState item, boolean isDark) {
            // The listener lambda is replaced on every bind, so a recycled button reports the item
            // it now shows, not the one it was created for.
            button.setOnClickListener(it -> bind$lambda$0(this, item, it));
            boundItem = item;

            if (item instanceof ShortcutUiState.Static) {
                bindStaticItem((ShortcutUiState.Static) item);
            } else if (item instanceof ShortcutUiState.Dynamic) {
                bindDynamicItem((ShortcutUiState.Dynamic) item);
            } else {
                // Reached only for a ShortcutUiState subtype not handled here. Bind then throws
                // instead of leaving the previous item's text and icon on the button.
                throw new NoWhenBranchMatchedException();
            }

            setupTheme(isDark);
        }

        public static final class Companion {

            private Companion() {
            }

            @NonNull
            public final ViewHolder from(@NonNull final ViewGroup parent, OnShortcutClickListener onClickListener) {
                // Same layout as the search chips. attachToRoot is false because RecyclerView
                // attaches the view.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shortcut, parent, false);
                return new ViewHolder(view, onClickListener);
            }
        }
    }
}
