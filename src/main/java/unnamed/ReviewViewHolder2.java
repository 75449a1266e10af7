/*
 * Binds a ReviewItem to an info-box row. The constructor looks up the views once. bind shows or
 * hides each view depending on whether its text is meaningful, loads the image with Glide, and
 * sets a click listener. On click, the listener builds a Bundle from the item's action, adds the
 * review comment and rate, and sends it to the callback.
 */
package unnamed;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import androidx.appcompat.app.AppCompatActivity;

public class ReviewViewHolder2 extends BaseViewHolder<ReviewItem> {

    public ImageView image;
    public TextView title;
    public TextView subtitle;
    public TextView label;
    public RelativeLayout labelContainer;
    public View container;

    /**
     * Each id must exist in the inflated layout, or the matching field is null and bind fails when
     * it uses it.
     */
    public ReviewViewHolder2(View view) {
        super(view, ReviewItem.class);
        image = view.findViewById(R.id.info_box_item_image);
        title = view.findViewById(R.id.info_box_item_title);
        subtitle = view.findViewById(R.id.info_box_item_subtitle);
        label = view.findViewById(R.id.info_box_item_label);
        labelContainer = view.findViewById(R.id.info_box_item_label_container);
        container = view.findViewById(R.id.clickable_container);
    }

    @Override
    public void bind(ReviewItem item, ValueListener<Bundle> callback, Task<Coordinate4326> getLocation, Task<AppCompatActivity> getActivity, Task<Boolean> hasAction, Task<Integer> getPosition) {
        // The image and title use INVISIBLE, which keeps their space in the layout; the subtitle
        // and label use GONE, which collapses it.
        if (PersianTextUtils.isMeaningful(item.getImageUrl())) {
            image.setVisibility(View.VISIBLE);
            ((ImageRequest) Glide.with(itemView.getContext())
                    .load(item.getImageUrl())
                    .diskCacheStrategy(ImageCacheStrategy.DEFAULT))
                    .into(image);
        } else {
            image.setVisibility(View.INVISIBLE);
        }
        if (PersianTextUtils.isMeaningful(item.getTitle())) {
            title.setVisibility(View.VISIBLE);
            // The title and subtitle are parsed as HTML; the label is set as plain text.
            title.setText(Html.fromHtml(item.getTitle()));
        } else {
            title.setVisibility(View.INVISIBLE);
        }
        if (PersianTextUtils.isMeaningful(item.getSubtitle())) {
            subtitle.setVisibility(View.VISIBLE);
            subtitle.setText(Html.fromHtml(item.getSubtitle()));
        } else {
            subtitle.setVisibility(View.GONE);
        }
        if (PersianTextUtils.isMeaningful(item.getLabel())) {
            labelContainer.setVisibility(View.VISIBLE);
            label.setText(item.getLabel());
        } else {
            labelContainer.setVisibility(View.GONE);
        }
        // Items with an action get the theme's selectable background; 0 removes any background.
        // The click listener is set either way.
        container.setBackgroundResource(PersianTextUtils.isMeaningful(item.getAction()) ? getSelectableBackgroundId() : 0);
        container.setOnClickListener(v -> {
            // With a null callback, a click does nothing.
            if (callback == null) return;
            Bundle action = InfoBoxUtils.actionToBundle(item);
            action.putString("review_comment", item.getComment());
            // The rate is cast to int, which drops any fraction, for example 4.7 becomes 4.
            action.putInt("review_rate", (int) item.getRate());
            callback.onValue(action);
        });
    }

    /**
     * Resolves the theme attribute to a resource id, or 0 if the theme does not define it. The
     * TypedArray is recycled after the single read.
     */
    private int getSelectableBackgroundId() {
        int[] attrs = new int[]{R.attr.selectableItemBackground};
        TypedArray typedArray = itemView.getContext().obtainStyledAttributes(attrs);
        int backgroundResId = typedArray.getResourceId(0, 0);
        typedArray.recycle();
        return backgroundResId;
    }
}
