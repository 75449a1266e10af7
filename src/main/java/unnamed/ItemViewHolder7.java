/*
 * Caches the views of one list row and fills them from a map marker: title, subtitle, an icon
 * loaded with Glide, and optional date, status or like, and view-count fields read from the
 * marker's details map. Each optional field is either filled or cleared on every bind, so a
 * recycled row does not display the previous marker's values in them.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.Map;

public class ItemViewHolder7 extends RecyclerView.ViewHolder {

    public TextView titleView;
    public TextView subtitleView;
    public ImageView imageView;
    public LinearLayout statsContainer;

    public TextView likeView;
    public TextView viewsView;
    public TextView dateView;

    /**
     * Each child view is looked up once here, so bind only sets content on the cached references.
     */
    public ItemViewHolder7(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(ViewIds.titleText);
        subtitleView = itemView.findViewById(ViewIds.subtitleText);
        imageView = itemView.findViewById(ViewIds.iconImage);
        statsContainer = itemView.findViewById(ViewIds.statsLayout);

        likeView = itemView.findViewById(ViewIds.likeText);
        viewsView = itemView.findViewById(ViewIds.viewCountText);
        dateView = itemView.findViewById(ViewIds.dateText);
    }

    public void bind(MapMarker marker) {
        titleView.setText(marker.getTitle());
        subtitleView.setText(marker.getSubTitle());
        GlideImageLoader.createHolder()
                .load(marker.getIcon())
                .into(imageView);

        Map<String, String> details = marker.getDetails();

        // With null or empty details an empty map is used, so the date, like and view fields are
        // cleared instead of keeping what a previous bind set.
        if (details == null || !CollectionChecks.isNotEmpty(details.entrySet())) details = Collections.emptyMap();

        String date = details.get("date");
        // INVISIBLE rather than GONE keeps the date's space in the layout when no date is present.
        if (StringUtils.isNotEmpty(date)) { dateView.setText(date); dateView.setVisibility(View.VISIBLE); }
        else dateView.setVisibility(View.INVISIBLE);
        // 5dp converted to pixels
        int padding = DisplayUtils.dpToPx(itemView.getContext(), 5.0F);
        String status;
        int likePadding, drawablePadding;
        Drawable likeDrawable = null;
        // A status value takes precedence over a like count: it is shown with right padding but
        // with no icon and no drawable gap.
        if (StringUtils.isNotEmpty(status = details.get("status"))) {
            likePadding = padding;
            drawablePadding = 0;
        }
        else {
            status = details.get("like");
            // For a like count, the like icon goes on the right and the 5dp value is used for both
            // the right padding and the icon gap.
            if (StringUtils.isNotEmpty(status)) {
                likeDrawable = ResourceHelper.getDrawable(itemView.getContext(), ResourceIds4.likeIcon);
                likePadding = drawablePadding = padding;
            }
            else {
                // When neither key is present, the text is empty and both paddings are zero, so a
                // recycled row shows nothing here.
                status = "";
                likePadding = drawablePadding = 0;
            }
        }
        String view;
        int viewPadding;
        Drawable viewDrawable = null;
        if (StringUtils.isNotEmpty(view = details.get("view"))) {
            viewDrawable = ResourceHelper.getDrawable(itemView.getContext(), ResourceIds4.viewIcon);
            viewPadding = padding;
        } else {
            view = "";
            viewPadding = 0;
        }

        // Values are parsed as HTML, so markup in the details renders as formatted text.
        likeView.setText(Html.fromHtml(status));
        likeView.setPadding(0, 0, likePadding, 0);
        likeView.setCompoundDrawablePadding(drawablePadding);
        likeView.setCompoundDrawablesWithIntrinsicBounds(null, null, likeDrawable, null);

        viewsView.setText(Html.fromHtml(view));
        // Only the drawable gap is set on the view count; this view's own padding is not touched
        // here.
        viewsView.setCompoundDrawablePadding(viewPadding);
        viewsView.setCompoundDrawablesWithIntrinsicBounds(null, null, viewDrawable, null);
    }
}
