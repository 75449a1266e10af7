/*
 * Feeds search result items to a RecyclerView in one of two row layouts. Items whose hasRouteInfo
 * is true get the route-info row, which shows a drive duration and the route's own distance. All
 * other items get the default row, whose distance is measured from the current GPS fix. The
 * resultList field is shared with the caller and drives item count, view type and binding;
 * updateData replaces its contents and the icon base URL, then rebinds every row. isNight picks
 * day or night colors on each bind, and a click on a row's card is reported by position to the
 * listener from setClickListener.
 */
package org.zenvevex.belrotro.search.view.adapter;

import android.annotation.SuppressLint;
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rallevia.core.MapPos;
import com.google.android.material.card.MaterialCardView;

import f.i.f.a;
import f.i.m.b;
import f.t.d.h_2;
import f.t.d.o_2;

import g.l.a.z;

import java.util.List;

import org.zenvevex.belrotro.model.Distance;
import org.zenvevex.belrotro.searchModule.model.SearchResult;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;
import org.zenvevex.belrotro.ui.custom.TiledRatingBar;

import app.common.core.ui.listener.OnItemClickListener;
import app.common.core.util.ImageLoader;
import app.common.core.util.LocationUtil;
import app.common.core.util.MapUtil;
import app.common.core.util.StringUtil;

/**
 * Hands DIFF_CALLBACK to the superclass constructor, while item count, view type and every bind
 * read the resultList field.
 */
public class SearchAdapter extends o_2<SearchResult.Result.Item, RecyclerView.ViewHolder> {
    private Context context;
    /**
     * The caller's list instance itself, not a copy: updateData clears and refills this same
     * object, so the caller's reference sees the new contents too.
     */
    private List<SearchResult.Result.Item> resultList;
    /**
     * Starts false and is changed only by setNight; each row picks it up at its next bind.
     */
    private boolean isNight;
    /**
     * May stay null, in which case both holders drop clicks.
     */
    private OnItemClickListener clickListener;
    /**
     * Overwritten with the latest GPS fix on every bind.
     */
    private MapPos gpsLocation;
    /**
     * Prefix joined to each icon's uri; empty until updateData stores the result's icon base URL,
     * so until then the uri is used as it stands.
     */
    private String baseUlrIcon = "";

    public SearchAdapter(Context context, List<SearchResult.Result.Item> resultList) {
        super(DIFF_CALLBACK);
        this.context = context;
        this.resultList = resultList;
        this.isNight = false;
    }

    /**
     * The position doubles as the id, so an id belongs to a slot in the list rather than to a
     * particular item.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Two items are the same entry when their ids are equal, and unchanged when title, subtitle
     * and category all match; equals is called on the old item's values, so those getters must not
     * return null there.
     */
    private static final h_2.d<SearchResult.Result.Item> DIFF_CALLBACK = new h_2.d<SearchResult.Result.Item>() {
        @Override
        public boolean areItemsTheSame(SearchResult.Result.Item oldItem, SearchResult.Result.Item newItem) {
            return oldItem.getId().equals(newItem.getId());
        }

        @Override
        public boolean areContentsTheSame(SearchResult.Result.Item oldItem, SearchResult.Result.Item newItem) {
            return compare(oldItem, newItem);
        }

        private boolean compare(SearchResult.Result.Item oldItem, SearchResult.Result.Item newItem) {
            return oldItem.getTitle().equals(newItem.getTitle()) &&
                    oldItem.getSubtitle().equals(newItem.getSubtitle()) &&
                    oldItem.getCategory().equals(newItem.getCategory());
        }
    };

    /**
     * Returns 1 for items with route info and 0 for the rest; onCreateViewHolder and
     * onBindViewHolder branch on these same two values, so adding a row type means changing all
     * three.
     */
    @Override
    public int getItemViewType(int position) {
        return resultList.get(position).hasRouteInfo() ? 1 : 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any type other than 1 gets the default layout here, whereas onBindViewHolder binds only
        // types 1 and 0.
        if (viewType == 1) {
            return new ViewHolderWithRouteInfo(LayoutInflater.from(context).inflate(R.layout.item_search_result_with_route_info, parent, false));
        } else {
            return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_search_result_default, parent, false));
        }

    }

    @Override
    public int getItemCount() {
        return resultList.size();
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Branches on the holder's own type, which onCreateViewHolder fixed, so each cast below
        // matches the class built for that type.
        int viewType = holder.getItemViewType();
        final SearchResult.Result.Item item = resultList.get(position);
        MapPos itemPos = MapUtil.toMapPos(item.getLocation());
        // Read once per bind but used only by the default row, where a null fix leaves the
        // distance at 0.
        MapPos CurrentLocation = LocationUtil.getGpsLocation(context);
        gpsLocation = CurrentLocation;
        if (viewType == 1) {
            ViewHolderWithRouteInfo h = (ViewHolderWithRouteInfo) holder;
            // The route row shows the route's own distance rounded up to a whole number, e.g.
            // 1234.2 becomes 1235, not the straight-line distance from the GPS fix.
            int distance = (int) Math.ceil(item.getRouteInfo().getDistance());
            // Below 3600 the label carries duration/60 alone, e.g. 1800 gives 30; from 3600 up it
            // carries duration/3600 and then the remainder after 3600 divided by 60, e.g. 7200
            // gives 2 and 0.
            if (item.getRouteInfo().getDuration() < 3600) {
                h.durationTextView.setText(item.getRouteInfo().getDuration() / 60 + " دقیقه رانندگی");
            } else
                h.durationTextView.setText(item.getRouteInfo().getDuration() / 3600 + "س , " + (item.getRouteInfo().getDuration() % 3600) / 60 + "د رانندگی");
            // Warning and status are hidden when null or empty and otherwise set from b.a;
            // visibility is set on both branches because a reused holder keeps whatever the
            // previous item left.
            if (item.getWarning() != null && !item.getWarning().equals("")) {
                h.warningTextView.setVisibility(View.VISIBLE);
                h.warningTextView.setText(b.a(item.getWarning(), 0));
            } else
                h.warningTextView.setVisibility(View.GONE);
            if (item.getStatus() != null && !item.getStatus().equals("")) {
                h.statusTextView.setVisibility(View.VISIBLE);
                h.statusTextView.setText(b.a(item.getStatus(), 0));
            } else
                h.statusTextView.setVisibility(View.GONE);
            // initDistanceViews hides both distance views when the rounded value is 0.
            initDistanceViews(distance, h.tvDistance, h.tvDistanceUnit);
            h.tvTitle.setText(item.getTitle());
            h.tvAddress.setText(item.getSubtitle());
            h.categoryTextView.setText(item.getTypeTitle());
            if (item.hasIcon()) {
                SearchResult.Result.Item.Icon icon = item.getIcon();
                // The URL is baseUlrIcon plus the uri. If it is non-empty, any earlier tint is
                // cleared and the URL, the ic_location_around drawable and ivIcon go to the image
                // request. If it is empty, ivIcon gets a SRC_ATOP filter built from colorPrimary.
                final String url = baseUlrIcon + icon.getUri();
                if (StringUtil.isNotEmpty(url)) {
                    h.ivIcon.clearColorFilter();
                    z requestCreator = ImageLoader.with(context).n(url);
                    requestCreator.d(R.drawable.ic_location_around);
                    requestCreator.g();
                    requestCreator.j(h.ivIcon);
                } else {
                    PorterDuffColorFilter greyFilter = new PorterDuffColorFilter(a.d(context, org.zenvevex.belrotro.explore.R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);

                    h.ivIcon.setColorFilter(greyFilter);
                }
            }
            // The rating block is shown only for items with rate stars; hiding it otherwise keeps
            // a reused row from showing the last item's rating.
            if (item.hasRateStars()) {
                h.mRatingLinearLayout.setVisibility(View.VISIBLE);
                h.mRateCountTextView.setText(item.getRateStars().getVote());
                h.mRatingBar.setRating((float) item.getRateStars().getRate());
                h.mOverallRateTextView.setText(item.getRateStars().getRateString());
            } else {
                h.mRatingLinearLayout.setVisibility(View.GONE);
            }
            // Every color below is set on every bind in both themes, because views are reused and
            // skipping one would let a row keep a previous item's or theme's color.
            if (isNight) {
                // Items of type ads get the theme's ad card background and a visible
                // mAdsMaterialCardView; all others get the plain theme background and a hidden
                // mAdsMaterialCardView.
                if (item.hasItemType() && item.getItemType() == SearchResult.Result.Item.ItemType.ads) {
                    h.cvSearchResult.setCardBackgroundColor(context.getResources().getColor(R.color.adsBackGroundCardViewSearchNight));
                    h.mAdsMaterialCardView.setVisibility(View.VISIBLE);
                } else {
                    h.cvSearchResult.setCardBackgroundColor(context.getResources().getColor(R.color.background_night));
                    h.mAdsMaterialCardView.setVisibility(View.GONE);
                }
                h.tvAddress.setTextColor(Color.WHITE);
                h.tvDistance.setTextColor(Color.WHITE);
                h.tvDistanceUnit.setTextColor(Color.WHITE);
                h.tvTitle.setTextColor(Color.WHITE);
                h.categoryTextView.setTextColor(Color.WHITE);
                h.separatorView.setBackgroundColor(Color.WHITE);
                h.warningTextView.setTextColor(Color.WHITE);
                h.statusTextView.setTextColor(Color.WHITE);
                h.mRateCountTextView.setTextColor(Color.WHITE);
                h.mOverallRateTextView.setTextColor(Color.WHITE);
                h.mAdsTextView.setTextColor(context.getResources().getColor(R.color.adsTextColorSearchNight));
                h.mAdsMaterialCardView.setCardBackgroundColor(context.getResources().getColor(R.color.adsBackGroundSearchNight));
            } else {
                if (item.hasItemType() && item.getItemType() == SearchResult.Result.Item.ItemType.ads) {
                    h.cvSearchResult.setCardBackgroundColor(context.getResources().getColor(R.color.adsBackGroundCardViewSearchDay));
                    h.mAdsMaterialCardView.setVisibility(View.VISIBLE);
                } else {
                    h.cvSearchResult.setCardBackgroundColor(Color.WHITE);
                    h.mAdsMaterialCardView.setVisibility(View.GONE);
                }
                h.tvAddress.setTextColor(Color.BLACK);
                h.tvDistance.setTextColor(Color.BLACK);
                h.tvDistanceUnit.setTextColor(Color.BLACK);
                h.tvTitle.setTextColor(Color.BLACK);
                h.categoryTextView.setTextColor(Color.BLACK);
                h.separatorView.setBackgroundColor(Color.BLACK);
                h.warningTextView.setTextColor(Color.BLACK);
                h.statusTextView.setTextColor(Color.BLACK);
                h.mRateCountTextView.setTextColor(Color.BLACK);
                h.mOverallRateTextView.setTextColor(Color.BLACK);
                h.mAdsTextView.setTextColor(context.getResources().getColor(R.color.adsTextColorSearchDay));
                h.mAdsMaterialCardView.setCardBackgroundColor(context.getResources().getColor(R.color.adsBackGroundSearchDay));
            }
        } else if (viewType == 0) {
            // This row has no route distance, so it measures from the GPS fix to the item's
            // location.
            ViewHolder h = (ViewHolder) holder;
            // Stays 0 when there is no GPS fix, which makes initDistanceViews hide the distance.
            int distance = 0;
            if (CurrentLocation != null) {
                double distanceDouble = MapUtil.distance(CurrentLocation, itemPos);
                // Rounded up so any nonzero distance stays visible; e.g. 0.3 becomes 1, and only
                // an exact 0 hides it.
                distance = (int) Math.ceil(distanceDouble);
            }

            initDistanceViews(distance, h.tvDistance, h.tvDistanceUnit);
            h.tvTitle.setText(item.getTitle());
            h.tvAddress.setText(item.getSubtitle());
            h.categoryTextView.setText(item.getTypeTitle());
            if (item.getWarning() != null && !item.getWarning().equals("")) {
                h.warningTextView.setVisibility(View.VISIBLE);
                h.warningTextView.setText(b.a(item.getWarning(), 0));
            } else
                h.warningTextView.setVisibility(View.GONE);
            if (item.getStatus() != null && !item.getStatus().equals("")) {
                h.statusTextView.setText(b.a(item.getStatus(), 0));
                h.statusTextView.setVisibility(View.VISIBLE);
            } else
                h.statusTextView.setVisibility(View.GONE);


            // Same icon handling as the route row and as setSearchResultIcon.
            if (item.hasIcon()) {
                SearchResult.Result.Item.Icon icon = item.getIcon();
                final String url = baseUlrIcon + icon.getUri();
                if (StringUtil.isNotEmpty(url)) {
                    h.ivIcon.clearColorFilter();
                    z requestCreator = ImageLoader.with(context).n(url);
                    requestCreator.d(R.drawable.ic_location_around);
                    requestCreator.g();
                    requestCreator.j(h.ivIcon);
                } else {
                    PorterDuffColorFilter greyFilter = new PorterDuffColorFilter(a.d(context, org.zenvevex.belrotro.explore.R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
                    h.ivIcon.setColorFilter(greyFilter);
                }
            }

            if (item.hasRateStars()) {
                h.mRatingLinearLayout.setVisibility(View.VISIBLE);
                h.mRateCountTextView.setText(item.getRateStars().getVote());
                h.mRatingBar.setRating((float) item.getRateStars().getRate());
                h.mOverallRateTextView.setText(item.getRateStars().getRateString());
            } else {
                h.mRatingLinearLayout.setVisibility(View.GONE);
            }
            // Same day and night coloring as the route row, applied to the default holder's views.
            if (isNight) {
                if (item.hasItemType() && item.getItemType() == SearchResult.Result.Item.ItemType.ads) {
                    h.cvSearchResult.setCardBackgroundColor(context.getResources().getColor(R.color.adsBackGroundCardViewSearchNight));
                    h.mAdsMaterialCardView.setVisibility(View.VISIBLE);
                } else {
                    h.cvSearchResult.setCardBackgroundColor(context.getResources().getColor(R.color.background_night));
                    h.mAdsMaterialCardView.setVisibility(View.GONE);
                }
                h.tvAddress.setTextColor(Color.WHITE);
                h.tvDistance.setTextColor(Color.WHITE);
                h.tvDistanceUnit.setTextColor(Color.WHITE);
                h.tvTitle.setTextColor(Color.WHITE);
                h.categoryTextView.setTextColor(Color.WHITE);
                h.separatorView.setBackgroundColor(Color.WHITE);
                h.warningTextView.setTextColor(Color.WHITE);
                h.statusTextView.setTextColor(Color.WHITE);
                h.mRateCountTextView.setTextColor(Color.WHITE);
                h.mOverallRateTextView.setTextColor(Color.WHITE);
                h.mAdsTextView.setTextColor(context.getResources().getColor(R.color.adsTextColorSearchNight));
                h.mAdsMaterialCardView.setCardBackgroundColor(context.getResources().getColor(R.color.adsBackGroundSearchNight));
            } else {
                if (item.hasItemType() && item.getItemType() == SearchResult.Result.Item.ItemType.ads) {
                    h.cvSearchResult.setCardBackgroundColor(context.getResources().getColor(R.color.adsBackGroundCardViewSearchDay));
                    h.mAdsMaterialCardView.setVisibility(View.VISIBLE);
                } else {
                    h.cvSearchResult.setCardBackgroundColor(Color.WHITE);
                    h.mAdsMaterialCardView.setVisibility(View.GONE);
                }
                h.tvAddress.setTextColor(Color.BLACK);
                h.tvDistance.setTextColor(Color.BLACK);
                h.tvDistanceUnit.setTextColor(Color.BLACK);
                h.tvTitle.setTextColor(Color.BLACK);
                h.categoryTextView.setTextColor(Color.BLACK);
                h.separatorView.setBackgroundColor(Color.BLACK);
                h.warningTextView.setTextColor(Color.BLACK);
                h.statusTextView.setTextColor(Color.BLACK);
                h.mRateCountTextView.setTextColor(Color.BLACK);
                h.mOverallRateTextView.setTextColor(Color.BLACK);
                h.mAdsTextView.setTextColor(context.getResources().getColor(R.color.adsTextColorSearchDay));
                h.mAdsMaterialCardView.setCardBackgroundColor(context.getResources().getColor(R.color.adsBackGroundSearchDay));
            }
        }

    }

    /**
     * For 0, hides both views; for anything else, shows them with the value and unit from
     * LocationUtil.formatDistance, replacing each '.' in the value with the character in the
     * literal.
     */
    private void initDistanceViews(int distanceInMeter, TextView tvDistance, TextView tvDistanceUnit) {
        if (distanceInMeter == 0) {
            tvDistance.setVisibility(View.GONE);
            tvDistanceUnit.setVisibility(View.GONE);
        } else {
            tvDistance.setVisibility(View.VISIBLE);
            tvDistanceUnit.setVisibility(View.VISIBLE);

            Distance distance = LocationUtil.formatDistance(context, distanceInMeter);
            tvDistance.setText(distance.getValue().replace(".", "٫"));
            tvDistanceUnit.setText(distance.getUnit());
        }
    }

    /**
     * Holds the same icon logic as the inline blocks in onBindViewHolder, for the default holder
     * only. A non-empty URL clears any tint and goes to the image request with the
     * ic_location_around drawable. An empty one tints ivIcon with colorPrimary. An item without an
     * icon leaves ivIcon as it was.
     */
    private void setSearchResultIcon(ViewHolder h, SearchResult.Result.Item item) {
        if (item.hasIcon()) {
            SearchResult.Result.Item.Icon icon = item.getIcon();
            final String url = baseUlrIcon + icon.getUri();
            if (StringUtil.isNotEmpty(url)) {
                h.ivIcon.clearColorFilter();
                z requestCreator = ImageLoader.with(context).n(url);
                requestCreator.d(R.drawable.ic_location_around);
                requestCreator.g();
                requestCreator.j(h.ivIcon);
            } else {
                PorterDuffColorFilter greyFilter = new PorterDuffColorFilter(a.d(context, org.zenvevex.belrotro.explore.R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
                h.ivIcon.setColorFilter(greyFilter);
            }
        }
    }

    /**
     * Holds the default row's views, looked up by id once when the holder is built; the layout
     * must contain every id, because a missing cvSearchResult would make the listener line throw.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvTitle;
        public TextView tvAddress;
        public TextView tvDistance, tvDistanceUnit;
        public ImageView ivIcon;
        public MaterialCardView cvSearchResult;
        public TextView categoryTextView;
        public View separatorView;
        public TextView warningTextView, statusTextView;
        public MaterialCardView mAdsMaterialCardView;
        public TextView mAdsTextView;
        public TextView mRateCountTextView;
        public TiledRatingBar mRatingBar;
        public TextView mOverallRateTextView;
        public LinearLayout mRatingLinearLayout;

        public ViewHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tvTitle);
            tvAddress = view.findViewById(R.id.tvAddress);
            tvDistance = view.findViewById(R.id.tvDistance);
            tvDistanceUnit = view.findViewById(R.id.tvDistanceUnit);
            ivIcon = view.findViewById(R.id.ivIcon);
            cvSearchResult = view.findViewById(R.id.cvSearchResult);
            categoryTextView = view.findViewById(R.id.categoryTextView);
            separatorView = view.findViewById(R.id.separatorView);
            warningTextView = view.findViewById(R.id.warningTextView);
            statusTextView = view.findViewById(R.id.statusTextView);
            mAdsMaterialCardView = view.findViewById(R.id.adsMaterialCardView);
            mAdsTextView = view.findViewById(R.id.adsTextView);
            mRateCountTextView = view.findViewById(R.id.rateCount);
            mRatingBar = view.findViewById(R.id.ratingBar);
            mOverallRateTextView = view.findViewById(R.id.overallRate);
            mRatingLinearLayout = view.findViewById(R.id.ratingLayout);
            // The click target is the card, not the whole item view.
            cvSearchResult.setOnClickListener(this::onItemClick);
        }

        /**
         * Reports the holder's current adapter position, which is RecyclerView.NO_POSITION (-1) if
         * the row is clicked while its item is being removed; a null listener drops the click.
         */
        private void onItemClick(View view) {
            if (clickListener != null)
                clickListener.onClick(getAdapterPosition());
        }
    }

    /**
     * Same views as ViewHolder plus durationTextView, for the route-info layout; it is a separate
     * class rather than a subclass, so onBindViewHolder repeats each binding step for it.
     */
    public class ViewHolderWithRouteInfo extends RecyclerView.ViewHolder {
        public TextView tvTitle;
        public TextView tvAddress;
        public TextView tvDistance, tvDistanceUnit;
        public ImageView ivIcon;
        public MaterialCardView cvSearchResult;
        public TextView categoryTextView;
        public View separatorView;
        public TextView warningTextView, statusTextView;
        public TextView durationTextView;
        public MaterialCardView mAdsMaterialCardView;
        public TextView mAdsTextView;
        public TextView mRateCountTextView;
        public TiledRatingBar mRatingBar;
        public TextView mOverallRateTextView;
        public LinearLayout mRatingLinearLayout;

        public ViewHolderWithRouteInfo(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tvTitle);
            tvAddress = view.findViewById(R.id.tvAddress);
            tvDistance = view.findViewById(R.id.tvDistance);
            tvDistanceUnit = view.findViewById(R.id.tvDistanceUnit);
            ivIcon = view.findViewById(R.id.ivIcon);
            cvSearchResult = view.findViewById(R.id.cvSearchResult);
            categoryTextView = view.findViewById(R.id.categoryTextView);
            separatorView = view.findViewById(R.id.separatorView);
            warningTextView = view.findViewById(R.id.warningTextView);
            statusTextView = view.findViewById(R.id.statusTextView);
            durationTextView = view.findViewById(R.id.durationTextView);
            mAdsMaterialCardView = view.findViewById(R.id.adsMaterialCardView);
            mAdsTextView = view.findViewById(R.id.adsTextView);
            mRateCountTextView = view.findViewById(R.id.rateCount);
            mRatingBar = view.findViewById(R.id.ratingBar);
            mOverallRateTextView = view.findViewById(R.id.overallRate);
            mRatingLinearLayout = view.findViewById(R.id.ratingLayout);
            cvSearchResult.setOnClickListener(this::onItemClick);
        }

        private void onItemClick(View view) {
            if (clickListener != null)
                clickListener.onClick(getAdapterPosition());
        }
    }

    /**
     * Clicks read the field when they happen, so the latest listener set here is the one called.
     */
    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Changes only the flag without rebinding; rows already on screen keep their colors until they
     * are bound again.
     */
    public void setNight(boolean night) {
        isNight = night;
    }

    /**
     * Stores the icon base URL first so that the rebind that follows builds icon URLs from it.
     * Then it replaces the shared list's contents with getItemsList, keeping that order, and
     * rebinds every row.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void updateData(SearchResult.Result result) {
        baseUlrIcon = result.getIconBaseUrl();
        resultList.clear();
        resultList.addAll(result.getItemsList());
        notifyDataSetChanged();
    }
}
