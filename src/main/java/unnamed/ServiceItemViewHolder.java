/*
 * Binds one Item3 into a card row of a RecyclerView. The constructor looks up each child view
 * once. bindItem then fills the title, thumbnail, rating, a details line, a price line, the action
 * list, the logo and the click handling. It finishes with applyTheme, which recolors the views,
 * and then applyPublishStatus, which can hide the rating views set earlier in the same bind.
 * Because holders are reused, most branches set both the shown and the empty state, so values from
 * a previous item do not linger.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.zenvevex.belrotro.searchModule.ui.view.customView.AwesomeRatingBar;
import org.belrotro.utils.UiUtils;

public class ServiceItemViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleView;
    public final TextView detailsView;
    public final TextView priceView;
    public final TextView ratingHintView;
    public final AwesomeRatingBar ratingBar;
    public final TextView ratingValueView;
    public final TextView ratingCountView;
    public final MaterialCardView cardView;
    public final ImageView logoView;
    public final TextView badgeView;
    public final TextView statusView;
    public final ImageView statusIcon;
    public final RecyclerView recyclerView;
    public final ImageView thumbnailView;
    public final LinearLayout clickableContainer;

    /**
     * Looks up each child by id in the item layout. An id absent from that layout leaves its field
     * null, and the next bind would throw when it touches that field.
     */
    public ServiceItemViewHolder(View view) {
        super(view);
        titleView = view.findViewById(ResourceIds13.title);
        detailsView = view.findViewById(ResourceIds13.details);
        priceView = view.findViewById(ResourceIds13.price);
        thumbnailView = view.findViewById(ResourceIds13.thumbnail);
        recyclerView = view.findViewById(ResourceIds13.actions_list);
        ratingValueView = view.findViewById(ResourceIds13.rating_value);
        ratingCountView = view.findViewById(ResourceIds13.rating_count);
        ratingBar = view.findViewById(ResourceIds13.rating_bar);
        cardView = view.findViewById(ResourceIds13.card);
        badgeView = view.findViewById(ResourceIds13.badge);
        logoView = view.findViewById(ResourceIds13.logo);
        clickableContainer = view.findViewById(ResourceIds13.clickable_container);
        ratingHintView = view.findViewById(ResourceIds13.rating_hint);
        statusView = view.findViewById(ResourceIds13.status);
        statusIcon = view.findViewById(ResourceIds13.status_icon);
    }

    public void bindItem(
            Context context,
            Item3 item,
            Coordinate4326 location,
            boolean forceVertical,
            int position,
            ItemActionListener listener
    ) {

        // A null item returns before any view is touched, so the holder keeps whatever the
        // previous bind showed.
        if (item == null)
            return;

        //Title
        if(item.getTitle() != null) {
            titleView.setText(item.getTitle());
        } else {
            titleView.setText("");
        }

        if(item.getClaimInfo() != null){
            // Adds an icon to the title only when claim info exists, sized as 18 dp converted to
            // pixels for this context.
            UiUtils.loadBlueIconIntoTextViewInRecyclerView(
                    this,
                    position,
                    m(),
                    item.getClaimInfo().getValue(),
                    titleView,
                    UiUtils.dpToPx(context, 18.0f)
            );
        }

        //Image
        if (item.getImageUrls() != null && !item.getImageUrls().isEmpty() && !item.getImageUrls().get(0).equals("")) {
            // Shown only when the URL list exists, has an element and its first URL is not empty.
            // Only that first URL is loaded, center-cropped, with a placeholder shown while it
            // loads.
            thumbnailView.setVisibility(View.VISIBLE);
            GlideImageLoader.createHolder()
                    .load(item.getImageUrls().get(0))
                    .scale(ImageScale.CENTER_CROP)
                    .placeholder(ResourceIcons.image_placeholder)
                    .into(thumbnailView);
        } else {
            thumbnailView.setVisibility(View.GONE);
        }

        // Rating section
        if (item.getRateStars() != null) {
            // With stars present the hint is hidden and the bar, value and count are shown.
            // Without stars it is the reverse, so only one rating presentation is visible until
            // applyPublishStatus runs.
            ratingHintView.setVisibility(View.GONE);
            ratingBar.setVisibility(View.VISIBLE);
            ratingValueView.setVisibility(View.VISIBLE);
            ratingCountView.setVisibility(View.VISIBLE);
            ratingBar.setRating((float) item.getRateStars().getRating());
            ratingCountView.setText(item.getRateStars().getText());
            // Formats the rating to one decimal in the device locale, e.g. 4.56 gives 4.6, or 4,6
            // where a comma is the decimal separator.
            ratingValueView.setText(String.format(Locale.getDefault(), "%.1f", item.getRateStars().getRating()));
        } else {
            ratingHintView.setVisibility(View.VISIBLE);
            ratingBar.setVisibility(View.GONE);
            ratingValueView.setVisibility(View.GONE);
            ratingCountView.setVisibility(View.GONE);
        }

        List<SpannableString> textList = new ArrayList<>();

        //Details
        if (item.getTypeTitle() != null) {
            // The Unicode right-to-left mark appended after the type title affects how
            // bidirectional text next to the following separator is ordered.
            SpannableString categoryText = new SpannableString(item.getTypeTitle() + "\u200F");
            textList.add(categoryText);
        }

        if (item.getStatus() != null) {
            Status2 status = item.getStatus();
            SpannableString statusText = new SpannableString(status.getText());
            // Color.parseColor throws IllegalArgumentException when the status color is not a
            // parseable color string such as #RRGGBB, and that aborts the rest of the bind.
            int color = Color.parseColor(status.getColor());
            statusText.setSpan(new ForegroundColorSpan(color), 0, statusText.length(), 0);
            textList.add(statusText);
        }

        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        // Joins the parts with a spaced bar between them, never after the last one: parts A and B
        // give "A  |  B", and a single part appears without a separator.
        for (int i = 0; i < textList.size(); i++) {
            stringBuilder.append(textList.get(i));
            if (i != textList.size() - 1) {
                stringBuilder.append("  |  ");
            }
        }
        // An empty builder means neither a type title nor a status was present, so the text is
        // cleared rather than left over from a previous item.
        if (!stringBuilder.toString().isEmpty()) {
            detailsView.setText(stringBuilder);
        } else {
            detailsView.setText("");
        }

        textList.clear();
        Double price = null;
        // The route price wins when present. Otherwise, when both the given location and the
        // item's location are known, location.distanceTo of the item location rounded up is used,
        // e.g. 1234.2 becomes 1235.0. If neither applies, the price part is left out.
        if (item.getRouteInfo() != null && item.getRouteInfo().getPrice()!= null) {
            price = item.getRouteInfo().getPrice();
        } else if (location != null && item.getLocation() != null) {
            price = Math.ceil(location.distanceTo(item.getLocation()));
        }

        if (price != null) {
            // intValue drops any fraction before formatting, and the two strings returned by
            // formatPrice are joined with nothing between them.
            StringPair6 priceInfo = FormatUtils.formatPrice(context, price.intValue());
            textList.add(new SpannableString(priceInfo.getFirst() + priceInfo.getSecond()));
        }

        // The route distance, when present, follows the price and is truncated to an int before
        // formatting.
        if (item.getRouteInfo() != null && item.getRouteInfo().getDistance() != null) {
            String distanceInfo = FormatUtils.formatDistance(context, item.getRouteInfo().getDistance().intValue());
            textList.add(new SpannableString(distanceInfo));
        }

        stringBuilder = new SpannableStringBuilder();
        for (int i = 0; i < textList.size(); i++) {
            stringBuilder.append(textList.get(i));
            if (i != textList.size() - 1) {
                stringBuilder.append("  |  ");
            }
        }

        if (!stringBuilder.toString().isEmpty()) {
            priceView.setText(stringBuilder);
        } else {
            priceView.setText("");
        }

        // Action section
        List<Action2> allActions = new ArrayList<>();
        // Missing actions yield an empty list, so the adapter is still replaced and no stale
        // actions from a previous item remain.
        if (item.getActions() != null) {
            allActions.addAll(item.getActions());
        }

        // Actions
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, true);
        // On every bind a new horizontal layout manager is installed with reverse layout set, so
        // its items start from the end edge.
        recyclerView.setLayoutManager(layoutManager);
        ActionAdapter adapter = new ActionAdapter(context, allActions, forceVertical, position, listener);
        recyclerView.setAdapter(adapter);

        //CardView
        if (item.isEnabled()) cardView.setVisibility(View.VISIBLE);
        else cardView.setVisibility(View.GONE);

        // With no usable icon URI the drawable is cleared, so a recycled holder does not show the
        // previous item's logo. A failed load shows the error icon instead.
        if (item.getIconUri() != null && StringUtil.isValid(item.getIconUri())) {
            GlideImageLoader.createHolder().load(item.getIconUri())
                    .error(ResourceIcons.logo_error)
                    .into(logoView);
        } else {
            logoView.setImageDrawable(null);
        }

        // The listener is checked when the click happens, so with a null listener clicks do
        // nothing.
        clickableContainer.setOnClickListener(view -> {
            if(listener != null) listener.onItemClick(k());
        });

        // applyPublishStatus must run after the rating section above, because for GREY it hides
        // the rating views that section may have just shown.
        applyTheme(context, forceVertical);
        applyPublishStatus(item.getPublishStatus());
    }

    /**
     * Shows the status text and icon only for GREY, and in that case also hides all four rating
     * views. For any other status it leaves the rating views as they are, so calling it alone does
     * not bring back ratings hidden by an earlier GREY bind.
     */
    public final void applyPublishStatus(PublishStatusType publishStatus) {
        boolean isGreyPlace = publishStatus == PublishStatusType.GREY;
        int visibility = isGreyPlace ? View.VISIBLE : View.GONE;

        statusView.setVisibility(visibility);
        statusIcon.setVisibility(visibility);

        if (isGreyPlace) {
            ratingHintView.setVisibility(View.GONE);
            ratingBar.setVisibility(View.GONE);
            ratingValueView.setVisibility(View.GONE);
            ratingCountView.setVisibility(View.GONE);
        }
    }

    /**
     * Uses the _dark color resources when isVertical is true and the _light ones otherwise, then
     * applies them to each themed view. bindItem passes its forceVertical flag here.
     */
    public final void applyTheme(Context context, boolean isVertical) {
        int textColor, backgroundColor, grayTextColor, surfaceColor, textSecondaryColor, tagColor;

        if (isVertical) {
            textColor = context.getResources().getColor(ResourceColors.text_dark);
            backgroundColor = context.getResources().getColor(ResourceColors.bg_dark);
            grayTextColor = context.getResources().getColor(ResourceColors.text_gray_dark);
            surfaceColor = context.getResources().getColor(ResourceColors.surface_dark);
            textSecondaryColor = context.getResources().getColor(ResourceColors.text_secondary_dark);
            tagColor = context.getResources().getColor(ResourceColors.tag_changed_dark);
        } else {
            textColor = context.getResources().getColor(ResourceColors.text_light);
            backgroundColor = context.getResources().getColor(ResourceColors.bg_light);
            grayTextColor = context.getResources().getColor(ResourceColors.text_gray_light);
            surfaceColor = context.getResources().getColor(ResourceColors.surface_light);
            textSecondaryColor = context.getResources().getColor(ResourceColors.text_secondary_light);
            tagColor = context.getResources().getColor(ResourceColors.tag_changed_light);
        }

        titleView.setTextColor(textColor);
        clickableContainer.setBackgroundColor(backgroundColor);
        ratingValueView.setTextColor(grayTextColor);
        ratingCountView.setTextColor(grayTextColor);
        detailsView.setTextColor(grayTextColor);
        priceView.setTextColor(grayTextColor);
        ratingHintView.setTextColor(grayTextColor);
        cardView.setCardBackgroundColor(surfaceColor);
        badgeView.setTextColor(textSecondaryColor);
        statusView.setTextColor(tagColor);
        statusIcon.setColorFilter(tagColor);
    }
}
