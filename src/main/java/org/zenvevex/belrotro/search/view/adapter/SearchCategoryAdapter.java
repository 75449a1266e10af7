/*
 * Shows search categories in a RecyclerView as rows with a name, an icon and a card, in day or
 * night colors. The list, the listener and the starting theme come from the constructor, and
 * updateTheme switches the theme and rebinds every row. Each bind resets the icon, then loads it
 * from a drawable name or a URL. It colors the card from the item's color string, or gives it a
 * transparent background with a stroked outline. A click on a row reports its position to the
 * listener.
 */
package org.zenvevex.belrotro.search.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import f.i.f.a;

import g.l.a.z;

import java.util.List;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

import app.common.core.data.model.SearchCategory;
import app.common.core.ui.listener.OnItemClickListener;
import app.common.core.util.ImageLoader;
import app.common.core.util.StringUtil;

public class SearchCategoryAdapter extends RecyclerView.Adapter<SearchCategoryAdapter.ViewHolder> {
    private Context context;
    /**
     * Used as given, not copied; count and binding read it directly.
     */
    private List<SearchCategory> items;
    private OnItemClickListener clickListener;
    private boolean isNight;
    private int dynamicsCount;

    public SearchCategoryAdapter(Context context, List<SearchCategory> items, OnItemClickListener clickListener, boolean isNight, int dynamicsCount) {
        this.context = context;
        this.items = items;
        this.isNight = isNight;
        this.clickListener = clickListener;
        this.dynamicsCount = dynamicsCount;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_search_category, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder h, final int i) {
        int position = i + 1;
        if (position == dynamicsCount) {

        }
        h.titleTextView.setText(items.get(i).name);
        // Both themes set background and text color on every bind, so a reused row never keeps the
        // other theme's colors.
        if (isNight) {
            h.linearLayout.setBackgroundColor(a.d(context, R.color.background_night));
            h.titleTextView.setTextColor(Color.WHITE);
        } else {
            h.linearLayout.setBackgroundColor(a.d(context, R.color.whiteSearchHistory));
            h.titleTextView.setTextColor(Color.BLACK);
        }
        // A new listener is attached on each bind; it reads the holder's position at click time,
        // not the i captured here.
        h.linearLayout.setOnClickListener((view) -> onItemClick(h, view));

        h.linearLayout.setContentDescription(items.get(i).name);

        // The icon is first tried as a drawable name in this app's package; getIdentifier returns
        // 0 when there is none. Next it is tried as a URL. If it is neither, the icon is left
        // empty.
        h.iconImageView.setImageDrawable(null);
        // Clearing the drawable above and the filter here matters because holders are reused: an
        // item with no usable icon would otherwise show the previous item's icon and tint.
        h.iconImageView.clearColorFilter();
        if (StringUtil.isNotEmpty(items.get(i).icon)) {
            int imageId = context.getResources().getIdentifier(items.get(i).icon,
                    "drawable", context.getPackageName());

            if (imageId != 0) {
                h.iconImageView.setImageResource(imageId);
                // Drawable and URL icons are both tinted with the theme's primary color:
                // colorPrimary by day, colorPrimary_night by night.
                h.iconImageView.setColorFilter(a.d(h.itemView.getContext(),
                        !isNight ? org.zenvevex.belrotro.explore.R.color.colorPrimary : R.color.colorPrimary_night));
            } else if (URLUtil.isValidUrl(items.get(i).icon)) {
                z requestCreator = ImageLoader.with(context).n(items.get(i).icon);
                requestCreator.g();
                requestCreator.j(h.iconImageView);
                h.iconImageView.setColorFilter(a.d(h.itemView.getContext(),
                        !isNight ? org.zenvevex.belrotro.explore.R.color.colorPrimary : R.color.colorPrimary_night));
            }
        }
        // A non-empty color must be a string Color.parseColor accepts, such as #RRGGBB or
        // #AARRGGBB, or the bind throws IllegalArgumentException; e.g. #FF5722 fills the card and
        // drops the outline. Null or empty gives a transparent card with the bg_stroke_circle
        // foreground.
        if (items.get(i).color != null && !items.get(i).color.equals("")) {
            h.cardView.setForeground(null);
            h.cardView.setCardBackgroundColor(Color.parseColor(items.get(i).color));
        } else {
            h.cardView.setForeground(a.f(h.itemView.getContext(), R.drawable.bg_stroke_circle));
            h.cardView.setCardBackgroundColor(Color.TRANSPARENT);
        }
    }

    /**
     * There is no null check here, so the listener given to the constructor must be non-null or a
     * click throws.
     */
    private void onItemClick(ViewHolder h, View view) {
        clickListener.onClick(h.getAdapterPosition());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView titleTextView;
        public ImageView iconImageView;
        public LinearLayout linearLayout;
        public CardView cardView;

        public ViewHolder(View view) {
            super(view);
            titleTextView = view.findViewById(R.id.titleTextView);
            iconImageView = view.findViewById(R.id.iconImageView);
            linearLayout = view.findViewById(R.id.linearLayout);
            cardView=view.findViewById(org.zenvevex.belrotro.explore.R.id.cardView);

        }
    }

    /**
     * Unlike the constructor's flag, this rebinds every row so the new colors show at once.
     */
    public void updateTheme(boolean night) {
        isNight = night;
        notifyDataSetChanged();
    }
}
