/*
 * Fills one search result card from a SearchResponse item and the adapter's shared settings. bind
 * picks a distance from the route info or, failing that, from the straight line to the GPS
 * position. It turns route seconds into readable text, shows or hides the optional warning,
 * status, rating, duration and sub item sections, loads the icon, and recolours everything for day
 * or night. Because RecyclerView reuses holders, each optional section is shown or hidden
 * explicitly and every theme colour is set in both branches. Clicks on the card report its
 * position with -1 as the sub item index, and clicks on a sub item go through
 * SearchSubItemAdapter.
 */
package org.zenvevex.belrotro.searchModule.ui.view.adapter.Result.ViewHolder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rallevia.core.MapPos;
import com.google.android.material.card.MaterialCardView;

import j.k.a.z;

import org.zenvevex.belrotro.searchModule.ui.model.Distance;
import org.zenvevex.belrotro.searchModule.ui.model.response.SearchResponse;
import org.zenvevex.belrotro.searchModule.ui.view.adapter.OnRecyclerViewItemClickListenerWithSubItem;
import org.zenvevex.belrotro.searchModule.ui.view.adapter.Result.SubItem.SearchSubItemAdapter;
import org.zenvevex.belrotro.searchModule.ui.view.customView.AwesomeRatingBar;

import app.search.module.core.R;
import app.search.module.core.SearchModule;
import app.search.module.core.util.DistanceFormatter;
import app.search.module.core.util.ImageLoader;
import app.search.module.core.util.MapUtils;
import app.search.module.core.util.UrlUtils;

public class ViewHolder extends RecyclerView.ViewHolder {

    public TextView tvTitle;
    public TextView tvAddress;
    public TextView tvDistance;
    public TextView tvDistanceUnit;
    public ImageView ivIcon;
    public MaterialCardView cvSearchResult;
    public TextView  categoryTextView;
    public View separatorView;
    public TextView warningTextView;
    public TextView statusTextView;
    public TextView durationTextView;
    public MaterialCardView mAdsMaterialCardView;
    public TextView mAdsTextView;
    public LinearLayout durationLinearLayout;
    public LinearLayout mRatingLinearLayout;
    public TextView mRateCountTextView;
    public AwesomeRatingBar mRatingBarAwesomeRatingBar;
    public TextView mOverallRateTextView;

    public RecyclerView subItemsRecyclerView;

    /**
     * Views are looked up once here so that bind, which runs on every reuse, only has to set their
     * contents.
     */
    public ViewHolder(View itemView) {
        super(itemView);

        tvTitle = itemView.findViewById(R.id.title);
        tvAddress = itemView.findViewById(R.id.address);
        tvDistance = itemView.findViewById(R.id.distance);
        tvDistanceUnit = itemView.findViewById(R.id.distance_unit);
        ivIcon = itemView.findViewById(R.id.icon);
        cvSearchResult = itemView.findViewById(R.id.search_result_card);
        categoryTextView = itemView.findViewById(R.id.category);
        separatorView = itemView.findViewById(R.id.separator);
        warningTextView = itemView.findViewById(R.id.warning);
        statusTextView = itemView.findViewById(R.id.status);
        durationTextView = itemView.findViewById(R.id.duration);
        mAdsMaterialCardView = itemView.findViewById(R.id.ads_card);
        mAdsTextView = itemView.findViewById(R.id.ads_text);
        mRateCountTextView = itemView.findViewById(R.id.rate_count);
        mRatingBarAwesomeRatingBar = itemView.findViewById(R.id.rating_bar);
        mOverallRateTextView = itemView.findViewById(R.id.overall_rate);
        durationLinearLayout = itemView.findViewById(R.id.duration_layout);
        mRatingLinearLayout = itemView.findViewById(R.id.rating_layout);
        subItemsRecyclerView = itemView.findViewById(R.id.sub_items_list);

    }

    /**
     * Forwards a click on the search result to the listener; -1 marks that no sub item was clicked.
     *
     * @param onClickListener listener to notify, may be null.
     */
    private void onItemClick(OnRecyclerViewItemClickListenerWithSubItem onClickListener, View v) {
        if (onClickListener != null) {
            // -1 is the sub item index meaning the card itself, not a sub item, was clicked; the
            // position is read at click time so it matches the card's current place in the list.
            onClickListener.onClick(getAdapterPosition(), -1);
        }
    }

    /**
     * loads duration time based on seconds to show on ui.
     *
     * @param totalSeconds total seconds .
     * @return String
     */
    private String getHumanReadableDuration(int totalSeconds) {
        // Durations under a minute are raised to 60 seconds so the text never shows zero minutes;
        // for example, 45 seconds is shown as 1 minute.
        if (totalSeconds < 60) {
            totalSeconds = 60;
        }
        String humanReadable;
        if (totalSeconds < 3600) {
            // Under an hour the seconds are rounded to whole minutes: for example, 150 s gives
            // 2.5, which rounds to 3 minutes.
            int totalMinutes = Math.round(totalSeconds / 60f);
            humanReadable = String.format(
                    SearchModule.getContext().getString(
                            R.string.duration_minutes),
                    totalMinutes);
        } else {
            // From an hour up, whole hours and the leftover minutes are shown, with minutes
            // truncated: 5430 s gives 1 hour with 1830 s left, which is 30 minutes.
            int totalHours = totalSeconds / 3600;
            int remindMinutes = Math.round(totalSeconds % 3600);
            int totalMinutes = remindMinutes / 60;
            humanReadable = String.format(
                    SearchModule.getContext().getString(
                            R.string.duration_hours_minutes),
                    totalHours, totalMinutes);

        }
        return humanReadable;

    }

    public void bind(
            Context context,
            int itemPosition,
            SearchResponse.Item item,
            MapPos gpsLocation,
            boolean isNight,
            boolean isEnableSubItems,
            OnRecyclerViewItemClickListenerWithSubItem onClickListener,
            String iconBaseUrl
    ) {

        // Sub items list
        if (isEnableSubItems && item.getSubItems() != null && !item.getSubItems().isEmpty()) {
            // Sub items appear only when the adapter enables them and the item has at least one; a
            // fresh adapter and layout manager are attached on each bind, carrying the parent
            // position for click reports.
            SearchSubItemAdapter searchSubItemAdapter = new SearchSubItemAdapter(
                    context,
                    item.getSubItems(),
                    isNight,
                    itemPosition,
                    onClickListener
            );
            subItemsRecyclerView.setAdapter(searchSubItemAdapter);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(
                    context,
                    RecyclerView.VERTICAL,
                    false
            );
            subItemsRecyclerView.setLayoutManager(linearLayoutManager);
            subItemsRecyclerView.setVisibility(View.VISIBLE);
        } else {
            // Hidden explicitly so a reused holder does not keep showing the sub items of the
            // result it held before.
            subItemsRecyclerView.setVisibility(View.GONE);
        }
        cvSearchResult.setOnClickListener(v -> onItemClick(onClickListener, v));
        Double distance;
        Integer duration = null;

        // A route distance from the response wins over a computed one; otherwise the straight-line
        // distance to the GPS position is rounded up to a whole number (for example, 123.2 becomes
        // 124), and with no GPS position the distance is 0.
        if (item.getRouteInfo() != null && item.getRouteInfo().getDistance() != null) {
            distance = item.getRouteInfo().getDistance();
        } else {
            MapPos itemLocation = MapUtils.toMapPos(item.getLocation());
            distance = (double) (gpsLocation != null ?
                    (int) Math.ceil(MapUtils.distanceBetween(gpsLocation, itemLocation)) : 0);
        }

        // A duration comes only from route info; without one the duration row is hidden rather
        // than estimated.
        if (item.getRouteInfo() != null && item.getRouteInfo().getDuration() != null) {
            duration = item.getRouteInfo().getDuration();
        }
        //<-- loads duration time based on duration seconds to show on ui.-->
        if (duration != null) {
            durationLinearLayout.setVisibility(View.VISIBLE);
            durationTextView.setText(getHumanReadableDuration(duration));
        } else {
            durationLinearLayout.setVisibility(View.GONE);
        }

        // Distance text is set only when a context is present; the Double is truncated to an int
        // before formatting, and the decimal point in the formatted value is swapped for the
        // localised separator string.
        if (context != null) {
            tvDistance.setVisibility(View.VISIBLE);
            tvDistanceUnit.setVisibility(View.VISIBLE);
            Distance distanceInfo =  DistanceFormatter.format(context, distance.intValue());
            tvDistance.setText(distanceInfo.getValue().replace(".",context.getString(R.string.decimal_separator)));
            tvDistanceUnit.setText(distanceInfo.getUnit());
        }
        // Warning and status are parsed as HTML and shown only when non-null and non-empty;
        // otherwise they are hidden so a reused card drops the previous item's text.
        if (item.getWarning() != null && !(item.getWarning().equals(""))) {
            warningTextView.setVisibility(View.VISIBLE);
            warningTextView.setText(HtmlCompat.fromHtml(item.getWarning(), 0));
        } else {
            warningTextView.setVisibility(View.GONE);
        }
        if (item.getStatus() != null && !(item.getStatus().equals(""))) {
            statusTextView.setVisibility(View.VISIBLE);
            statusTextView.setText(HtmlCompat.fromHtml(item.getStatus(), 0));
        } else {
            statusTextView.setVisibility(View.GONE);
        }
        tvTitle.setText(item.getTitle());
        tvAddress.setText(item.getSubtitle());
        categoryTextView.setText(item.getTypeTitle());
        // The icon URL is the response-wide base URL with the item's relative URI appended; when
        // there is no URI or no context the icon view is left as it was.
        if (item.getIconUri() != null && context != null) {
            String icon = iconBaseUrl + item.getIconUri();
            if (UrlUtils.isValidUrl(icon)) {
                // A tint left by an earlier bind with an invalid URL is cleared before a real
                // image is loaded into the view.
                ivIcon.clearColorFilter();
                z request = ImageLoader.with(context).n(icon);
                request.d(R.drawable.ic_search_result_default);
                request.g();
                request.j(ivIcon);
            } else {
                // When the combined string is not a valid URL, no image is loaded; the current
                // drawable is tinted with the day secondary text colour instead, in both themes.
                PorterDuffColorFilter filter =
                        new PorterDuffColorFilter(ContextCompat.getColor(context, R.color.text_secondary_day), PorterDuff.Mode.SRC_ATOP);
                ivIcon.setColorFilter(filter);
            }

        }

        // The rating row appears only when the item has rate stars; the vote count, numeric rate
        // and rate text all come from that one object.
        if(item.getRateStars()!= null) {
            mRatingLinearLayout.setVisibility(View.VISIBLE);
            mRateCountTextView.setText(item.getRateStars().getVote());
            mRatingBarAwesomeRatingBar.setRating((float) item.getRateStars().getRate());
            mOverallRateTextView.setText(item.getRateStars().getRateString());
        } else {
           mRatingLinearLayout.setVisibility(View.GONE);
        }
        // Each theme branch sets every colour the other one changes, because the holder is reused
        // across items and themes; ad items also get their own card colour and the ads label,
        // which is hidden otherwise.
        if (isNight) {
            tvAddress.setTextColor(Color.WHITE);
            tvDistance.setTextColor(Color.WHITE);
            tvDistanceUnit.setTextColor(Color.WHITE);
            tvTitle.setTextColor(Color.WHITE);
            categoryTextView.setTextColor(Color.WHITE);
            separatorView.setBackgroundColor(Color.WHITE);
            warningTextView.setTextColor(Color.WHITE);
            statusTextView.setTextColor(Color.WHITE);
            mRateCountTextView.setTextColor(Color.WHITE);
            mOverallRateTextView.setTextColor(Color.WHITE);
            // These resource lookups use context directly, with no null check, so theming needs a
            // non-null context.
            mAdsTextView.setTextColor(context.getResources().getColor(
                    R.color.ads_label_text_night
            ));
            mAdsMaterialCardView.setCardBackgroundColor(context.getResources().getColor(
                    R.color.ads_label_background_night
            ));
            durationTextView.setTextColor(context.getResources().getColor(
                    R.color.text_secondary_night
            ));
            if (item.isAd()) {
                cvSearchResult.setCardBackgroundColor(context.getResources().getColor(
                        R.color.ad_card_background_night));
                mAdsMaterialCardView.setVisibility(View.VISIBLE);
            } else {
                cvSearchResult.setCardBackgroundColor(context.getResources().getColor(
                        R.color.card_background_night));
                mAdsMaterialCardView.setVisibility(View.GONE);
            }


        } else {
            // Day cards start white, and ad cards are then given their own day background below.
            cvSearchResult.setCardBackgroundColor(Color.WHITE);
            tvAddress.setTextColor(Color.BLACK);
            tvDistance.setTextColor(Color.BLACK);
            tvDistanceUnit.setTextColor(Color.BLACK);
            tvTitle.setTextColor(Color.BLACK);
            categoryTextView.setTextColor(Color.BLACK);
            separatorView.setBackgroundColor(Color.BLACK);
            warningTextView.setTextColor(Color.BLACK);
            statusTextView.setTextColor(Color.BLACK);
            mRateCountTextView.setTextColor(Color.BLACK);
            mOverallRateTextView.setTextColor(Color.BLACK);
            mAdsTextView.setTextColor(context.getResources().getColor(
                    R.color.ads_label_text_day
            ));
            mAdsMaterialCardView.setCardBackgroundColor(context.getResources().getColor(
                    R.color.ads_label_background_day
            ));
            durationTextView.setTextColor(context.getResources().getColor(
                    R.color.text_secondary_day
            ));
            if (item.isAd()) {
                cvSearchResult.setCardBackgroundColor(context.getResources().getColor(
                        R.color.ad_card_background_day));
                mAdsMaterialCardView.setVisibility(View.VISIBLE);
            } else {
                cvSearchResult.setCardBackgroundColor(Color.WHITE);
                mAdsMaterialCardView.setVisibility(View.GONE);
            }
        }
    }

}
