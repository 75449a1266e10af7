/*
 * Draws one suggestion row. bind sets the title, shows the subtitle and distance only for location
 * suggestions, loads the icon and applies light or dark colours. Icons come from the item's URL
 * through Picasso. When the URL is empty or the load fails, a bundled drawable chosen by online
 * state, subtype and theme is shown instead. Clicks report the holder's adapter position through
 * the callback given at construction.
 */
package org.zenvevex.belrotro.searchModule.ui.view.adapter.suggestion;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;
import org.zenvevex.belrotro.searchModule.ui.model.suggestion.KeywordSuggestionModel;
import org.zenvevex.belrotro.searchModule.ui.model.suggestion.LocationSuggestionModel;
import org.zenvevex.belrotro.searchModule.ui.model.suggestion.SuggestionModel;

import unnamed.ColorIds;
import unnamed.DrawableIds;

import androidx.core.content.ContextCompat;


public final class SuggestionViewHolder extends RecyclerView.ViewHolder {

    /**
     * Receives the adapter position on click. It is set once and reused by every bind of this
     * recycled holder.
     */
    private final Function1<Integer, Unit> onItemClicked;
    private final LinearLayout llSearchSuggestionHolder;
    private final TextView titleTextView;
    private final TextView subtitleTextView;
    private final View separatorView;
    private final TextView distanceTextView;
    private final ImageView iconImageView;

    public SuggestionViewHolder(View itemView, Function1<? super Integer, Unit> onItemClicked) {
        super(itemView);

        this.onItemClicked = (Function1<Integer, Unit>) onItemClicked;
        llSearchSuggestionHolder = itemView.findViewById(R.id.llSearchSuggestionHolder);
        titleTextView = itemView.findViewById(R.id.titleTextView);
        subtitleTextView = itemView.findViewById(R.id.subtitleTextView);
        separatorView = itemView.findViewById(R.id.separatorView);
        distanceTextView = itemView.findViewById(R.id.distanceTextView);
        iconImageView = itemView.findViewById(R.id.iconImageView);
    }

    /**
     * Picks the fallback drawable. Only online keyword or location items get their own icon, while
     * an offline item, or an online one of another subtype, falls through to the default. For
     * example, an online location item in the dark theme gives icLocationSuggestionDark, and the
     * same item offline gives icDefaultSuggestionDark.
     */
    private int getImageID(SuggestionModel model, boolean isDark) {
        if (model.isOnline()) {
            if (model instanceof KeywordSuggestionModel) {
                if (isDark) {
                    return DrawableIds.icKeywordSuggestionDark;
                } else {
                    return DrawableIds.icKeywordSuggestionLight;
                }
            } else if (model instanceof LocationSuggestionModel) {
                if (isDark) {
                    return DrawableIds.icLocationSuggestionDark;
                } else {
                    return DrawableIds.icLocationSuggestionLight;
                }
            }
        }
        if (isDark) {
            return DrawableIds.icDefaultSuggestionDark;
        } else {
            return DrawableIds.icDefaultSuggestionLight;
        }
    }

    private void loadImage(SuggestionModel inputItem, boolean isDark) {
        // fit() sizes the image to the view's measured bounds, and error() names the fallback
        // drawable Picasso shows when the request fails.
        Picasso.get()
                .load(inputItem.getIconUrl())
                .fit()
                .error(getImageID(inputItem, isDark))
                .into(iconImageView, new Callback() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onError(Exception e) {
                        // On failure the fallback drawable is also set directly on the view.
                        showDefaultIcons(inputItem, isDark);
                    }
                });
    }

    private void setupTheme(SuggestionModel item, boolean isDark) {
        showIcon(item, isDark);
        if (isDark) {
            // Background, text and separator colours are all set in both branches, so a recycled
            // holder never keeps colours from the other theme.
            llSearchSuggestionHolder.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), ColorIds.suggestionBackgroundDark));
            titleTextView.setTextColor(itemView.getResources().getColor(ColorIds.titleDark));
            subtitleTextView.setTextColor(itemView.getResources().getColor(ColorIds.subtitleDark));
            distanceTextView.setTextColor(itemView.getResources().getColor(ColorIds.subtitleDark));
            separatorView.setBackgroundColor(itemView.getResources().getColor(ColorIds.separatorDark));
        } else {
            llSearchSuggestionHolder.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), ColorIds.suggestionBackgroundLight));
            titleTextView.setTextColor(itemView.getResources().getColor(ColorIds.titleLight));
            subtitleTextView.setTextColor(itemView.getResources().getColor(ColorIds.subtitleLight));
            distanceTextView.setTextColor(itemView.getResources().getColor(ColorIds.subtitleLight));
            separatorView.setBackgroundColor(itemView.getResources().getColor(ColorIds.separatorLight));
        }
    }

    private void showDefaultIcons(SuggestionModel inputItem, boolean isDark) {
        iconImageView.setImageResource(getImageID(inputItem, isDark));
    }

    private void showIcon(SuggestionModel inputItem, boolean isDark) {
        if (inputItem.getIconUrl() == null || inputItem.getIconUrl().length() == 0) {
            // Holders are recycled, so a load still running for the row previously bound here
            // would otherwise overwrite the default icon when it finished.
            Picasso.get().cancelRequest(iconImageView);
            showDefaultIcons(inputItem, isDark);
        } else {
            loadImage(inputItem, isDark);
        }
    }

    public void bind(SuggestionModel suggestionItem, boolean isDark) {
        // A null or empty display name falls back to the raw title.
        titleTextView.setText((suggestionItem.getDisplayName() == null || suggestionItem.getDisplayName().length() == 0) ? suggestionItem.getTitle() : suggestionItem.getDisplayName());

        if (suggestionItem instanceof KeywordSuggestionModel) {
            // Visibility is reset on every bind because this holder may last have shown a location
            // row.
            subtitleTextView.setVisibility(View.GONE);
            distanceTextView.setVisibility(View.GONE);
        } else if (suggestionItem instanceof LocationSuggestionModel) {
            subtitleTextView.setVisibility(View.VISIBLE);
            subtitleTextView.setText(((LocationSuggestionModel) suggestionItem).getSubtitle());
            // Distance shows only for results whose source is "SERVER" and whose distance is
            // non-null. A result from any other source hides it even when a distance is present.
            if (((LocationSuggestionModel) suggestionItem).getDistance() == null || !Intrinsics.areEqual(suggestionItem.getSource(), "SERVER")) {
                distanceTextView.setVisibility(View.GONE);
            } else {
                distanceTextView.setText(((LocationSuggestionModel) suggestionItem).getDistance());
                distanceTextView.setVisibility(View.VISIBLE);
            }
        }
        showIcon(suggestionItem, isDark);
        // The position is read at click time rather than captured at bind, so it stays current
        // after the list shifts without a rebind.
        itemView.setOnClickListener(view -> onItemClicked.invoke(getAdapterPosition()));
        setupTheme(suggestionItem, isDark);
    }
}
