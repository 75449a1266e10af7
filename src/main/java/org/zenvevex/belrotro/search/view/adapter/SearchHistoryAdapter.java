/*
 * Displays the saved search history as a RecyclerView list, colours each row for day or night
 * mode, and gives each row a tap action and an options popup. onBindViewHolder fills a row and
 * wires its more-options icon to showOptionsPopup. That method builds a new PopupWindow and keeps
 * it in a shared field. The popup's two actions, saving the entry as a personal point or deleting
 * it, both dismiss that same window. Row taps pass the row's current adapter position to the
 * supplied listener. The list is held by reference, so deletions also remove entries from the
 * caller's list.
 */
package org.zenvevex.belrotro.search.view.adapter;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.core.widget.PopupWindowCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.rallevia.core.MapPos;

import java.util.List;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

import app.client.common.data.history.HistoryItem;
import app.client.common.data.history.HistoryManager;
import app.client.common.ui.listener.OnItemClickListener;
import app.client.common.ui.dialog.AddToPersonalPointDialogFragment;
import app.client.common.utils.StringUtils;
import app.client.common.utils.UserSession;
import app.client.common.utils.ViewUtils;

/**
 * Search history recycler view adapter
 */
public class SearchHistoryAdapter extends RecyclerView.Adapter<SearchHistoryAdapter.ViewHolder> {

    /**
     * Read only while binding rows; setNight changes it without requesting a rebind, so rows
     * already on screen keep their colours until they are bound again.
     */
    private boolean isNight;
    private OnItemClickListener clickListener;
    /**
     * The same list object the caller passed in (or the one given to updateData);
     * onDeleteItemClick removes items from it directly.
     */
    private List<HistoryItem> dataSet;
    private AppCompatActivity context;
    /**
     * The most recently opened options popup. Each showOptionsPopup call replaces it, and
     * hidePopup and both popup actions dismiss whatever it currently holds.
     */
    private PopupWindow popupWindow;

    /**
     * Instantiates a new Search history adapter.
     *
     * @param context       the context
     * @param isNight       the is night
     * @param historyList   the history list
     * @param clickListener the click listener
     */
    public SearchHistoryAdapter(AppCompatActivity context, boolean isNight, List<HistoryItem> historyList, OnItemClickListener clickListener) {
        this.context = context;
        this.isNight = isNight;
        this.dataSet = historyList;
        this.clickListener = clickListener;
    }

    /**
     * The dialog opens only for a signed-in, non-guest user; otherwise isUserSignIn has already
     * shown the login dialog. The popup is dismissed in both cases. The entry's title and location
     * x/y are copied into a new MapPos for the dialog.
     */
    private void onAddToPersonalPointClick(HistoryItem historyItem, View view) {
        if (isUserSignIn()) {
            AddToPersonalPointDialogFragment addToPersonalPointDialogFragment = AddToPersonalPointDialogFragment.newInstance(-1L, historyItem.getTitle(), "PIN1", new MapPos(historyItem.getLocation().getX(), historyItem.getLocation().getY()));
            addToPersonalPointDialogFragment.show(context.getSupportFragmentManager().beginTransaction(), AddToPersonalPointDialogFragment.class.getName());
        }
        popupWindow.dismiss();
    }

    /**
     * Removes the entry from persistent history through HistoryManager, then from the in-memory
     * list, then redraws every row. List.remove(Object) removes the first equal element and leaves
     * the list unchanged if none matches.
     */
    private void onDeleteItemClick(HistoryItem historyItem, View view) {
        HistoryManager.delete(context, historyItem);
        dataSet.remove(historyItem);
        notifyDataSetChanged();
        popupWindow.dismiss();
    }

    /**
     * position is the bound row index; it only decides where the popup appears relative to the
     * tapped icon.
     */
    private void showOptionsPopup(HistoryItem historyItem, int position, View view) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View popupView = inflater.inflate(R.layout.popup_search_history_option, null);

        // WRAP_CONTENT sizes the popup to its inflated layout. The background drawable lets the
        // outside-touch setting below dismiss the window on taps outside it.
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));

        View addToPersonalPointLinearLayout = popupView.findViewById(R.id.addToPersonalPointLinearLayout);
        addToPersonalPointLinearLayout.setOnClickListener(e -> onAddToPersonalPointClick(historyItem, e));

        View deleteLinearLayout = popupView.findViewById(R.id.deleteLinearLayout);
        deleteLinearLayout.setOnClickListener(e -> onDeleteItemClick(historyItem, e));

        ImageView addToPersonalPointImageView = popupView.findViewById(R.id.addToPersonalPointImageView);
        addToPersonalPointImageView.setColorFilter(Color.BLACK);

        // تنظیم پنجره بازشو
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // View elevation exists from API 21 on. The 6 dp value is converted to pixels for the
        // current screen density.
        if (Build.VERSION.SDK_INT >= 21) {
            popupWindow.setElevation(ViewUtils.dpToPx(context, 6.0F));
        }
        // The last row gets a y offset of -200 pixels instead of -20, which places the popup well
        // above the icon so it is not pushed below the list's final item; offsets are in pixels.
        popupWindow.setOutsideTouchable(true);

        // نمایش پنجره بازشو
        if (position == dataSet.size() - 1)
            PopupWindowCompat.showAsDropDown(popupWindow, view, 40, -200, Gravity.TOP);
        else PopupWindowCompat.showAsDropDown(popupWindow, view, 40, -20, Gravity.LEFT);
    }

    /**
     * کاربر لاگین کرده است یا خیر
     */
    private boolean isUserSignIn() {
        // A guest session counts as not signed in. The login prompt is shown here, so callers only
        // need to check the result.
        if (!UserSession.isLoggedIn(context) || UserSession.isGuest()) {
            UserSession.showLoginDialog(context);
            return false;
        }
        return true;
    }

    private void onItemClick(ViewHolder holder, View view) {
        // getAdapterPosition is read at click time rather than captured at bind time, so the
        // listener gets the row's current index even after earlier rows were removed.
        clickListener.onClick(holder.getAdapterPosition());
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    /**
     * Safe to call before any popup has been shown, because the field is still null then.
     */
    public void hidePopup() {
        if (popupWindow != null) {
            popupWindow.dismiss();

        }
    }

    /**
     * Sets is in night mode.
     *
     * @param isNight the is night
     */
    public void setNight(boolean isNight) {
        // Callers must trigger a rebind (for example with updateData) to recolour visible rows.
        this.isNight = isNight;
    }

    /**
     * Update data.
     *
     * @param newDataSet the new data set
     */
    public void updateData(List<HistoryItem> newDataSet) {
        // Swaps the list reference and redraws every row; later deletions mutate this new list.
        this.dataSet = newDataSet;
        notifyDataSetChanged();
    }


    @SuppressLint("RtlHardcoded")
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The separator is hidden only under the final row, so it appears only between entries.
        HistoryItem historyItem = dataSet.get(position);
        holder.titleTextView.setText(historyItem.getTitle());

        if (position == dataSet.size() - 1) holder.separatorView.setVisibility(View.GONE);
        else holder.separatorView.setVisibility(View.VISIBLE);

        // An empty description collapses its view to GONE, so single-line entries take less
        // height.
        if (StringUtils.isNotEmpty(historyItem.getDescription())) {
            holder.descriptionTextView.setVisibility(View.VISIBLE);
            holder.descriptionTextView.setText(historyItem.getDescription());
        } else holder.descriptionTextView.setVisibility(View.GONE);

        // Both branches set every coloured element, so a recycled view never keeps colours from
        // the other mode.
        if (isNight) {
            holder.titleTextView.setTextColor(Color.WHITE);
            holder.descriptionTextView.setTextColor(context.getResources().getColor(R.color.descriptionHistoryNight));
            ImageViewCompat.setImageTintList(holder.iconImageView, ColorStateList.valueOf(Color.WHITE));
            ImageViewCompat.setImageTintList(holder.moreOptionImageView, ColorStateList.valueOf(Color.WHITE));
            holder.flSearchHistoryHolder.setBackgroundColor(ContextCompat.getColor(context, R.color.background_night));
            holder.separatorView.setBackgroundColor(Color.WHITE);


        } else {
            holder.titleTextView.setTextColor(context.getResources().getColor(R.color.routingTextColorDay));
            holder.descriptionTextView.setTextColor(context.getResources().getColor(R.color.descriptionHistoryDay));
            ImageViewCompat.setImageTintList(holder.iconImageView, ColorStateList.valueOf(Color.BLACK));
            ImageViewCompat.setImageTintList(holder.moreOptionImageView, ColorStateList.valueOf(Color.BLACK));
            holder.flSearchHistoryHolder.setBackgroundColor(ContextCompat.getColor(context, R.color.whiteSearchHistory));
            holder.separatorView.setBackgroundColor(Color.BLACK);

        }

        holder.moreOptionImageView.setContentDescription("امکانات بیشتر");
        // position is captured at bind time; after a delete, notifyDataSetChanged rebinds all
        // rows, so captured positions are refreshed.
        holder.moreOptionImageView.setOnClickListener(e -> showOptionsPopup(historyItem, position, e));
        holder.itemView.setOnClickListener(e -> onItemClick(holder, e));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_search_history, parent, false);
        return new ViewHolder(view);
    }

    /**
     * The type View holder.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Views are looked up once per holder in the constructor and reused on every bind.
         */
        private final ImageView iconImageView, moreOptionImageView;
        private final TextView titleTextView, descriptionTextView;
        private final FrameLayout flSearchHistoryHolder;
        private final View separatorView;

        /**
         * Instantiates a new View holder.
         *
         * @param view the view
         */
        public ViewHolder(View view) {
            super(view);
            iconImageView = view.findViewById(R.id.icon_image_view);
            titleTextView = view.findViewById(R.id.title_text_view);
            descriptionTextView = view.findViewById(R.id.description_text_view);
            moreOptionImageView = view.findViewById(R.id.moreOptionImageView);
            separatorView = view.findViewById(R.id.separatorView);
            flSearchHistoryHolder = view.findViewById(R.id.flSearchHistoryHolder);
        }
    }
}
