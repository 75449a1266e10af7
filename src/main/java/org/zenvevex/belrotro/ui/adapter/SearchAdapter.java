/*
 * Lists search results in a RecyclerView, each row showing title, subtitle, type title, an
 * optional distance from the user and an icon. Rows come from the results list that the
 * constructor receives and updateData refills in place, and getItemCount reports that list's size.
 * onBindViewHolder measures the distance, then hands its display to bindDistance and the icon and
 * category line to bindIcon. Holders are inner classes that report clicks through the adapter's
 * listener.
 */
package org.zenvevex.belrotro.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallevia.core.MapPos;

import java.util.List;

import org.belrotro.utils.FontUtils;
import org.belrotro.utils.GeometryUtils;
import org.zenvevex.belrotro.utils.MapUtils;
import org.zenvevex.belrotro.utils.StringUtils;

import org.zenvevex.belrotro.request.proto.SearchProto;
import org.zenvevex.belrotro.searchModule.ui.model.Distance;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;

public class SearchAdapter extends ListAdapter<SearchProto.SearchResponse.SearchResult, SearchAdapter.ViewHolder> {
    /**
     * Items match by id. Their contents match when title, subtitle and category are equal, so a
     * change only in location, type title or icon counts as unchanged.
     */
    public static final DiffUtil.ItemCallback<SearchProto.SearchResponse.SearchResult> DIFF_CALLBACK = new DiffUtil.ItemCallback<SearchProto.SearchResponse.SearchResult>() {

        @Override
        public boolean areItemsTheSame(SearchProto.SearchResponse.SearchResult oldItem, SearchProto.SearchResponse.SearchResult newItem) {
            return oldItem.getId().equals(newItem.getId());
        }

        @Override
        public boolean areContentsTheSame(SearchProto.SearchResponse.SearchResult oldItem, SearchProto.SearchResponse.SearchResult newItem) {
            return isSameContent(oldItem, newItem);
        }

        public final boolean isSameContent(SearchProto.SearchResponse.SearchResult oldSearchResult, SearchProto.SearchResponse.SearchResult newSearchResult) {
            return oldSearchResult.getTitle().equals(newSearchResult.getTitle()) &&
                    oldSearchResult.getSubtitle().equals(newSearchResult.getSubtitle()) &&
                    oldSearchResult.getCategory().equals(newSearchResult.getCategory());
        }
    };

    public Context context;
    public List<SearchProto.SearchResponse.SearchResult> results;
    /**
     * May be null, and then no row shows a distance.
     */
    public MapPos userPosition;
    public OnRecyclerViewItemClickListener listener;

    public SearchAdapter(Activity activity, List<SearchProto.SearchResponse.SearchResult> results,
                         MapPos userPositionNullable, OnRecyclerViewItemClickListener listener) {
        super(DIFF_CALLBACK);
        context = activity;
        this.results = results;
        this.userPosition = userPositionNullable;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return results.size();
    }

    public void updateData(List<SearchProto.SearchResponse.SearchResult> results) {
        // The list is refilled in place, so the list given to the constructor must support clear
        // and addAll.
        this.results.clear();
        this.results.addAll(results);
        notifyDataSetChanged();
    }

    // A distance of zero means no known user position; the distance views are hidden then.
    public final void bindDistance(int distanceInMeters, TextView tvDistance, TextView tvDistanceUnit) {
        if (distanceInMeters == 0) {
            tvDistance.setVisibility(View.GONE);
            tvDistanceUnit.setVisibility(View.GONE);
        } else {
            tvDistance.setVisibility(View.VISIBLE);
            tvDistanceUnit.setVisibility(View.VISIBLE);

            Distance distance = Distance.formatDistance(context, distanceInMeters);
            tvDistance.setText(distance.getValue());
            tvDistanceUnit.setText(distance.getUnit());
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SearchProto.SearchResponse.SearchResult result = results.get(position);

        MapPos targetPosition = MapUtils.get3857Position(result.getLocation());
        int distanceInMeters = 0;
        if (userPosition != null) {
            // Rounds up, so 12.3 becomes 13 and any positive distance stays nonzero and is shown.
            // A user standing exactly on the point gets 0, which hides it as well.
            distanceInMeters = (int) Math.ceil(GeometryUtils.getDistance(userPosition, targetPosition));
        }
        bindDistance(distanceInMeters, holder.tvDistance, holder.tvDistanceUnit);

        // Every text field is set on each bind, so recycled rows show no stale text.
        holder.tvTitle.setText(result.getTitle());
        holder.tvAddress.setText(result.getSubtitle());
        holder.tvCategory.setText(result.getTypeTitle());
        bindIcon(holder, result);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_search_result, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Results without an icon get an empty, untinted ivIcon and a transparent vCategoryLine.
     */
    public final void bindIcon(SearchAdapter.ViewHolder holder, SearchProto.SearchResponse.SearchResult result) {
        if (result.hasIcon()) {
            SearchProto.SearchResponse.SearchResult.SearchResultIcon icon = result.getIcon();

            String iconUrl = icon.getUrl();
            if (StringUtils.hasText(iconUrl)) {
                // Clears any colorPrimary tint left from an earlier binding of this recycled
                // holder, so the loaded image shows its own colors. If the load fails, Glide shows
                // ic_location_around instead.
                holder.ivIcon.clearColorFilter();
                Glide.with(context)
                        .load(iconUrl)
                        .error(R.drawable.ic_location_around)
                        .fitCenter()
                        .into(holder.ivIcon);
            } else {
                // Without a URL the current drawable is kept and tinted with colorPrimary over its
                // opaque pixels.
                PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(ContextCompat.getColor(context, R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
                holder.ivIcon.setColorFilter(colorFilter);
            }

            if (icon.hasBaseColor()) {
                // Color.parseColor throws on a string it cannot read. The error is logged, and the
                // line's background is left unchanged.
                try {
                    holder.vCategoryLine.setBackgroundColor(Color.parseColor(icon.getBaseColor()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // Cancels any pending Glide load into this view, so a late result from a previous
            // binding cannot fill the now empty icon.
            Glide.with(context).clear(holder.ivIcon);
            holder.ivIcon.setImageDrawable(null);
            holder.ivIcon.clearColorFilter();
            holder.vCategoryLine.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    @Override
    public long getItemId(int position) {
        // The id is the row position, so row 3 has id 3 whatever result it holds.
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvTitle)
        public TextView tvTitle;
        @BindView(R.id.tvAddress)
        public TextView tvAddress;
        @BindView(R.id.tvCategory)
        public TextView tvCategory;
        @BindView(R.id.tvDistance)
        public TextView tvDistance;
        @BindView(R.id.tvDistanceUnit)
        public TextView tvDistanceUnit;
        @BindView(R.id.ivIcon)
        public ImageView ivIcon;
        @BindView(R.id.cvSearchResult)
        public CardView cvSearchResult;
        @BindView(R.id.llSearchResultHolder)
        public LinearLayout llSearchResultHolder;
        @BindView(R.id.vCategoryLine)
        public View vCategoryLine;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The cast requires the item root to be a ViewGroup.
            FontUtils.setViewsFont(context, (ViewGroup) itemView);
            // Clicks are caught on the LinearLayout holder, not the whole card. The listener is
            // checked on each click, and getAdapterPosition may be -1 while the row is being
            // removed.
            llSearchResultHolder.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onClick(getAdapterPosition());
                }
            });
        }
    }
}
