/*
 * Shows search shortcuts as chip buttons of three kinds. Static ones are built from resource ids,
 * dynamic ones have a title and an icon URL loaded asynchronously, and there is a single more
 * entry. The click listener is a mutable, nullable adapter field passed into every bind, so each
 * holder captures whatever listener was set when it was last bound. The dark flag is given at
 * construction and can be changed later, which rebinds all rows. Diff identity, click dispatch and
 * binding all switch on the same three variants.
 */
package org.zenvevex.belrotro.searchModule.ui.view.adapter.shortcut.search;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import kotlin.jvm.internal.Intrinsics;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;
import org.zenvevex.belrotro.searchModule.ui.model.shortcut.SearchShortcutUiState;

import androidx.core.content.ContextCompat;


import org.zenvevex.belrotro.explore.views.utils.ImageLoader;

import kotlin.NoWhenBranchMatchedException;

public final class SearchShortcutAdapter extends
        ListAdapter<SearchShortcutUiState, SearchShortcutAdapter.ViewHolder> {

    /**
     * May be null or replaced at any time. Rows bound earlier keep the previous listener in their
     * click handler until they are rebound.
     */
    private OnShortcutClickListener onClickListener;

    private boolean isDark;

    /**
     * The initial theme is stored without notifying, since no rows exist yet.
     */
    public SearchShortcutAdapter(boolean dark) {
        super(DiffUtil.INSTANCE);
        isDark = dark;
    }

    public final OnShortcutClickListener getOnClickListener() {
        return onClickListener;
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

    public final void setOnClickListener(OnShortcutClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The listener is read at bind time, so a listener set after rows are shown takes effect
        // only once they rebind.
        holder.bind(getItem(position), isDark, onClickListener);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return ViewHolder.Companion.from(parent);
    }

    public static final class DiffUtil extends androidx.recyclerview.widget.DiffUtil.ItemCallback<SearchShortcutUiState> {

        public static final DiffUtil INSTANCE = new DiffUtil();

        private DiffUtil() {
        }

        @Override
        public boolean areItemsTheSame(@NonNull SearchShortcutUiState oldItem, @NonNull SearchShortcutUiState newItem) {

            // Any two More items count as the same item, so its row is kept across updates.
            // Statics match by titleId and dynamics by title string. Mixed variants never match
            // and are treated as a removal plus an insertion.
            if (oldItem instanceof SearchShortcutUiState.Static && newItem instanceof SearchShortcutUiState.Static) {
                return ((SearchShortcutUiState.Static) oldItem).getTitleId() == ((SearchShortcutUiState.Static) newItem).getTitleId();
            } else if (oldItem instanceof SearchShortcutUiState.More && newItem instanceof SearchShortcutUiState.More) {
                return true;
            } else if (oldItem instanceof SearchShortcutUiState.Dynamic && newItem instanceof SearchShortcutUiState.Dynamic) {
                return Intrinsics.areEqual(((SearchShortcutUiState.Dynamic) oldItem).getTitle(), ((SearchShortcutUiState.Dynamic) newItem).getTitle());
            } else {
                return false;
            }
        }

        @Override
        public boolean areContentsTheSame(@NonNull SearchShortcutUiState oldItem, @NonNull SearchShortcutUiState newItem) {
            return Intrinsics.areEqual(oldItem, newItem);
        }
    }


    public static final class ViewHolder extends RecyclerView.ViewHolder {

        public static final Companion Companion = new Companion();


        private final MaterialButton button;

        private SearchShortcutUiState boundItem;

        public ViewHolder(@NonNull final View itemView) {
            super(itemView);

            this.button = itemView.findViewById(R.id.shortcut_button);
        }

        /**
         * Dispatches by variant, and a null listener makes the tap do nothing. More is recognised
         * by equality with its singleton rather than by type.
         */
        private static final void bind$lambda$0(SearchShortcutUiState item, OnShortcutClickListener onClickListener, View it) {

            if (item instanceof SearchShortcutUiState.Static) {
                if (onClickListener != null) {
                    onClickListener.onClick((SearchShortcutUiState.Static) item);
                }
            } else if (Intrinsics.areEqual(item, SearchShortcutUiState.More.INSTANCE)) {
                if (onClickListener != null) {
                    onClickListener.onMoreClick();
                }
            } else if (item instanceof SearchShortcutUiState.Dynamic) {
                if (onClickListener != null) {
                    onClickListener.onClick((SearchShortcutUiState.Dynamic) item);
                }
            } else {
                // Reached only for a SearchShortcutUiState subtype not handled above.
                throw new NoWhenBranchMatchedException();
            }
        }

        /**
         * The placeholder goes first, so the recycled button drops the previous icon until the URL
         * loads.
         */
        private final void bindDynamicItem(SearchShortcutUiState.Dynamic item) {
            button.setText(item.getTitle());
            button.setIconResource(R.drawable.shortcut_icon_placeholder);

            ImageLoader.get()
                    .setUrl(item.getIconUrl())
                    .setLoadSuccessListener(drawable -> {
                        // Drops the drawable if this holder has been bound to a different instance
                        // since the request, including an equal copy.
                        if (boundItem == item) {
                            bindDynamicItem$lambda$1(ViewHolder.this, drawable);
                        }
                    })
                    .submit(itemView.getContext());
        }

        private static final void bindDynamicItem$lambda$1(ViewHolder holder, Drawable drawable) {

            holder.button.setIcon(drawable);
        }

        /**
         * The more entry has fixed text and icon resources and no data of its own.
         */
        private final void bindMoreItem() {
            button.setText(R.string.more_shortcuts);
            button.setIconResource(R.drawable.more_shortcuts_icon);
        }

        private final void bindStaticItem(SearchShortcutUiState.Static item) {
            button.setText(item.getTitleId());
            button.setIconResource(item.getIconId());
        }

        /**
         * Both branches set all four colors because a recycled button keeps colors from its
         * previous bind. In dark mode the stroke reuses the surface color.
         */
        private final void setupTheme(boolean isDark) {

            if (isDark) {
                button.setBackgroundTintList(ContextCompat.getColorStateList(button.getContext(), R.color.search_chip_background_dark));
                button.setTextColor(ContextCompat.getColor(button.getContext(), R.color.chip_content_dark));
                button.setIconTint(ContextCompat.getColorStateList(button.getContext(), R.color.chip_content_dark));
                button.setStrokeColor(ContextCompat.getColorStateList(button.getContext(), R.color.surface_dark));
            } else {
                button.setBackgroundTintList(ContextCompat.getColorStateList(button.getContext(), R.color.chip_background_light));
                button.setTextColor(ContextCompat.getColor(button.getContext(), R.color.text_light));
                button.setIconTint(ContextCompat.getColorStateList(button.getContext(), R.color.text_light));
                button.setStrokeColor(ContextCompat.getColorStateList(button.getContext(), R.color.chip_stroke_light));
            }
        }

        public final void bind(@NonNull final SearchShortcutUiState item, boolean isDark, OnShortcutClickListener onClickListener) {
            // A new lambda per bind captures this item and listener, so the handler always matches
            // what the button now shows.
            button.setOnClickListener(it -> bind$lambda$0(item, onClickListener, it));
            boundItem = item;

            if (item instanceof SearchShortcutUiState.Static) {
                bindStaticItem((SearchShortcutUiState.Static) item);
            } else if (Intrinsics.areEqual(item, SearchShortcutUiState.More.INSTANCE)) {
                bindMoreItem();
            } else if (item instanceof SearchShortcutUiState.Dynamic) {
                bindDynamicItem((SearchShortcutUiState.Dynamic) item);
            } else {
                throw new NoWhenBranchMatchedException();
            }

            setupTheme(isDark);
        }

        public static final class Companion {

            private Companion() {
            }

            @NonNull
            public final ViewHolder from(@NonNull final ViewGroup parent) {
                // Inflates the same item layout as the category chips. attachToRoot is false
                // because RecyclerView attaches the view.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shortcut, parent, false);
                return new ViewHolder(view);
            }
        }
    }
}
