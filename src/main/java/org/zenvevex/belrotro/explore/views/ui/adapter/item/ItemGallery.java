/*
 * Card view that inflates item_gallery and shows a title, a rating, a distance, an address, a
 * comment count, an optional description, and a horizontal Carousel of nested Epoxy models. The
 * constructor runs init once, which looks up every child view, so each setter relies on that
 * lookup having happened. Visibility setters hide whole sections, and setDarkMode swaps text
 * colors and the rating background between light and dark sets.
 */
package org.zenvevex.belrotro.explore.views.ui.adapter.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.airbnb.epoxy.Carousel;
import com.airbnb.epoxy.EpoxyModel;

import java.util.List;

import org.zenvevex.belrotro.explore.R;
import org.zenvevex.belrotro.explore.views.entities.DescriptionViewEntity;
import org.zenvevex.belrotro.explore.views.utils.ViewUtils;

public class ItemGallery extends ConstraintLayout {
    /**
     * Carousel that holds the nested image models passed in through setModels.
     */
    private Carousel epoxyRecyclerView;
    private TextView rating, distance, title, commentsCount, description, address;
    private FrameLayout ratingLayout;

    public ItemGallery(Context context) {
        super(context);
        init(context);
    }

    /**
     * Must run before any setter, because every field stays null until findViewById fills it here.
     */
    private void init(Context context) {
        inflate(context, R.layout.item_gallery, this);
        epoxyRecyclerView = findViewById(R.id.epoxyRecyclerView);
        // Saving is enabled so the carousel's own state can be kept. Nested scrolling is disabled
        // so its scrolling does not feed into the enclosing scrolling parent.
        epoxyRecyclerView.setSaveEnabled(true);
        epoxyRecyclerView.setNestedScrollingEnabled(false);
        // The third argument, true, reverses the layout, so items are laid out from the end side
        // of the horizontal list.
        epoxyRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, true));
        title = findViewById(R.id.title);
        rating = findViewById(R.id.rating);
        ratingLayout = findViewById(R.id.ratingLayout);
        distance = findViewById(R.id.distance);
        address = findViewById(R.id.address);
        commentsCount = findViewById(R.id.commentsCount);
        description = findViewById(R.id.description);
        // 16 is converted through ViewUtils.px and applied to the top and bottom only; the sides
        // get no padding.
        int padding = ViewUtils.px(16);
        setPadding(0, padding, 0, padding);
        ViewUtils.setLTR(this);
    }

    /**
     * The parameter is a boxed Boolean, so passing null throws on unboxing; the same holds for
     * hasDescription, hasRating and setDarkMode.
     */
    public void hasAddress(Boolean v) {
        address.setVisibility(v ? VISIBLE : GONE);
    }

    public void hasDescription(Boolean v) {
        description.setVisibility(v ? VISIBLE : GONE);
    }

    /**
     * Hides the whole rating container, both the background and the text.
     */
    public void hasRating(Boolean v) {
        ratingLayout.setVisibility(v ? VISIBLE : GONE);
    }

    public void listener(OnClickListener onClickListener) {
        setOnClickListener(onClickListener);
    }

    public void setAddress(CharSequence text) {
        address.setText(text);
    }

    public void setCommentsCount(CharSequence text) {
        commentsCount.setText(text);
    }

    /**
     * Title and rating colors differ from the secondary text, and the rating background drawable
     * changes along with the colors.
     */
    public void setDarkMode(Boolean v) {
        if (v) {
            title.setTextColor(ContextCompat.getColor(title.getContext(), R.color.white));
            rating.setTextColor(ContextCompat.getColor(rating.getContext(), R.color.white1));
            ratingLayout.setBackgroundResource(R.drawable.bg_stroke_dark_explore);
            distance.setTextColor(ContextCompat.getColor(distance.getContext(), R.color.white1));
            address.setTextColor(ContextCompat.getColor(address.getContext(), R.color.white1));
            commentsCount.setTextColor(ContextCompat.getColor(commentsCount.getContext(), R.color.white1));
            description.setTextColor(ContextCompat.getColor(description.getContext(), R.color.white1));
        } else {
            title.setTextColor(ContextCompat.getColor(title.getContext(), R.color.black));
            rating.setTextColor(ContextCompat.getColor(rating.getContext(), R.color.black1));
            ratingLayout.setBackgroundResource(R.drawable.bg_stroke_light_explore);
            distance.setTextColor(ContextCompat.getColor(distance.getContext(), R.color.black3));
            address.setTextColor(ContextCompat.getColor(address.getContext(), R.color.black3));
            commentsCount.setTextColor(ContextCompat.getColor(commentsCount.getContext(), R.color.black2));
            description.setTextColor(ContextCompat.getColor(description.getContext(), R.color.black2));
        }
    }

    /**
     * Null hides the description. Otherwise it shows it and overrides any earlier
     * hasDescription(false), so the outcome depends on which setter runs last. getHtml decides
     * whether the title is parsed as HTML or shown as plain text.
     */
    public void setDescription(DescriptionViewEntity v) {
        if (v == null) {
            description.setVisibility(GONE);
        } else {
            description.setVisibility(VISIBLE);
            description.setText(v.getHtml() ? Html.fromHtml(v.getTitle()) : v.getTitle());
        }
    }

    public void setDistance(CharSequence text) {
        distance.setText(text);
    }

    /**
     * The list goes straight to the carousel, which builds and diffs its own items.
     */
    public void setModels(List<? extends EpoxyModel<?>> itemModels) {
        epoxyRecyclerView.setModels(itemModels);
    }

    @SuppressLint("SetTextI18n")
    public void setRating(CharSequence text) {
        // Pads the text with two spaces on each side, so "4.5" becomes "  4.5  ", leaving space
        // inside the rating background.
        rating.setText("  " +text + "  ");
    }

    public void setTitle(CharSequence text) {
        title.setText(text);
    }
}
