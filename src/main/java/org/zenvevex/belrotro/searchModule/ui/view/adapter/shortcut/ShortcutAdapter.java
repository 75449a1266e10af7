package org.zenvevex.belrotro.searchModule.ui.view.adapter.shortcut;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.zenvevex.belrotro.searchModule.ui.model.ShortcutObject;
import org.zenvevex.belrotro.searchModule.ui.view.adapter.shortcut.ViewHolder.ShortcutViewHolder;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;
import org.zenvevex.belrotro.utils.StringUtils;

import androidx.core.content.ContextCompat;

/**
 * {@link org.zenvevex.belrotro.searchModule.ui.view.adapter.shortcut.ShortcutAdapter} is an adapter
 * class that gets shortcut item information and fill the holder view with shortcut item's
 * information.
 */

public class ShortcutAdapter extends RecyclerView.Adapter<ShortcutViewHolder> {

    private ShortcutClickListener listener;
    private final Context context;
    /**
     * This is the caller's list, not a copy. updateData clears and refills this same list, so it
     * must be mutable and the caller sees every change.
     */
    private final List<ShortcutObject> dataList;
    private boolean isNight;
    private final Map<ShortcutViewHolder, Disposable> iconLoads = new HashMap<>();

    /**
     * ShortcutAdapter class constructor initializes adapter with given context, items list and night mode status
     *
     * @param context context of application
     * @param dataList it's a list of shortcut data that it needs to fill recyclerView items
     * @param isNight status of night mode
     */
    public ShortcutAdapter(Context context, List<ShortcutObject> dataList, boolean isNight) {
        this.dataList = dataList;
        this.context = context;
        this.isNight = isNight;
    }
    
    /**
     * getItemCount to define size of adapter
     * 
     * @return size of adapter items
     */
    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * this method determine view type to create on viewholder creating
     * if position is last one of the list specific view type else the main view type
     *
     * @param position it's position of current item in the list
     * @return view type to define which layout for use in viewholder
     */
    @Override
    public int getItemViewType(int position) {
        // The last position is always the show-more button, so that item's name, icon and click
        // target are never shown. For a size of 5, position 4 gets type 1. An empty list matches
        // no position.
        if (position == getItemCount() - 1)
            return 1;
        else
            return 0;
    }

    /**
     * Setter for click linter to attach the click listener to the adapter
     *
     * @param listener interface for click listener
     */
    public void setListener(ShortcutClickListener listener) {
        this.listener = listener;
    }

    /**
     * this is used when order list of items must be updated. seting new list
     * in the adapter then notify all data items to binding them again
     *
     * @param orderList new list of shortcuts
     */
    @SuppressLint("NotifyDataSetChanged")
    public void updateData(List<ShortcutObject> orderList) {
        // A null orderList leaves the adapter empty instead of keeping the old items.
        this.dataList.clear();
        if (orderList != null) {
            this.dataList.addAll(orderList);
        }
        notifyDataSetChanged();
    }

    /**
     * when night mode status is changed this is must be notify that items of adapter
     * must be updated
     *
     * @param isNight this is new status of night mode
     */
    @SuppressLint("NotifyDataSetChanged")
    public void updateTheme(boolean isNight) {
        this.isNight = isNight;
        notifyDataSetChanged();
    }

    /**
     * this is binding shortcuts item and it's seting into the view
     *
     * @param holder this is the adapter for fill individual item
     * @param position this is the number of item that is binding individually
     */
    @Override
    @SuppressLint("CheckResult")
    public void onBindViewHolder(ShortcutViewHolder holder, int position) {
        final ShortcutObject shortcutObject = dataList.get(position);
        // Both view types inflate the same layout, so only this check tells them apart. Each
        // branch must set its own text, icon and listener.
        if(holder.getItemViewType() == 0){
            holder.getMaterialButton().setText(shortcutObject.name);

            Disposable previousLoad = iconLoads.remove(holder);
            if (previousLoad != null)
                previousLoad.dispose();
            holder.getMaterialButton().setIcon(null);
            if (StringUtils.isNotEmpty(shortcutObject.icon)) {
                // getIdentifier returns 0 when no drawable has this name, and only then is the
                // icon treated as a URL.
                if (context.getResources().getIdentifier(shortcutObject.icon, "drawable", context.getPackageName()) != 0) {
                    holder.getMaterialButton().setIcon(context.getResources().getDrawable(context.getResources().getIdentifier(shortcutObject.icon, "drawable", context.getPackageName())));
                } else if (URLUtil.isValidUrl(shortcutObject.icon))
                    // load the remote icon off the main thread, then set it on the main thread
                    iconLoads.put(holder, Single.fromCallable(() -> {
                                Bitmap bitmap = Picasso.get()
                                        .load(shortcutObject.icon)
                                        .get();
                                return new BitmapDrawable(context.getResources(), bitmap);
                            }
                    ).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(bitmapDrawable -> holder.getMaterialButton().setIcon(bitmapDrawable),
                                    Throwable::printStackTrace));

            }

            // The listener is read at click time, so setListener must be called before any tap. A
            // later call also applies to rows already bound.
            holder.getMaterialButton().setOnClickListener((view) -> listener.onShortcutClick(shortcutObject));
        } else{
            holder.getMaterialButton().setText(R.string.more);
            holder.getMaterialButton().setIcon(ContextCompat.getDrawable(context,R.drawable.more_shortcuts_icon));
            holder.getMaterialButton().setOnClickListener((view) -> listener.onShowMoreClick());
        }

        // This also runs for the show-more item, so the last shortcut's color still colors that
        // button. A non-empty value must be parseable by Color.parseColor.
        if(shortcutObject.color!=null && !shortcutObject.color.equals("")) {
            holder.getMaterialButton().setBackgroundColor(Color.parseColor(shortcutObject.color));
        } else {
            if (isNight)
                holder.getMaterialButton().setBackgroundColor(context.getResources().getColor(R.color.nightChipBackground));
            else
                holder.getMaterialButton().setBackgroundColor(context.getResources().getColor(R.color.dayChipBackground));
        }

        // This block runs after the per-item color step. Its background tint is always the theme
        // color, whatever the item's color is.
        if (isNight) {
            holder.getMaterialButton().setStrokeWidth(context.getResources().getDimensionPixelSize(R.dimen.strokeWidth));
            holder.getMaterialButton().setBackgroundTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.nightChipBackground)));
            holder.getMaterialButton().setTextColor(context.getResources().getColor(R.color.nightChipText));
            holder.getMaterialButton().setIconTint(ContextCompat.getColorStateList(context, R.color.nightChipText));
            holder.getMaterialButton().setStrokeColor(ContextCompat.getColorStateList(context, R.color.nightStroke));
        } else {
            holder.getMaterialButton().setStrokeWidth(context.getResources().getDimensionPixelSize(R.dimen.strokeWidth));
            holder.getMaterialButton().setBackgroundTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.dayChipBackground)));
            holder.getMaterialButton().setTextColor(context.getResources().getColor(R.color.dayChipText));
            holder.getMaterialButton().setIconTint(ContextCompat.getColorStateList(context, R.color.dayChipText));
            holder.getMaterialButton().setStrokeColor(ContextCompat.getColorStateList(context, R.color.dayUnselectedStroke));
        }

    }

    /**
     * this is to set xml layout to view adapter
     *
     * @param parent this is reference to parent of adapter
     * @param viewType that is view type of adapter
     * @return this return a new view holder to set in the adapter
     */
    @Override
    public ShortcutViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored. Both types share one layout and differ only in binding.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shortcut, parent, false);
        return new ShortcutViewHolder(view);
    }
}
