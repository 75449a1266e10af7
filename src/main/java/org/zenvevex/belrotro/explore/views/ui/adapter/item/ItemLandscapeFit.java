/*
 * A card view that inflates its layout into itself and exposes setters for a title, rating,
 * distance, address, comment count, description and image. setDarkMode recolours every text and
 * the rating background and remembers the choice, and setImage passes that choice to ImageLoader.
 * Dark mode must therefore be set before the image for the load to use it. The has* methods and
 * setDescription only toggle visibility, and setDescription overrides any earlier hasDescription
 * call. Click handling is split: one listener covers the whole card and a separate one covers the
 * image.
 */
package org.zenvevex.belrotro.explore.views.ui.adapter.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import org.zenvevex.belrotro.explore.R;
import org.zenvevex.belrotro.explore.views.entities.DescriptionViewEntity;
import org.zenvevex.belrotro.explore.presentation.utils.ImageLoader;
import org.zenvevex.belrotro.explore.views.utils.ViewUtils;

public class ItemLandscapeFit extends ConstraintLayout {

    private TextView title;
    private TextView rating;
    private FrameLayout ratingLayout;
    private TextView distance;
    private TextView address;
    private TextView description;
    private ImageView imageView;
    private TextView commentsCount;
    /**
     * False until setDarkMode runs, and read only by setImage.
     */
    private boolean isDark;

    public ItemLandscapeFit(Context context) {
        super(context);
        init();
    }

    private void init() {
        // Passing this as the root attaches the layout's children to this view, so the
        // findViewById lookups below work only after this call.
        inflate(getContext(), R.layout.item_landscape_fit, this);
        int padding = ViewUtils.px(16);
        setPadding(padding, padding, padding, padding);
        title = findViewById(R.id.title);
        rating = findViewById(R.id.rating);
        ratingLayout = findViewById(R.id.ratingLayout);
        distance = findViewById(R.id.distance);
        address = findViewById(R.id.address);
        commentsCount = findViewById(R.id.commentsCount);
        description = findViewById(R.id.description);
        imageView = findViewById(R.id.imageView);
        // CENTER_CROP fills the image view and crops any overflow instead of leaving empty bands.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ViewUtils.setLTR(this);
    }

    public void hasAddress(Boolean hasAddress) {
        // A null Boolean throws NullPointerException on unboxing. GONE also removes the view from
        // layout, unlike INVISIBLE.
        address.setVisibility(hasAddress ? VISIBLE : GONE);
    }

    public void hasDescription(Boolean hasDescription) {
        description.setVisibility(hasDescription ? VISIBLE : GONE);
    }

    public void hasRating(Boolean hasRating) {
        ratingLayout.setVisibility(hasRating ? VISIBLE : GONE);
    }

    public void imageListener(OnClickListener listener) {
        imageView.setOnClickListener(listener);
    }

    public void listener(OnClickListener listener) {
        setOnClickListener(listener);
    }

    public void setAddress(CharSequence address) {
        this.address.setText(address);
    }

    public void setCommentsCount(CharSequence commentsCount) {
        this.commentsCount.setText(commentsCount);
    }

    public void setDarkMode(Boolean darkMode) {
        isDark = darkMode;
        // Unboxing applies here too. Each colour is resolved through its own view's context.
        if (darkMode) {
            title.setTextColor(androidx.core.content.ContextCompat.getColor(title.getContext(), R.color.white));
            rating.setTextColor(androidx.core.content.ContextCompat.getColor(rating.getContext(), R.color.white1));
            ratingLayout.setBackgroundResource(R.drawable.bg_stroke_dark_explore);
            distance.setTextColor(androidx.core.content.ContextCompat.getColor(distance.getContext(), R.color.white1));
            address.setTextColor(androidx.core.content.ContextCompat.getColor(address.getContext(), R.color.white1));
            commentsCount.setTextColor(androidx.core.content.ContextCompat.getColor(commentsCount.getContext(), R.color.white1));
            description.setTextColor(androidx.core.content.ContextCompat.getColor(description.getContext(), R.color.white1));
        } else {
            title.setTextColor(androidx.core.content.ContextCompat.getColor(title.getContext(), R.color.black));
            rating.setTextColor(androidx.core.content.ContextCompat.getColor(rating.getContext(), R.color.black1));
            ratingLayout.setBackgroundResource(R.drawable.bg_stroke_light_explore);
            distance.setTextColor(androidx.core.content.ContextCompat.getColor(distance.getContext(), R.color.black3));
            address.setTextColor(androidx.core.content.ContextCompat.getColor(address.getContext(), R.color.black3));
            commentsCount.setTextColor(androidx.core.content.ContextCompat.getColor(commentsCount.getContext(), R.color.black2));
            description.setTextColor(androidx.core.content.ContextCompat.getColor(description.getContext(), R.color.black2));
        }
    }

    public void setDescription(DescriptionViewEntity descriptionViewEntity) {
        // A null entity hides the description; a non-null one shows it again, even if
        // hasDescription(false) was called before.
        if (descriptionViewEntity == null) {
            description.setVisibility(GONE);
        } else {
            description.setVisibility(VISIBLE);
            // getHtml decides whether the title is parsed as HTML markup or shown as plain text.
            description.setText(descriptionViewEntity.getHtml() ? Html.fromHtml(descriptionViewEntity.getTitle()) : descriptionViewEntity.getTitle());
        }
    }

    public void setDistance(CharSequence distance) {
        this.distance.setText(distance);
    }

    public void setImage(CharSequence image) {
        // Uses isDark as it stands now, so a later setDarkMode call does not reload an image that
        // is already showing.
        ImageLoader.loadImage(imageView, image, isDark);
    }

    @SuppressLint("SetTextI18n")
    public void setRating(CharSequence rating) {
        // Two spaces on each side pad the text inside the stroked rating background. A null rating
        // shows as the word null between the spaces.
        this.rating.setText("  " + rating + "  ");
    }

    public void setTitle(CharSequence title) {
        this.title.setText(title);
    }

}
