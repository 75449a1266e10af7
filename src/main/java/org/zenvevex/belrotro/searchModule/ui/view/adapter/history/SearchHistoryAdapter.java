/*
 * Shows search history rows whose text and colours depend on each entry and on a day or night
 * flag, and gives every row a popup menu to bookmark or delete its entry. Each ViewHolder builds
 * its own PopupWindow once. onBindViewHolder rewires the row and popup listeners to the entry at
 * that position and restyles both. Actions go to the SearchHistoryAction given to setAction; when
 * none is set, popup taps only close the popup. The open popup is tracked in showedPopupWindow so
 * that hidePopup and the detach and recycle hooks can close it.
 */
package org.zenvevex.belrotro.searchModule.ui.view.adapter.history;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.core.widget.PopupWindowCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import java.util.List;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;
import org.zenvevex.belrotro.searchModule.ui.model.callback.SearchHistoryAction;
import org.zenvevex.belrotro.searchModule.ui.model.history.HistoryModel;
import org.zenvevex.belrotro.searchModule.ui.model.history.KeywordHistoryModel;
import org.zenvevex.belrotro.searchModule.ui.model.history.LocationHistoryModel;


import org.zenvevex.belrotro.utils.DimensionUtils;
import org.zenvevex.belrotro.utils.StringUtils;

public class SearchHistoryAdapter extends RecyclerView.Adapter<SearchHistoryAdapter.ViewHolder> {
    /**
     * Inflates rows and popups and resolves every colour, dimension and string used while binding.
     */
    private Context context;
    private boolean isNight;
    /**
     * Read directly for the row count and entries. getDataSet returns this same reference, not a
     * copy.
     */
    private List<HistoryModel> dataSet;
    /**
     * The popup most recently opened from any row, or null after hidePopup. Only one is tracked at
     * a time.
     */
    private PopupWindow showedPopupWindow;
    /**
     * Optional receiver of row clicks, bookmark and delete actions. Every use checks it for null
     * first.
     */
    private SearchHistoryAction searchHistoryAction;

    public SearchHistoryAdapter(Context context, boolean isNight, List<HistoryModel> dataSet) {
        this.context = context;
        this.isNight = isNight;
        this.dataSet = dataSet;

    }

    public List<HistoryModel> getDataSet() {
        return dataSet;
    }

    /**
     * Besides the row's children, each holder owns a popup built once here and reused for every
     * entry it is bound to. Binding therefore only swaps listeners and colours.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private final FrameLayout historyIconFrameLayout;
        private final ImageView iconImageView;
        private final TextView titleTextView;
        private final TextView descriptionTextView;
        private final ImageView moreOptionImageView;
        private final View separatorView;
        private final FrameLayout flSearchHistoryHolder;

        private final PopupWindow popupWindow;
        private final MaterialCardView popupMaterialCardViewRootView;
        private final LinearLayout popupAddToPersonalPointLinearLayout;
        private final LinearLayout popupDeleteLinearLayout;
        private final TextView popupAddToPersonalPointTitleTextView;
        private final TextView popupDeleteTitleTextView;
        private final ImageView popupAddToPersonalPointImageView;
        private final ImageView popupDeleteIconImageView;

        public ViewHolder(View view) {
            super(view);
            historyIconFrameLayout = view.findViewById(R.id.historyIconFrameLayout);
            iconImageView = view.findViewById(R.id.iconImageView);
            titleTextView = view.findViewById(R.id.titleTextView);
            descriptionTextView = view.findViewById(R.id.descriptionTextView);
            moreOptionImageView = view.findViewById(R.id.moreOptionImageView);
            separatorView = view.findViewById(R.id.separatorView);
            flSearchHistoryHolder=view.findViewById(R.id.searchHistoryHolderFrameLayout);

            // Inflated with no parent, so the popup root's layout params are not applied. The
            // window is sized to wrap its content instead.
            View popupView = LayoutInflater.from(context).inflate(R.layout.searchHistoryPopup, null);
            popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setElevation(context.getResources().getDimensionPixelSize(R.dimen.popupElevation));
            popupMaterialCardViewRootView = popupView.findViewById(R.id.popupRootCardView);
            popupAddToPersonalPointLinearLayout = popupView.findViewById(R.id.popupAddToPersonalPointLayout);
            popupDeleteLinearLayout = popupView.findViewById(R.id.popupDeleteLayout);
            popupAddToPersonalPointTitleTextView = popupView.findViewById(R.id.popupAddToPersonalPointTitleTextView);
            popupDeleteTitleTextView = popupView.findViewById(R.id.popupDeleteTitleTextView);
            popupAddToPersonalPointImageView = popupView.findViewById(R.id.popupAddToPersonalPointImageView);
            popupDeleteIconImageView = popupView.findViewById(R.id.popupDeleteIconImageView);
        }
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    /**
     * Works even after rows are bound, because the listeners read this field at click time rather
     * than capturing it.
     */
    public void setAction(SearchHistoryAction searchHistoryAction) {
        this.searchHistoryAction = searchHistoryAction;
    }

    /**
     * Does nothing when no popup is tracked. Otherwise it closes the popup and clears the field,
     * so a second call is a no-op.
     */
    public void hidePopup() {
        if (showedPopupWindow != null) {
            showedPopupWindow.dismiss();
            showedPopupWindow = null;
        }
    }

    /**
     * Also redraws every row, so visible rows and their popups switch colours at once.
     */
    public void setNight(boolean night) {
        isNight = night;
        notifyDataSetChanged();
    }

    /**
     * A null list is ignored. Any other list replaces the reference and redraws all rows.
     */
    public void updateData(List<HistoryModel> dataSet) {
        if (dataSet != null) {
            this.dataSet = dataSet;
            notifyDataSetChanged();
        }
    }

    @SuppressLint("RtlHardcoded")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        HistoryModel historyModel = dataSet.get(position);

        // The cast relies on this option being visible only for LocationHistoryModel entries, as
        // set below. Listeners capture the entry bound now, so each bind replaces those left by a
        // previous entry.
        viewHolder.popupAddToPersonalPointLinearLayout.setOnClickListener(v -> {
            if (searchHistoryAction != null) {
                searchHistoryAction.onAddToBookmark((LocationHistoryModel) historyModel);
            }
            viewHolder.popupWindow.dismiss();
        });
        // Closes the popup after reporting the delete, and also when no action is set.
        viewHolder.popupDeleteLinearLayout.setOnClickListener(v -> {
            if (searchHistoryAction != null) {
                searchHistoryAction.onDelete(historyModel);
            }
            viewHolder.popupWindow.dismiss();
        });
        if(historyModel instanceof LocationHistoryModel){
            LocationHistoryModel locationHistoryModel = (LocationHistoryModel) historyModel;
            if (StringUtils.isNotEmpty(locationHistoryModel.getSubtitle())) {
                viewHolder.descriptionTextView.setVisibility(View.VISIBLE);
                viewHolder.descriptionTextView.setText(locationHistoryModel.getSubtitle());
            } else {
                viewHolder.descriptionTextView.setVisibility(View.GONE);
            }
            // Entries already bookmarked hide the add option. Delete is offered for both entry
            // kinds.
            viewHolder.popupAddToPersonalPointLinearLayout.setVisibility(locationHistoryModel.isBookmark() ? View.GONE : View.VISIBLE);
            viewHolder.popupDeleteLinearLayout.setVisibility(View.VISIBLE);
        } else if (historyModel instanceof KeywordHistoryModel) {
            viewHolder.descriptionTextView.setVisibility(View.GONE);
            viewHolder.popupAddToPersonalPointLinearLayout.setVisibility(View.GONE);
            viewHolder.popupDeleteLinearLayout.setVisibility(View.VISIBLE);
        }
        viewHolder.titleTextView.setText(historyModel.getTitle());
        // Only the last row hides its separator; others show it again in case the recycled holder
        // had hidden it. With 4 entries, position 3 hides it.
        if (position == dataSet.size() - 1) {
            viewHolder.separatorView.setVisibility(View.GONE);
        } else {
            viewHolder.separatorView.setVisibility(View.VISIBLE);
        }
        // Each theme sets the same row and popup properties except the stroke colour, which only
        // night sets. Day sets the stroke width to zero, so a holder coming from night drops its
        // stroke.
        if (isNight) {
            viewHolder.popupMaterialCardViewRootView.setStrokeWidth(context.getResources().getDimensionPixelSize(R.dimen.popupStrokeWidth));
            viewHolder.popupMaterialCardViewRootView.setStrokeColor(context.getResources().getColor(R.color.titleTextDay));
            viewHolder.popupMaterialCardViewRootView.setCardBackgroundColor(context.getResources().getColor(R.color.iconBackgroundNight));
            viewHolder.popupAddToPersonalPointTitleTextView.setTextColor(context.getResources().getColor(R.color.popupTextNight));
            viewHolder.popupDeleteTitleTextView.setTextColor(context.getResources().getColor(R.color.popupTextNight));
            viewHolder.popupDeleteIconImageView.setColorFilter(context.getResources().getColor(R.color.popupTextNight));
            viewHolder.popupAddToPersonalPointImageView.setColorFilter(context.getResources().getColor(R.color.popupTextNight));

            viewHolder.titleTextView.setTextColor(context.getResources().getColor(R.color.titleTextNight));
            viewHolder.descriptionTextView.setTextColor(context.getResources().getColor(R.color.descriptionTextNight));
            ImageViewCompat.setImageTintList(viewHolder.iconImageView, ColorStateList.valueOf(context.getResources().getColor(R.color.descriptionTextNight)));
            ImageViewCompat.setImageTintList(viewHolder.moreOptionImageView, ColorStateList.valueOf(context.getResources().getColor(R.color.moreOptionTintNight)));
            viewHolder.flSearchHistoryHolder.setBackgroundColor(ContextCompat.getColor(context,R.color.backgroundNight));
            viewHolder.historyIconFrameLayout.setBackgroundTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.iconBackgroundNight)));
            viewHolder.separatorView.setBackgroundColor(context.getResources().getColor(R.color.separatorNight));
        } else {
            viewHolder.popupMaterialCardViewRootView.setStrokeWidth(DimensionUtils.dpToPx(0));
            viewHolder.popupMaterialCardViewRootView.setCardBackgroundColor(context.getResources().getColor(R.color.popupBackgroundDay));
            viewHolder.popupAddToPersonalPointTitleTextView.setTextColor(context.getResources().getColor(R.color.titleTextDay));
            viewHolder.popupDeleteTitleTextView.setTextColor(context.getResources().getColor(R.color.titleTextDay));
            viewHolder.popupDeleteIconImageView.setColorFilter(context.getResources().getColor(R.color.titleTextDay));
            viewHolder.popupAddToPersonalPointImageView.setColorFilter(context.getResources().getColor(R.color.titleTextDay));

            viewHolder.titleTextView.setTextColor(context.getResources().getColor(R.color.titleTextDay));
            viewHolder.descriptionTextView.setTextColor(context.getResources().getColor(R.color.descriptionTextDay));
            ImageViewCompat.setImageTintList(viewHolder.iconImageView, ColorStateList.valueOf(context.getResources().getColor(R.color.iconTintDay)));
            ImageViewCompat.setImageTintList(viewHolder.moreOptionImageView, ColorStateList.valueOf(context.getResources().getColor(R.color.descriptionTextDay)));
            viewHolder.flSearchHistoryHolder.setBackgroundColor(ContextCompat.getColor(context,R.color.backgroundDay));
            viewHolder.historyIconFrameLayout.setBackgroundTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.iconBackgroundDay)));
            viewHolder.separatorView.setBackgroundColor(context.getResources().getColor(R.color.separatorDay));
        }

        // A tap anywhere on the row reports its entry when an action is set.
        viewHolder.itemView.setOnClickListener(v -> {
            if (this.searchHistoryAction != null)
                searchHistoryAction.onClick(historyModel);
        });
        viewHolder.moreOptionImageView.setContentDescription(context.getString(R.string.moreOptionsDescription));
        // Records this popup as the open one before showing it, so hidePopup and the detach and
        // recycle hooks can close it. Outside touches also dismiss it.
        viewHolder.moreOptionImageView.setOnClickListener(v -> {
            showedPopupWindow = viewHolder.popupWindow;
            viewHolder.popupWindow.setOutsideTouchable(true);
            // Compares the position captured at bind time. The last row is offset 200 px up with
            // TOP gravity; other rows are offset 20 px up with LEFT gravity, and both shift 40 px
            // along x. With 5 entries, only position 4 takes the 200 px offset.
            if (position == dataSet.size() - 1) {
                PopupWindowCompat.showAsDropDown(viewHolder.popupWindow, v, 40, -200, Gravity.TOP);
            } else {
                PopupWindowCompat.showAsDropDown(viewHolder.popupWindow, v, 40, -20, Gravity.LEFT);
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Inflates against the parent so its layout params apply, without attaching, because
        // RecyclerView adds the view.
        View view = LayoutInflater.from(context).inflate(R.layout.searchHistoryItem, viewGroup, false);
        return new ViewHolder(view);
    }

    /**
     * Closes the tracked popup whichever row opened it, so any row leaving the window also closes
     * a menu open on another row.
     */
    @Override
    public void onViewDetachedFromWindow(@NonNull ViewHolder holder) {
        hidePopup();
        super.onViewDetachedFromWindow(holder);
    }

    /**
     * Closes the tracked popup when a holder is recycled, before that holder is rebound to another
     * entry.
     */
    @Override
    public void onViewRecycled(@NonNull ViewHolder holder) {
        hidePopup();
        super.onViewRecycled(holder);
    }
}
