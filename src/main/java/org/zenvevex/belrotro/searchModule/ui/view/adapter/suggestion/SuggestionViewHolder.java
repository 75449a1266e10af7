package org.zenvevex.belrotro.searchModule.ui.view.adapter.suggestion;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import lk.l_2;

import mk.m_2;

import oi.e_2;

import org.zenvevex.belrotro.searchModule.ui.model.suggestion.KeywordSuggestionModel;
import org.zenvevex.belrotro.searchModule.ui.model.suggestion.LocationSuggestionModel;
import org.zenvevex.belrotro.searchModule.ui.model.suggestion.SuggestionModel;

import unnamed.ColorIds;
import unnamed.DrawableIds;
import resources.ViewIds;

import androidx.core.content.ContextCompat;

import wj.y_2;

import xk0.d_2;

/**
 * Binds one suggestion row. Keyword rows show only a title; location rows add a subtitle and an
 * optional distance.
 */
public final class SuggestionViewHolder extends RecyclerView.ViewHolder {

    private final l_2<Integer, y_2> onItemClicked;
    private final LinearLayout llSearchSuggestionHolder;
    private final TextView titleTextView;
    private final TextView subtitleTextView;
    private final View separatorView;
    private final TextView distanceTextView;
    private final ImageView iconImageView;

    public SuggestionViewHolder(View itemView, l_2<? super Integer, y_2> onItemClicked) {
        super(itemView);

        this.onItemClicked = (l_2<Integer, y_2>) onItemClicked;
        llSearchSuggestionHolder = itemView.findViewById(ViewIds.llSearchSuggestionHolder);
        titleTextView = itemView.findViewById(ViewIds.titleTextView);
        subtitleTextView = itemView.findViewById(ViewIds.subtitleTextView);
        separatorView = itemView.findViewById(ViewIds.separatorView);
        distanceTextView = itemView.findViewById(ViewIds.distanceTextView);
        iconImageView = itemView.findViewById(ViewIds.iconImageView);
    }

    /**
     * Only online keyword or location suggestions get a type-specific icon. Offline items and
     * other subtypes use the default icon, in a dark or light variant.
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

    /**
     * If the remote icon fails to load, the local icon from getImageID is set instead, so the row
     * never stays without an icon.
     */
    private void loadImage(SuggestionModel inputItem, boolean isDark) {
        d_2.a(itemView.getContext())
                .l(inputItem.getIconUrl())
                .f()
                .d(getImageID(inputItem, isDark))
                .i(iconImageView, new e_2() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onError(Exception e) {
                        showDefaultIcons(inputItem, isDark);
                    }
                });
    }

    /**
     * The distance text uses the subtitle colour in both themes.
     */
    private void setupTheme(SuggestionModel item, boolean isDark) {
        showIcon(item, isDark);
        if (isDark) {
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

    /**
     * A null or empty URL skips the network load and shows the local icon directly.
     */
    private void showIcon(SuggestionModel inputItem, boolean isDark) {
        if (inputItem.getIconUrl() == null || inputItem.getIconUrl().length() == 0) {
            showDefaultIcons(inputItem, isDark);
        } else {
            loadImage(inputItem, isDark);
        }
    }

    public void bind(SuggestionModel suggestionItem, boolean isDark) {
        // The title falls back to getTitle when the display name is null or empty.
        titleTextView.setText((suggestionItem.getDisplayName() == null || suggestionItem.getDisplayName().length() == 0) ? suggestionItem.getTitle() : suggestionItem.getDisplayName());

        if (suggestionItem instanceof KeywordSuggestionModel) {
            subtitleTextView.setVisibility(View.GONE);
            distanceTextView.setVisibility(View.GONE);
        } else if (suggestionItem instanceof LocationSuggestionModel) {
            subtitleTextView.setVisibility(View.VISIBLE);
            subtitleTextView.setText(((LocationSuggestionModel) suggestionItem).getSubtitle());
            // The distance is shown only when it is non-null and the source check against "SERVER"
            // passes; otherwise it is hidden.
            if (((LocationSuggestionModel) suggestionItem).getDistance() == null || !m_2.c(suggestionItem.getSource(), "SERVER")) {
                distanceTextView.setVisibility(View.GONE);
            } else {
                distanceTextView.setText(((LocationSuggestionModel) suggestionItem).getDistance());
                distanceTextView.setVisibility(View.VISIBLE);
            }
        }
        showIcon(suggestionItem, isDark);
        // The listener is replaced on every bind. getAdapterPosition is read at click time and can
        // be RecyclerView.NO_POSITION (-1) while the row is being removed.
        itemView.setOnClickListener(view -> onItemClicked.invoke(getAdapterPosition()));
        setupTheme(suggestionItem, isDark);
    }
}
