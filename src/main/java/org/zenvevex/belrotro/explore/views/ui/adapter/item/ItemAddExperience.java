/*
 * Builds a card that inflates its layout into itself, caches the child views it uses and forwards
 * taps on the add-photo text to an optional callback. Title, subtitle and a light or dark color
 * scheme are set from outside through setters that work on the cached views.
 */
package org.zenvevex.belrotro.explore.views.ui.adapter.item;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import org.zenvevex.belrotro.explore.R;
import org.zenvevex.belrotro.explore.views.ui.adapter.callback.AddExperienceCallback;

public class ItemAddExperience extends ConstraintLayout {

    private AddExperienceCallback addExperienceCallback;

    private TextView titleTextView;
    private TextView subtitleTextView;
    private TextView addPhotoTextView;
    private ConstraintLayout rootConstraintLayout;
    private ConstraintLayout innerConstraintLayout;
    private AppCompatImageView likeImageView;
    private boolean isDark;

    public ItemAddExperience(Context context) {
        super(context);
        // The layout must be inflated before initViews, because the findViewById lookups there
        // need the children already attached.
        inflate(context, R.layout.item_add_experience, this);
        initViews();
    }

    private void notifyAddPhotoClicked(View v) {
        // With no callback set, a tap on the add-photo text does nothing.
        if (addExperienceCallback != null)
            addExperienceCallback.addPhotoClicked();
    }

    private int colorOf(int color) {
        return ContextCompat.getColor(getContext(), color);
    }

    private Drawable drawableOf(int drawable) {
        return ContextCompat.getDrawable(getContext(), drawable);
    }

    private void initViews() {
        titleTextView = findViewById(R.id.titleTextView);
        subtitleTextView = findViewById(R.id.subtitleTextView);
        addPhotoTextView = findViewById(R.id.addPhotoTextView);

        rootConstraintLayout = findViewById(R.id.rootConstraintLayout);
        innerConstraintLayout = findViewById(R.id.innerConstraintLayout);

        likeImageView = findViewById(R.id.likeImageView);

        // Only the add-photo text has a click listener; taps elsewhere on the card are not
        // forwarded.
        addPhotoTextView.setOnClickListener(this::notifyAddPhotoClicked);
    }

    public void addPhotoListener(AddExperienceCallback addExperienceCallback) {
        this.addExperienceCallback = addExperienceCallback;
    }

    /**
     * isDark must not be null, because unboxing it for the if throws a NullPointerException. Each
     * branch sets the same six properties, so calling this again fully switches the scheme either
     * way.
     */
    public void setDarkMode(Boolean isDark) {
        this.isDark = isDark;
        if (isDark) {
            titleTextView.setTextColor(colorOf(R.color.white));
            subtitleTextView.setTextColor(colorOf(R.color.greya6));
            innerConstraintLayout.setBackground(drawableOf(R.drawable.rounded_dark_box));
            rootConstraintLayout.setBackgroundColor(colorOf(R.color.colorDarkDivider));
            likeImageView.setImageResource(R.drawable.explore_module_ic_favorite_outline_white);
            addPhotoTextView.setTextColor(colorOf(R.color.greya6));
        } else {
            titleTextView.setTextColor(colorOf(R.color.black));
            subtitleTextView.setTextColor(colorOf(R.color.black));
            innerConstraintLayout.setBackground(drawableOf(R.drawable.rounded_white_box));
            rootConstraintLayout.setBackgroundColor(colorOf(R.color.colorLightDivider));
            likeImageView.setImageResource(R.drawable.explore_module_ic_favorite_outline);
            addPhotoTextView.setTextColor(colorOf(R.color.black));
        }
    }

    public void setSubtitleTextView(CharSequence subtitleTextView) {
        // The parameter is the text to show, despite its name; it is passed to the cached subtitle
        // view.
        this.subtitleTextView.setText(subtitleTextView);
    }

    public void setTitleTextView(CharSequence titleTextView) {
        this.titleTextView.setText(titleTextView);
    }


}
