/*
 * Declares the chained setters used to configure an Epoxy model of the add-experience card, and
 * each one returns the builder so calls can be strung together. Besides identity, it offers
 * lifecycle and visibility listeners, span sizing, a click callback, dark mode, and title and
 * subtitle text.
 */
package org.zenvevex.belrotro.explore.views.ui.adapter.item;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import org.zenvevex.belrotro.explore.views.ui.adapter.callback.AddExperienceCallback;

public interface ItemAddExperienceModelBuilder {

    /**
     * The id overloads take numbers, char sequences or a mix of the two, so an item can be keyed
     * by whatever identifies it in the data.
     */
    ItemAddExperienceModelBuilder id(long id);

    ItemAddExperienceModelBuilder id(long id, long id2);

    ItemAddExperienceModelBuilder id(CharSequence id);

    ItemAddExperienceModelBuilder id(CharSequence id, long id2);

    ItemAddExperienceModelBuilder id(CharSequence id, CharSequence... id2);

    ItemAddExperienceModelBuilder id(Number... ids);

    ItemAddExperienceModelBuilder onBind(OnModelBoundListener<ItemAddExperienceModel_, ItemAddExperience> listener);

    ItemAddExperienceModelBuilder onUnbind(OnModelUnboundListener<ItemAddExperienceModel_, ItemAddExperience> listener);

    ItemAddExperienceModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<ItemAddExperienceModel_, ItemAddExperience> listener);

    ItemAddExperienceModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ItemAddExperienceModel_, ItemAddExperience> listener);

    ItemAddExperienceModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    ItemAddExperienceModelBuilder addPhotoListener(AddExperienceCallback addExperienceCallback);

    /**
     * A Boolean rather than a primitive; the view's setDarkMode unboxes it, so null should not be
     * passed.
     */
    ItemAddExperienceModelBuilder darkMode(Boolean isDark);

    /**
     * The title and subtitle each offer four overloads: a string resource id, a resource with
     * format arguments, a literal CharSequence, and a quantity resource with a count and format
     * arguments.
     */
    ItemAddExperienceModelBuilder subtitleTextView(int subtitleTextViewStringRes);

    ItemAddExperienceModelBuilder subtitleTextView(int subtitleTextViewStringRes, Object... subtitleTextViewFormatArgs);

    ItemAddExperienceModelBuilder subtitleTextView(CharSequence subtitleTextView);

    /**
     * The quantity argument comes between the resource id and the format arguments, so the count
     * is not one of the values inserted into the text.
     */
    ItemAddExperienceModelBuilder subtitleTextViewQuantityRes(int subtitleTextViewStringRes, int quantity, Object... subtitleTextViewFormatArgs);

    ItemAddExperienceModelBuilder titleTextView(int titleTextViewStringRes);

    ItemAddExperienceModelBuilder titleTextView(int titleTextViewStringRes, Object... titleTextViewFormatArgs);

    ItemAddExperienceModelBuilder titleTextView(CharSequence titleTextView);

    ItemAddExperienceModelBuilder titleTextViewQuantityRes(int titleTextViewStringRes, int quantity, Object... titleTextViewFormatArgs);
}
