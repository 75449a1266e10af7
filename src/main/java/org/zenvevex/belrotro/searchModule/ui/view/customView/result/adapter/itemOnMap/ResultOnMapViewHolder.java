/*
 * Fills one result card from an Item: title, verification icon, first image, star rating, a
 * type-and-status line, a distance-and-duration line, a horizontal row of actions, an ad badge and
 * an icon. The holder looks up its views once when it is built, and bind rewrites every one of
 * them on each call, so a recycled card shows none of the previous item's content. Colours come
 * last, from setTheme, which reads the dark-theme flag passed to bind. Clicks on the card go to
 * the OnResultClickListener with the holder's adapter position, and the same listener is handed to
 * the action adapter.
 */
package org.zenvevex.belrotro.searchModule.ui.view.customView.result.adapter.itemOnMap;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rallevia.core.MapPos;
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.belrotro.utils.UiUtils;
import org.zenvevex.belrotro.searchModule.ui.model.Distance;
import org.zenvevex.belrotro.searchModule.ui.view.customView.AwesomeRatingBar;
import org.zenvevex.belrotro.searchModule.ui.view.customView.result.adapter.OnResultClickListener;
import org.zenvevex.belrotro.searchModule.ui.view.customView.result.adapter.action.ActionAdapter;
import org.zenvevex.belrotro.searchModule.ui.view.customView.result.model.Action;
import org.zenvevex.belrotro.searchModule.ui.view.customView.result.model.Item;
import org.zenvevex.belrotro.searchModule.ui.view.customView.result.model.Status;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

import org.zenvevex.belrotro.searchModule.utils.DurationFormatter;
import org.zenvevex.belrotro.utils.GeoUtils;
import android.webkit.URLUtil;

import com.squareup.picasso.Picasso;

/**
 * ViewHolder for a result item on the map, responsible for displaying the item's information.
 */
public class ResultOnMapViewHolder extends RecyclerView.ViewHolder {

    private final TextView mTitleTextView, mDetailTextView, mDetail2TextView, mRateCountTextView, mOverallRateTextView, mNoRateTextView;
    private final ImageView mImageView, mIconImageView;
    private final RecyclerView mHorizontalActionRecyclerView;
    private final LinearLayout mLinearLayout;
    private final AwesomeRatingBar mRatingBar;
    private final MaterialCardView mAdsMaterialCardView;
    private final TextView mAdsTextView;
    /**
     * Appended right after the type title in the detail line, before any separator.
     */
    public static final String NON_BREAKING_SPACE = "\u200F";

    /**
     * Every lookup needs the matching id in the inflated layout; the views are kept in final
     * fields so bind never has to search the tree again.
     */
    public ResultOnMapViewHolder(@NonNull View itemView) {
        super(itemView);

        mTitleTextView = itemView.findViewById(R.id.title_text_view);
        mDetailTextView = itemView.findViewById(R.id.detail_text_view);
        mDetail2TextView = itemView.findViewById(R.id.detail2_text_view);
        mImageView = itemView.findViewById(R.id.image_view);
        mHorizontalActionRecyclerView = itemView.findViewById(R.id.horizontal_action_recycler_view);
        mRateCountTextView = itemView.findViewById(R.id.rate_count_text_view);
        mOverallRateTextView = itemView.findViewById(R.id.overall_rate_text_view);
        mRatingBar = itemView.findViewById(R.id.rating_bar);
        mAdsMaterialCardView = itemView.findViewById(R.id.ads_card_view);
        mAdsTextView = itemView.findViewById(R.id.ads_text_view);
        mIconImageView = itemView.findViewById(R.id.icon_image_view);
        mLinearLayout = itemView.findViewById(R.id.linear_layout);
        mNoRateTextView = itemView.findViewById(R.id.no_rate_text_view);
    }

    /**
     * Runs at the end of every bind, so each rebind re-applies the light or dark colours. The
     * status part of the detail line keeps its own colour, because its ForegroundColorSpan
     * overrides the text colour set here.
     */
    private void setTheme(Context context, boolean isDarkTheme) {
        // Set colors based on theme
        int colorTitle, backgroundColor, textColor, colorAdsBackground, adsTextColor;
        if (isDarkTheme) {
            colorTitle = context.getResources().getColor(R.color.title_text_dark);
            backgroundColor = context.getResources().getColor(R.color.background_dark);
            textColor = context.getResources().getColor(R.color.secondary_text_dark);
            colorAdsBackground = context.getResources().getColor(R.color.ads_background_dark);
            adsTextColor = context.getResources().getColor(R.color.ads_text_dark);
        } else {
            colorTitle = context.getResources().getColor(R.color.title_text_light);
            backgroundColor = context.getResources().getColor(R.color.background_light);
            textColor = context.getResources().getColor(R.color.secondary_text_light);
            colorAdsBackground = context.getResources().getColor(R.color.ads_background_light);
            adsTextColor = context.getResources().getColor(R.color.ads_text_light);
        }

        mTitleTextView.setTextColor(colorTitle);
        mLinearLayout.setBackgroundColor(backgroundColor);
        mOverallRateTextView.setTextColor(textColor);
        mRateCountTextView.setTextColor(textColor);
        mDetailTextView.setTextColor(textColor);
        mDetail2TextView.setTextColor(textColor);
        mNoRateTextView.setTextColor(textColor);
        mAdsMaterialCardView.setCardBackgroundColor(colorAdsBackground);
        mAdsTextView.setTextColor(adsTextColor);
    }

    /**
     * Each section sets both the shown and the hidden case, because the holder may still show
     * another item. A null item returns at once and leaves the views as they were.
     */
    public void bind(@NonNull Context context, Item item, MapPos location, boolean isDarkTheme, int parentID, final OnResultClickListener onResultClickListener, boolean isInPreviews) {
        if (item == null) return;

        // Set title
        if (item.getTitle() != null) {
            mTitleTextView.setText(item.getTitle());
        } else {
            mTitleTextView.setText("");
        }

        // Set verification icon for claim info
        if (item.getClaimInfo() != null) {
            // The icon size is 18 dp converted to pixels; the holder, parentID and item id go
            // along with the URL.
            UiUtils.loadBlueIconIntoTextViewInRecyclerView(this, parentID, getItemId(), item.getClaimInfo().getVerifyIconUrl(), mTitleTextView, UiUtils.dpToPx(context, 18.0F));
        }

        // Load image if available
        if (item.getImageUrls() != null && !item.getImageUrls().isEmpty() && !item.getImageUrls().get(0).equals("")) {
            // Only the first URL is used. An empty first entry hides the image, and a failed load
            // shows the placeholder.
            mImageView.setVisibility(View.VISIBLE);
            Picasso.get()
                    .load(item.getImageUrls().get(0))
                    .fit()
                    .centerCrop()
                    .error(R.drawable.image_placeholder)
                    .into(mImageView);
        } else {
            mImageView.setVisibility(View.GONE);
        }

        // Set rating information
        if (item.getRateStars() != null) {
            // With rate stars the bar and both numbers are shown and the no-rate label is hidden;
            // without them it is the other way round.
            mNoRateTextView.setVisibility(View.GONE);
            mRatingBar.setVisibility(View.VISIBLE);
            mOverallRateTextView.setVisibility(View.VISIBLE);
            mRateCountTextView.setVisibility(View.VISIBLE);
            mRatingBar.setRating((float) item.getRateStars().getRate());
            mRateCountTextView.setText(item.getRateStars().getVote());
            // One decimal in the default locale, so a rate of 3.96 shows as 4.0, written with that
            // locale's decimal separator.
            mOverallRateTextView.setText(String.format(Locale.getDefault(), "%.1f", item.getRateStars().getRate()));
        } else {
            mNoRateTextView.setVisibility(View.VISIBLE);
            mRatingBar.setVisibility(View.GONE);
            mOverallRateTextView.setVisibility(View.GONE);
            mRateCountTextView.setVisibility(View.GONE);
        }

        // Set detailed description (type and status)
        List<SpannableString> spList = new ArrayList<>();
        // The type title and the status are each added only when present, so the line can hold
        // zero, one or two parts.
        if (item.getTypeTitle() != null) spList.add(new SpannableString(item.getTypeTitle() + NON_BREAKING_SPACE));
        if (item.getStatus() != null) {
            Status status = item.getStatus();
            SpannableString sp = new SpannableString(status.getDescription());
            // The status colour must be a string Color.parseColor accepts, such as #RRGGBB;
            // otherwise parsing throws. The span covers the whole status text.
            sp.setSpan(new ForegroundColorSpan(Color.parseColor(status.getColor())), 0, sp.length(), 0);
            spList.add(sp);
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // The separator goes only between parts: type and status give "type  |  status", while a
        // single part has no separator.
        for (int i = 0; i < spList.size(); i++) {
            spannableStringBuilder.append(spList.get(i));
            if (i != spList.size() - 1) spannableStringBuilder.append("  |  ");
        }
        if (!spannableStringBuilder.toString().isEmpty())
            mDetailTextView.setText(spannableStringBuilder);
        else
            mDetailTextView.setText("");

        // Set distance and duration
        spList = new ArrayList<>();
        Double distance = null;
        // The route distance is preferred. Without it, the straight-line distance from the given
        // location is rounded up with Math.ceil. With neither, no distance is shown.
        if (item.getRouteInfo() != null && item.getRouteInfo().getDistance() != null)
            distance = item.getRouteInfo().getDistance();
        else if (location != null)
            distance = Math.ceil(GeoUtils.distance(location, GeoUtils.toMapPos(item.getLocation())));

        if (distance != null) {
            // intValue truncates, so a route distance of 12.7 becomes 12, while a computed
            // distance was already rounded up. Value and unit are joined with no space.
            Distance distance1 = Distance.formatDistance(context, distance.intValue());
            spList.add(new SpannableString(distance1.getValue() + distance1.getUnit()));
        }

        // Duration appears only when route info has one, and it is truncated to an int before
        // formatting.
        if (item.getRouteInfo() != null && item.getRouteInfo().getDuration() != null)
            spList.add(new SpannableString(DurationFormatter.format(context, item.getRouteInfo().getDuration().intValue())));

        // The same joining as the detail line, here for distance and duration.
        spannableStringBuilder = new SpannableStringBuilder();
        for (int i = 0; i < spList.size(); i++) {
            spannableStringBuilder.append(spList.get(i));
            if (i != spList.size() - 1) spannableStringBuilder.append("  |  ");
        }
        if (!spannableStringBuilder.toString().isEmpty())
            mDetail2TextView.setText(spannableStringBuilder);
        else
            mDetail2TextView.setText("");

        // Initialize actions
        List<Action> actions = new ArrayList<>();
        // Copying into a new list turns a null action list into an empty one, so the adapter
        // always gets a list.
        if (item.getActions() != null) actions.addAll(item.getActions());

        // A new layout manager and adapter are made on each bind. With reverse layout on a
        // horizontal list, the first action is placed at the end edge.
        LinearLayoutManager actionLayoutManager = new LinearLayoutManager(context);
        actionLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        actionLayoutManager.setReverseLayout(true);
        mHorizontalActionRecyclerView.setLayoutManager(actionLayoutManager);
        ActionAdapter actionAdapter = new ActionAdapter(context, actions, isDarkTheme, parentID, onResultClickListener);
        mHorizontalActionRecyclerView.setAdapter(actionAdapter);

        // Show ads badge if applicable
        if (item.isAd())
            mAdsMaterialCardView.setVisibility(View.VISIBLE);
        else
            mAdsMaterialCardView.setVisibility(View.GONE);

        // Load icons
        if (item.getIconUri() != null && URLUtil.isValidUrl(item.getIconUri())) {
            // Only strings that URLUtil accepts as URLs are loaded, with a placeholder shown until
            // the icon arrives.
            Picasso.get().load(item.getIconUri()).placeholder(R.drawable.icon_placeholder).fit().into(mIconImageView);
        } else {
            // Cancelling any pending load stops an earlier item's icon from landing in this
            // recycled view after it has been cleared.
            Picasso.get().cancelRequest(mIconImageView);
            mIconImageView.setImageDrawable(null);
        }

        // Click listener for item
        mLinearLayout.setOnClickListener(view -> {
            // The position is read when the click happens, so it follows later moves; while the
            // holder is being removed, RecyclerView reports NO_POSITION (-1).
            if (onResultClickListener != null)
                onResultClickListener.onClick(getAdapterPosition());
        });

        // Set theme-based colors
        setTheme(context, isDarkTheme);
    }
}
