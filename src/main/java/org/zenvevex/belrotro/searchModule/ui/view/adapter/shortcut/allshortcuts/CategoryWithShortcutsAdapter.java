/*
 * Renders a list of shortcut categories, and each row shows a title, a divider and its own nested
 * RecyclerView of shortcut chips. The outer ListAdapter diffs category states. On bind it hands
 * each row's shortcuts to a ShortcutOfCategoryAdapter owned by that row's ViewHolder. The click
 * listener given at construction is passed into every holder and from there into every nested
 * adapter, so all shortcut taps reach one callback. The dark flag lives in this adapter and is
 * pushed into each row, and into that row's nested adapter, on every bind.
 */
package org.zenvevex.belrotro.searchModule.ui.view.adapter.shortcut.allshortcuts;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;
import org.zenvevex.belrotro.searchModule.ui.viewModel.allshortcuts.model.CategoryWithShortcutsUiState;

import androidx.core.content.ContextCompat;


public final class CategoryWithShortcutsAdapter
        extends ListAdapter<CategoryWithShortcutsUiState, CategoryWithShortcutsAdapter.ViewHolder> {

    private final OnShortcutClickListener onClickListener;

    /**
     * Current theme. It is read during every bind rather than kept per row, so a change must
     * trigger a rebind to reach views already on screen.
     */
    private boolean isDark;

    public CategoryWithShortcutsAdapter(@NonNull OnShortcutClickListener onClickListener) {
        super(DiffCallback.INSTANCE);
        this.onClickListener = onClickListener;
    }

    public final boolean isDark() {
        return isDark;
    }

    /**
     * Only an actual change rebinds every row, because the theme is applied inside bind and
     * visible rows would otherwise keep their old colors. Setting the same value twice does
     * nothing.
     */
    @SuppressLint("NotifyDataSetChanged")
    public final void setDark(boolean dark) {
        if (isDark != dark) {
            isDark = dark;
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The last flag comes from the current list. With three categories lastIndex is 2, so only
        // position 2 hides its divider. An empty list binds nothing, so a lastIndex of -1 is never
        // compared.
        holder.bind(isDark, getItem(position), position == CollectionsKt.getLastIndex(getCurrentList()));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return ViewHolder.Companion.from(parent, onClickListener);
    }

    /**
     * Identity is the category compared by reference, while content equality uses equals on the
     * whole state. A category whose shortcuts changed is therefore rebound in place rather than
     * removed and reinserted.
     */
    public static final class DiffCallback extends DiffUtil.ItemCallback<CategoryWithShortcutsUiState> {

        public static final DiffCallback INSTANCE = new DiffCallback();

        private DiffCallback() {
        }

        @Override
        public boolean areItemsTheSame(@NonNull CategoryWithShortcutsUiState oldItem, @NonNull CategoryWithShortcutsUiState newItem) {
            return newItem.getCategory() == oldItem.getCategory();
        }

        @Override
        public boolean areContentsTheSame(@NonNull CategoryWithShortcutsUiState oldItem, @NonNull CategoryWithShortcutsUiState newItem) {
            return Intrinsics.areEqual(newItem, oldItem);
        }
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {

        public static final Companion Companion = new Companion();

        private final View dividerView;

        private final TextView titleTextView;

        /**
         * Created once per holder and reused across binds. A recycled holder gets the new
         * category's shortcuts through submitList, which diffs them against whatever the previous
         * category left.
         */
        private final ShortcutOfCategoryAdapter shortcutAdapter;

        private final RecyclerView chipsRecyclerView;

        public ViewHolder(@NonNull final View itemView, OnShortcutClickListener onClickListener) {
            super(itemView);
            this.titleTextView = itemView.findViewById(R.id.category_title);

            this.dividerView = itemView.findViewById(R.id.category_divider);

            this.chipsRecyclerView = itemView.findViewById(R.id.shortcuts_recycler_view);

            this.shortcutAdapter = new ShortcutOfCategoryAdapter(onClickListener);
            chipsRecyclerView.setAdapter(shortcutAdapter);
        }

        private final void setupTheme(boolean isDark) {

            if (isDark) {
                titleTextView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.title_text_dark));

                dividerView.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.divider_dark));
            } else {
                titleTextView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.text_light));

                dividerView.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.divider_light));
            }
        }

        public final void bind(boolean isDark, @NonNull CategoryWithShortcutsUiState item, boolean isLast) {
            titleTextView.setText(itemView.getResources().getText(item.getCategory().getTitleResId()));

            // The last category has no divider below it.
            dividerView.setVisibility(isLast ? View.GONE : View.VISIBLE);

            setupTheme(isDark);

            // The nested theme is updated before the list is submitted. If the flag changed, the
            // nested adapter rebinds its existing rows itself, and rows bound for the new list
            // read the same flag.
            shortcutAdapter.setDark(isDark);

            shortcutAdapter.submitList(item.getShortcuts());
        }

        public static final class Companion {

            private Companion() {
            }

            @NonNull
            public final ViewHolder from(@NonNull ViewGroup parent, OnShortcutClickListener onClickListener) {
                // Inflated with attachToRoot false because RecyclerView attaches item views
                // itself. The parent is still passed so the layout params from the XML are
                // resolved.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category_with_shortcuts, parent, false);
                return new ViewHolder(view, onClickListener);
            }
        }
    }
}
