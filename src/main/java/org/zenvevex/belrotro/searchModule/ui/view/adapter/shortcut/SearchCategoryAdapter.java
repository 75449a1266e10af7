package org.zenvevex.belrotro.searchModule.ui.view.adapter.shortcut;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.zenvevex.belrotro.searchModule.ui.model.ShortcutObject;
import org.zenvevex.belrotro.searchModule.ui.model.callback.shortcut.ShortcutAdapterAction;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;
import org.zenvevex.belrotro.utils.StringUtils;

import androidx.core.content.ContextCompat;

/**
 * Lists search categories. Colors follow isNight, plus each item's optional icon and color.
 */
public class SearchCategoryAdapter extends RecyclerView.Adapter<SearchCategoryAdapter.ViewHolder> {

    /**
     * Holds its own copy. Changes to the caller's list only show up after the next updateItems
     * call.
     */
    private final List<ShortcutObject> items = new ArrayList<>();
    private final ShortcutAdapterAction clickListener;
    private final Context context;
    private boolean isNight;

    /**
     * Constructor
     * initialize context, click listener and night mode status
     *
     * @param context  context
     * @param clickListener listener for clicks on a category
     * @param isNight  status of night mode
     */
    public SearchCategoryAdapter(Context context, ShortcutAdapterAction clickListener, boolean isNight) {
        this.context = context;
        this.isNight = isNight;
        this.clickListener = clickListener;
    }

    /**
     * override the return value for get size of list
     *
     * @return Size of the items
     */
    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * clear and fill the items with new data and then notify the changes to adapter
     *
     * @param newItems this is new items that is in a list
     */
    @SuppressLint("NotifyDataSetChanged")
    public void updateItems(List<ShortcutObject> newItems) {
        // newItems must not be null, and the old items are already gone when it is read.
        items.clear();
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    /**
     * changed night mode status then notify to adapter the status is changed
     *
     * @param isNight this is new status of night mode
     */
    public void updateTheme(boolean isNight) {
        this.isNight = isNight;
        notifyDataSetChanged();
    }

    /**
     * this is binding shortcuts categories and it's seting into the view
     *
     * @param holder this is the adapter for fill individual item
     * @param position this is the number of item that is binding individually
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.titleTextView.setText(items.get(position).name);
        if (isNight) {
            holder.linearLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.nightCardBackground));
            holder.titleTextView.setTextColor(Color.WHITE);
        } else {
            holder.linearLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.dayCardBackground));
            holder.titleTextView.setTextColor(Color.BLACK);
        }
        // The position is captured at bind time and read at click time. This relies on every data
        // change calling notifyDataSetChanged so each row is rebound.
        holder.linearLayout.setOnClickListener((view) -> {
            clickListener.shortcutClickListener(items.get(position).name);
        });

        if (items.get(position).name != null)
            holder.linearLayout.setContentDescription(items.get(position).name);


        // A drawable in this package with the icon's name wins. getIdentifier returns 0 when there
        // is none, and only then is the icon tried as a URL.
        if (holder.loadsIcon) {
            Picasso.get().cancelRequest(holder.iconImageView);
            holder.loadsIcon = false;
        }
        holder.iconImageView.setImageDrawable(null);
        if (StringUtils.isNotEmpty(items.get(position).icon)) {
            if (context.getResources().getIdentifier(items.get(position).icon, "drawable", context.getPackageName()) != 0) {
                holder.iconImageView.setImageResource(context.getResources().getIdentifier(items.get(position).icon, "drawable", context.getPackageName()));
            } else if (URLUtil.isValidUrl(items.get(position).icon)) {
                holder.loadsIcon = true;
                Picasso.get()
                        .load(items.get(position).icon)
                        .fit()
                        .into(holder.iconImageView);
            }

        }
        // The color must be a string Color.parseColor accepts, such as "#RRGGBB" or "#AARRGGBB".
        // Otherwise the theme color tints the icon.
        if (StringUtils.isNotEmpty(items.get(position).color))
            holder.iconImageView.setColorFilter(Color.parseColor(items.get(position).color));
        else
            holder.iconImageView.setColorFilter(ContextCompat.getColor(holder.itemView.getContext(), isNight ? R.color.nightChipIcon : R.color.dayChipIcon));


        // SRC_ATOP keeps the image's alpha shape and paints the tint only over its visible pixels.
        holder.borderImageView.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(holder.itemView.getContext(), isNight ? R.color.nightDivider : R.color.dayUnselectedStroke)));
        holder.borderImageView.setImageTintMode(PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * this is to set xml layout to view adapter
     *
     * @param parent this is reference to parent of adapter
     * @param viewType that is view type of adapter
     * @return this return a new view holder to set in the adapter
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_search_category_shortcut, parent, false);
        return new ViewHolder(view);
    }

    /**
     * viewHolder class to reference of views in adapter view
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Looked up once per holder so each bind avoids repeated findViewById calls.
         */
        TextView titleTextView;
        LinearLayout linearLayout;
        ImageView iconImageView;
        ImageView borderImageView;
        /**
         * Set once a bind starts a Picasso load, which a later bind must cancel.
         */
        boolean loadsIcon;

        /**
         * define ids of view to access them in the class
         *
         * @param itemView this reference the views in xml
         */
        public ViewHolder(View itemView) {
            super(itemView);
            titleTextView = itemView.findViewById(R.id.titleTextView);
            iconImageView = itemView.findViewById(R.id.iconImageView);
            linearLayout = itemView.findViewById(R.id.linearLayout);
            borderImageView = itemView.findViewById(R.id.borderImageView);
        }
    }
}
