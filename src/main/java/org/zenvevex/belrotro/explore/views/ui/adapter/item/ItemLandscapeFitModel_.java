/*
 * Describes one landscape list item in an Epoxy list, holding the values to show in an
 * ItemLandscapeFit view that it builds in code rather than from a layout resource. Callers chain
 * setters to fill in text, flags, an image string, a description entity and click listeners, then
 * add the model to an EpoxyController. addTo refuses the model unless the four required Boolean
 * flags were set, as tracked in a BitSet. When bound, the model pushes its values into the view,
 * either all of them or, given a previous model of the same class, only those that differ. equals
 * and hashCode cover the same fields, which lets the list tell whether an item changed.
 */
package org.zenvevex.belrotro.explore.views.ui.adapter.item;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.StringAttributeData;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;

import java.util.BitSet;

import org.zenvevex.belrotro.explore.views.entities.DescriptionViewEntity;

/**
 * Setters return this so calls chain. Every setter calls onMutation before writing, so the base
 * class can catch a change to a model already added to a controller.
 */
public class ItemLandscapeFitModel_ extends EpoxyModel<ItemLandscapeFit> implements GeneratedModel<ItemLandscapeFit>, ItemLandscapeFitModelBuilder {
    /**
     * The four lifecycle listeners below are called from the bind, unbind and visibility
     * callbacks. equals and hashCode look only at whether each one is null, never at which
     * listener it is.
     */
    private OnModelBoundListener<ItemLandscapeFitModel_, ItemLandscapeFit> onModelBoundListener_epoxyGeneratedModel;
    private OnModelUnboundListener<ItemLandscapeFitModel_, ItemLandscapeFit> onModelUnboundListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<ItemLandscapeFitModel_, ItemLandscapeFit> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    private OnModelVisibilityChangedListener<ItemLandscapeFitModel_, ItemLandscapeFit> onModelVisibilityChangedListener_epoxyGeneratedModel;
    /**
     * Records which required flags have been set: bit 0 for hasAddress, 1 for hasRating, 2 for
     * hasDescription and 4 for darkMode. addTo reads these bits, and reset clears them.
     */
    private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(13);
    /**
     * Optional. Null is allowed and is passed to the view as it is.
     */
    private DescriptionViewEntity description_DescriptionViewEntity = null;
    private CharSequence image_CharSequence = null;
    /**
     * Each text attribute starts as its own StringAttributeData holding no value, so bind can call
     * toString on it even if no setter ran. reset swaps in new instances.
     */
    private StringAttributeData title_StringAttributeData = new StringAttributeData(null);
    private StringAttributeData address_StringAttributeData = new StringAttributeData(null);
    private StringAttributeData rating_StringAttributeData = new StringAttributeData(null);
    private StringAttributeData commentsCount_StringAttributeData = new StringAttributeData(null);
    private StringAttributeData distance_StringAttributeData = new StringAttributeData(null);
    /**
     * The Boolean flags stay null until their setters run, and those setters reject null. addTo
     * makes sure hasAddress, hasRating, hasDescription and darkMode are all non-null before the
     * model is used.
     */
    private Boolean hasAddress_Boolean;
    private Boolean hasDescription_Boolean;
    /**
     * Row click listener. It can be stored as given or wrapped from a model click listener, and
     * unbind clears it on the view.
     */
    private View.OnClickListener listener_OnClickListener = null;
    private Boolean hasRating_Boolean;
    /**
     * Image click listener, handled by the same rules as the row listener.
     */
    private View.OnClickListener imageListener_OnClickListener = null;
    private Boolean darkMode_Boolean;

    /**
     * Adds the model to the controller and checks that all required attributes were set.
     */
    @Override
    public void addTo(EpoxyController controller) {
        // The base registration comes first, and the debug step then records the model's state so
        // later binds can tell whether it was changed after adding.
        super.addTo(controller);
        addWithDebugValidation(controller);
        // The required flags are checked in the order hasAddress, hasDescription, darkMode,
        // hasRating, and the first one missing throws. A model with only darkMode set therefore
        // fails on hasAddress.
        if (!assignedAttributes_epoxyGeneratedModel.get(0)) {
            throw new IllegalStateException("A value is required for hasAddress");
        }

        if (!assignedAttributes_epoxyGeneratedModel.get(2)) {
            throw new IllegalStateException("A value is required for hasDescription");
        }

        if (!assignedAttributes_epoxyGeneratedModel.get(4)) {
            throw new IllegalStateException("A value is required for setDarkMode");
        }

        if (!assignedAttributes_epoxyGeneratedModel.get(1)) {
            throw new IllegalStateException("A value is required for hasRating");
        }

    }

    /**
     * Makes the view from the parent's context. There is no layout resource, which is why
     * getDefaultLayout and layout throw.
     */
    @Override
    public ItemLandscapeFit buildView(ViewGroup parent) {
        ItemLandscapeFit v = new ItemLandscapeFit(parent.getContext());
        // The item fills the parent's width and is as tall as its content. Margin layout params
        // let margins be set on it later.
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return v;
    }

    /**
     * Runs before binding and throws with the given message if the model's state differs from what
     * was recorded when it was added.
     */
    public void handlePreBind(final EpoxyViewHolder holder, final ItemLandscapeFit object, final int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * The bound listener runs first so that the check below also catches any change that listener
     * makes to the model during the bind.
     */
    public void handlePostBind(final ItemLandscapeFit object, int position) {
        if(onModelBoundListener_epoxyGeneratedModel != null)
        {
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
        }

        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * Partial bind used when a view is reused. Each attribute is compared with the previous model,
     * and only those that differ are pushed to the view, which saves resetting text and images
     * that are the same.
     */
    public void bind(final ItemLandscapeFit object, EpoxyModel previousModel) {
        // A null or different previous model gives nothing to compare against, so every attribute
        // is set.
        if (!(previousModel instanceof ItemLandscapeFitModel_)) {
            bind(object);
            return;
        }
        ItemLandscapeFitModel_ that = (ItemLandscapeFitModel_) previousModel;
        super.bind(object);
        // Null-safe inequality: the flag is pushed if exactly one side is null or both are
        // non-null and unequal. For example, a previous value of true and a current value of false
        // calls hasAddress(false).
        if ((hasAddress_Boolean != null ? !hasAddress_Boolean.equals(that.hasAddress_Boolean) : that.hasAddress_Boolean != null)) {
            object.hasAddress(hasAddress_Boolean);
        }
        // Listeners are compared only by whether they are null, the same as in equals. Replacing
        // one non-null listener with another does not re-apply it here.
        if ((imageListener_OnClickListener == null) != (that.imageListener_OnClickListener == null)) {
            object.imageListener(imageListener_OnClickListener);
        }
        // The text is resolved against the view's context each time it is pushed, so resource ids,
        // format arguments and plurals become their final string at bind time.
        if ((address_StringAttributeData != null ? !address_StringAttributeData.equals(that.address_StringAttributeData) : that.address_StringAttributeData != null)) {
            object.setAddress(address_StringAttributeData.toString(object.getContext()));
        }
        if ((listener_OnClickListener == null) != (that.listener_OnClickListener == null)) {
            object.listener(listener_OnClickListener);
        }
        if ((hasDescription_Boolean != null ? !hasDescription_Boolean.equals(that.hasDescription_Boolean) : that.hasDescription_Boolean != null)) {
            object.hasDescription(hasDescription_Boolean);
        }
        if ((title_StringAttributeData != null ? !title_StringAttributeData.equals(that.title_StringAttributeData) : that.title_StringAttributeData != null)) {
            object.setTitle(title_StringAttributeData.toString(object.getContext()));
        }
        if ((description_DescriptionViewEntity != null ? !description_DescriptionViewEntity.equals(that.description_DescriptionViewEntity) : that.description_DescriptionViewEntity != null)) {
            object.setDescription(description_DescriptionViewEntity);
        }
        if ((darkMode_Boolean != null ? !darkMode_Boolean.equals(that.darkMode_Boolean) : that.darkMode_Boolean != null)) {
            object.setDarkMode(darkMode_Boolean);
        }
        if ((hasRating_Boolean != null ? !hasRating_Boolean.equals(that.hasRating_Boolean) : that.hasRating_Boolean != null)) {
            object.hasRating(hasRating_Boolean);
        }
        if ((distance_StringAttributeData != null ? !distance_StringAttributeData.equals(that.distance_StringAttributeData) : that.distance_StringAttributeData != null)) {
            object.setDistance(distance_StringAttributeData.toString(object.getContext()));
        }
        if ((commentsCount_StringAttributeData != null ? !commentsCount_StringAttributeData.equals(that.commentsCount_StringAttributeData) : that.commentsCount_StringAttributeData != null)) {
            object.setCommentsCount(commentsCount_StringAttributeData.toString(object.getContext()));
        }
        if ((rating_StringAttributeData != null ? !rating_StringAttributeData.equals(that.rating_StringAttributeData) : that.rating_StringAttributeData != null)) {
            object.setRating(rating_StringAttributeData.toString(object.getContext()));
        }
        if ((image_CharSequence != null ? !image_CharSequence.equals(that.image_CharSequence) : that.image_CharSequence != null)) {
            object.setImage(image_CharSequence);
        }
    }

    /**
     * Full bind. Every attribute is pushed in a fixed order, with flags and listeners interleaved
     * with the text and image setters, and text is resolved through the view's context.
     */
    public void bind(final ItemLandscapeFit object) {
        super.bind(object);
        object.hasAddress(hasAddress_Boolean);
        object.imageListener(imageListener_OnClickListener);
        object.setAddress(address_StringAttributeData.toString(object.getContext()));
        object.listener(listener_OnClickListener);
        object.hasDescription(hasDescription_Boolean);
        object.setTitle(title_StringAttributeData.toString(object.getContext()));
        object.setDescription(description_DescriptionViewEntity);
        object.setDarkMode(darkMode_Boolean);
        object.hasRating(hasRating_Boolean);
        object.setDistance(distance_StringAttributeData.toString(object.getContext()));
        object.setCommentsCount(commentsCount_StringAttributeData.toString(object.getContext()));
        object.setRating(rating_StringAttributeData.toString(object.getContext()));
        object.setImage(image_CharSequence);
    }

    /**
     * The unbound listener is told first, and then both click listeners are cleared on the view so
     * a recycled view keeps no handler from this model.
     */
    public void unbind(ItemLandscapeFit object) {
        super.unbind(object);
        if(onModelUnboundListener_epoxyGeneratedModel != null)
        {
            onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
        }
        object.listener(null);
        object.imageListener(null);
    }

    /**
     * Equality covers the base model state, whether each lifecycle and click listener is present,
     * and the values of every flag, text, image and description field.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ItemLandscapeFitModel_)) {
            return false;
        }
        // The base comparison runs before the field checks, so two models that differ in base
        // state are unequal even if every field matches.
        if (!super.equals(o)) {
            return false;
        }
        ItemLandscapeFitModel_ that = (ItemLandscapeFitModel_) o;
        // Only the presence of each lifecycle listener counts. Two models whose bound listeners
        // are different non-null objects are still equal.
        if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        // Value fields use the same null-safe pattern: both null is equal, and otherwise equals
        // decides.
        if ((hasAddress_Boolean != null ? !hasAddress_Boolean.equals(that.hasAddress_Boolean) : that.hasAddress_Boolean != null)) {
            return false;
        }
        if ((hasRating_Boolean != null ? !hasRating_Boolean.equals(that.hasRating_Boolean) : that.hasRating_Boolean != null)) {
            return false;
        }
        if ((hasDescription_Boolean != null ? !hasDescription_Boolean.equals(that.hasDescription_Boolean) : that.hasDescription_Boolean != null)) {
            return false;
        }
        if ((description_DescriptionViewEntity != null ? !description_DescriptionViewEntity.equals(that.description_DescriptionViewEntity) : that.description_DescriptionViewEntity != null)) {
            return false;
        }
        if ((darkMode_Boolean != null ? !darkMode_Boolean.equals(that.darkMode_Boolean) : that.darkMode_Boolean != null)) {
            return false;
        }
        if ((image_CharSequence != null ? !image_CharSequence.equals(that.image_CharSequence) : that.image_CharSequence != null)) {
            return false;
        }
        if ((title_StringAttributeData != null ? !title_StringAttributeData.equals(that.title_StringAttributeData) : that.title_StringAttributeData != null)) {
            return false;
        }
        if ((address_StringAttributeData != null ? !address_StringAttributeData.equals(that.address_StringAttributeData) : that.address_StringAttributeData != null)) {
            return false;
        }
        if ((rating_StringAttributeData != null ? !rating_StringAttributeData.equals(that.rating_StringAttributeData) : that.rating_StringAttributeData != null)) {
            return false;
        }
        if ((commentsCount_StringAttributeData != null ? !commentsCount_StringAttributeData.equals(that.commentsCount_StringAttributeData) : that.commentsCount_StringAttributeData != null)) {
            return false;
        }
        if ((distance_StringAttributeData != null ? !distance_StringAttributeData.equals(that.distance_StringAttributeData) : that.distance_StringAttributeData != null)) {
            return false;
        }
        // Click listeners, like lifecycle listeners, count only by whether they are null.
        if ((listener_OnClickListener == null) != (that.listener_OnClickListener == null)) {
            return false;
        }
        if ((imageListener_OnClickListener == null) != (that.imageListener_OnClickListener == null)) {
            return false;
        }
        return true;
    }

    /**
     * Combines the fields in the same order as equals, using the usual multiply-by-31 chain. For
     * example, with a base hash h and only the bound listener set among the four lifecycle
     * listeners, the result after them is ((((h*31+1)*31+0)*31+0)*31+0).
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        // A listener adds 1 if present and 0 if absent, which matches equals comparing it only by
        // null.
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        // A null field adds 0, and any other field adds its own hashCode.
        result = 31 * result + (hasAddress_Boolean != null ? hasAddress_Boolean.hashCode() : 0);
        result = 31 * result + (hasRating_Boolean != null ? hasRating_Boolean.hashCode() : 0);
        result = 31 * result + (hasDescription_Boolean != null ? hasDescription_Boolean.hashCode() : 0);
        result = 31 * result + (description_DescriptionViewEntity != null ? description_DescriptionViewEntity.hashCode() : 0);
        result = 31 * result + (darkMode_Boolean != null ? darkMode_Boolean.hashCode() : 0);
        result = 31 * result + (image_CharSequence != null ? image_CharSequence.hashCode() : 0);
        result = 31 * result + (title_StringAttributeData != null ? title_StringAttributeData.hashCode() : 0);
        result = 31 * result + (address_StringAttributeData != null ? address_StringAttributeData.hashCode() : 0);
        result = 31 * result + (rating_StringAttributeData != null ? rating_StringAttributeData.hashCode() : 0);
        result = 31 * result + (commentsCount_StringAttributeData != null ? commentsCount_StringAttributeData.hashCode() : 0);
        result = 31 * result + (distance_StringAttributeData != null ? distance_StringAttributeData.hashCode() : 0);
        // The click listeners also add just 1 or 0, so swapping one handler for another leaves the
        // hash unchanged.
        result = 31 * result + (listener_OnClickListener != null ? 1 : 0);
        result = 31 * result + (imageListener_OnClickListener != null ? 1 : 0);
        return result;
    }

    /**
     * The lifecycle listeners are left out of the text. The base model's toString is appended
     * after the closing brace.
     */
    @Override
    public String toString() {
        return "ItemLandscapeFitModel_{" +
                "hasAddress_Boolean=" + hasAddress_Boolean +
                ", hasRating_Boolean=" + hasRating_Boolean +
                ", hasDescription_Boolean=" + hasDescription_Boolean +
                ", description_DescriptionViewEntity=" + description_DescriptionViewEntity +
                ", darkMode_Boolean=" + darkMode_Boolean +
                ", image_CharSequence=" + image_CharSequence +
                ", title_StringAttributeData=" + title_StringAttributeData +
                ", address_StringAttributeData=" + address_StringAttributeData +
                ", rating_StringAttributeData=" + rating_StringAttributeData +
                ", commentsCount_StringAttributeData=" + commentsCount_StringAttributeData +
                ", distance_StringAttributeData=" + distance_StringAttributeData +
                ", listener_OnClickListener=" + listener_OnClickListener +
                ", imageListener_OnClickListener=" + imageListener_OnClickListener +
                "}" + super.toString();
    }

    /**
     * There is no layout resource to return, so any call to this throws.
     */
    @Override
    public int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /**
     * The listener is called from handlePostBind with this model, the view and the position.
     * Passing null removes it.
     */
    @Override
    public ItemLandscapeFitModel_ onBind(OnModelBoundListener<ItemLandscapeFitModel_, ItemLandscapeFit> listener) {
        onMutation();
        this.onModelBoundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public ItemLandscapeFitModel_ onUnbind(OnModelUnboundListener<ItemLandscapeFitModel_, ItemLandscapeFit> listener) {
        onMutation();
        this.onModelUnboundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public ItemLandscapeFitModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ItemLandscapeFitModel_, ItemLandscapeFit> listener) {
        onMutation();
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public ItemLandscapeFitModel_ onVisibilityChanged(OnModelVisibilityChangedListener<ItemLandscapeFitModel_, ItemLandscapeFit> listener) {
        onMutation();
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    /**
     * The model's own listener is told before the base class handles the visibility state.
     */
    @Override
    public void onVisibilityStateChanged(int visibilityState, ItemLandscapeFit object) {
        if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    /**
     * Passes along the visible fractions and the visible pixel sizes of the view. The listener
     * runs before the base class.
     */
    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, ItemLandscapeFit object) {
        if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    /**
     * Each id overload hands the keys to the base class and returns this, so the call can be
     * chained with the other setters.
     */
    @Override
    public ItemLandscapeFitModel_ id(CharSequence key, CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public ItemLandscapeFitModel_ id(CharSequence key, long secondaryKey) {
        super.id(key, secondaryKey);
        return this;
    }

    @Override
    public ItemLandscapeFitModel_ id(long value) {
        super.id(value);
        return this;
    }

    @Override
    public ItemLandscapeFitModel_ id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public ItemLandscapeFitModel_ id(long key, long secondaryKey) {
        super.id(key, secondaryKey);
        return this;
    }

    @Override
    public ItemLandscapeFitModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    /**
     * Always throws, because the view is built in code and cannot take a layout resource.
     */
    @Override
    public ItemLandscapeFitModel_ layout(int layoutRes) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    /**
     * Each string attribute has four setters: a literal, a resource id, a formatted resource and a
     * plural resource. Each one calls onMutation and then overwrites the one StringAttributeData instance held for
     * that attribute.
     */
    @Override
    public ItemLandscapeFitModel_ title(CharSequence title) {
        onMutation();
        this.title_StringAttributeData.setValue(title);
        return this;
    }

    @Override
    public ItemLandscapeFitModel_ title(int stringRes) {
        onMutation();
        this.title_StringAttributeData.setValue(stringRes);
        return this;
    }

    @Override
    public ItemLandscapeFitModel_ title(int stringRes, Object... formatArgs) {
        onMutation();
        this.title_StringAttributeData.setValue(stringRes, formatArgs);
        return this;
    }

    /**
     * The plural resource and the quantity pick the plural form when the text is resolved. For
     * example, quantity 1 and quantity 5 can give different forms of the same entry.
     */
    @Override
    public ItemLandscapeFitModel_ titleQuantityRes(int pluralRes, int quantity, Object... formatArgs) {
        onMutation();
        this.title_StringAttributeData.setValue(pluralRes, quantity, formatArgs);
        return this;
    }

    /**
     * Resolves the stored value with the given context, so a resource id or plural becomes the
     * final text. The other getters for text attributes work the same way.
     */
    public CharSequence getTitle(android.content.Context context) {
        return this.title_StringAttributeData.toString(context);
    }

    @Override
    public ItemLandscapeFitModel_ address(CharSequence address) {
        onMutation();
        this.address_StringAttributeData.setValue(address);
        return this;
    }

    @Override
    public ItemLandscapeFitModel_ address(int stringRes) {
        onMutation();
        this.address_StringAttributeData.setValue(stringRes);
        return this;
    }

    @Override
    public ItemLandscapeFitModel_ address(int stringRes, Object... formatArgs) {
        onMutation();
        this.address_StringAttributeData.setValue(stringRes, formatArgs);
        return this;
    }

    @Override
    public ItemLandscapeFitModel_ addressQuantityRes(int pluralRes, int quantity, Object... formatArgs) {
        onMutation();
        this.address_StringAttributeData.setValue(pluralRes, quantity, formatArgs);
        return this;
    }

    public CharSequence getAddress(android.content.Context context) {
        return this.address_StringAttributeData.toString(context);
    }

    @Override
    public ItemLandscapeFitModel_ rating(CharSequence rating) {
        onMutation();
        this.rating_StringAttributeData.setValue(rating);
        return this;
    }

    @Override
    public ItemLandscapeFitModel_ rating(int stringRes) {
        onMutation();
        this.rating_StringAttributeData.setValue(stringRes);
        return this;
    }

    @Override
    public ItemLandscapeFitModel_ rating(int stringRes, Object... formatArgs) {
        onMutation();
        this.rating_StringAttributeData.setValue(stringRes, formatArgs);
        return this;
    }

    @Override
    public ItemLandscapeFitModel_ ratingQuantityRes(int pluralRes, int quantity, Object... formatArgs) {
        onMutation();
        this.rating_StringAttributeData.setValue(pluralRes, quantity, formatArgs);
        return this;
    }

    public CharSequence getRating(android.content.Context context) {
        return this.rating_StringAttributeData.toString(context);
    }

    @Override
    public ItemLandscapeFitModel_ commentsCount(CharSequence commentsCount) {
        onMutation();
        this.commentsCount_StringAttributeData.setValue(commentsCount);
        return this;
    }

    @Override
    public ItemLandscapeFitModel_ commentsCount(int stringRes) {
        onMutation();
        this.commentsCount_StringAttributeData.setValue(stringRes);
        return this;
    }

    @Override
    public ItemLandscapeFitModel_ commentsCount(int stringRes, Object... formatArgs) {
        onMutation();
        this.commentsCount_StringAttributeData.setValue(stringRes, formatArgs);
        return this;
    }

    @Override
    public ItemLandscapeFitModel_ commentsCountQuantityRes(int pluralRes, int quantity, Object... formatArgs) {
        onMutation();
        this.commentsCount_StringAttributeData.setValue(pluralRes, quantity, formatArgs);
        return this;
    }

    public CharSequence getCommentsCount(android.content.Context context) {
        return this.commentsCount_StringAttributeData.toString(context);
    }

    @Override
    public ItemLandscapeFitModel_ distance(CharSequence distance) {
        onMutation();
        this.distance_StringAttributeData.setValue(distance);
        return this;
    }

    @Override
    public ItemLandscapeFitModel_ distance(int stringRes) {
        onMutation();
        this.distance_StringAttributeData.setValue(stringRes);
        return this;
    }

    @Override
    public ItemLandscapeFitModel_ distance(int stringRes, Object... formatArgs) {
        onMutation();
        this.distance_StringAttributeData.setValue(stringRes, formatArgs);
        return this;
    }

    @Override
    public ItemLandscapeFitModel_ distanceQuantityRes(int pluralRes, int quantity, Object... formatArgs) {
        onMutation();
        this.distance_StringAttributeData.setValue(pluralRes, quantity, formatArgs);
        return this;
    }

    public CharSequence getDistance(android.content.Context context) {
        return this.distance_StringAttributeData.toString(context);
    }

    /**
     * Rejects null before touching the bit set or the field, so a failed call leaves the attribute
     * unassigned. A valid call sets bit 0, which addTo checks.
     */
    @Override
    public ItemLandscapeFitModel_ hasAddress(Boolean hasAddress) {
        if (hasAddress == null) {
            throw new IllegalArgumentException("hasAddress cannot be null");
        }
        assignedAttributes_epoxyGeneratedModel.set(0);
        onMutation();
        this.hasAddress_Boolean = hasAddress;
        return this;
    }

    /**
     * Returns null until the setter has run.
     */
    public Boolean hasAddress() {
        return hasAddress_Boolean;
    }

    /**
     * Sets bit 2. Like the other required flags, it cannot be cleared again except by reset.
     */
    @Override
    public ItemLandscapeFitModel_ hasDescription(Boolean hasDescription) {
        if (hasDescription == null) {
            throw new IllegalArgumentException("hasDescription cannot be null");
        }
        assignedAttributes_epoxyGeneratedModel.set(2);
        onMutation();
        this.hasDescription_Boolean = hasDescription;
        return this;
    }

    public Boolean hasDescription() {
        return hasDescription_Boolean;
    }

    /**
     * Not required and not tracked in the bit set, so null is accepted and passed to the view on
     * bind.
     */
    @Override
    public ItemLandscapeFitModel_ description(DescriptionViewEntity description) {
        onMutation();
        this.description_DescriptionViewEntity = description;
        return this;
    }

    public DescriptionViewEntity description() {
        return description_DescriptionViewEntity;
    }

    /**
     * Sets bit 4, which is the bit addTo checks for darkMode.
     */
    @Override
    public ItemLandscapeFitModel_ darkMode(Boolean darkMode) {
        if (darkMode == null) {
            throw new IllegalArgumentException("darkMode cannot be null");
        }
        assignedAttributes_epoxyGeneratedModel.set(4);
        onMutation();
        this.darkMode_Boolean = darkMode;
        return this;
    }

    public Boolean darkMode() {
        return darkMode_Boolean;
    }

    /**
     * Sets bit 1, which addTo checks last.
     */
    @Override
    public ItemLandscapeFitModel_ hasRating(Boolean hasRating) {
        if (hasRating == null) {
            throw new IllegalArgumentException("hasRating cannot be null");
        }
        assignedAttributes_epoxyGeneratedModel.set(1);
        onMutation();
        this.hasRating_Boolean = hasRating;
        return this;
    }

    public Boolean hasRating() {
        return hasRating_Boolean;
    }

    /**
     * Stored as given, so listener() returns the same object. Because equals looks only at null,
     * changing this on an added model still counts as a change through onMutation.
     */
    @Override
    public ItemLandscapeFitModel_ listener(View.OnClickListener listener) {
        onMutation();
        this.listener_OnClickListener = listener;
        return this;
    }

    /**
     * Returns whatever was stored last, which is either the argument of
     * listener(View.OnClickListener) or the wrapper made by the OnModelClickListener overload.
     */
    public View.OnClickListener listener() {
        return listener_OnClickListener;
    }

    /**
     * Null clears the click listener. Otherwise a new WrappedEpoxyModelClickListener wrapping the argument is stored, so
     * listener() returns that wrapper rather than the argument, and each call makes a new
     * instance.
     */
    @Override
    public ItemLandscapeFitModel_ listener(OnModelClickListener<ItemLandscapeFitModel_, ItemLandscapeFit> listener) {
        onMutation();
        if (listener == null) {
            this.listener_OnClickListener = null;
        } else {
            this.listener_OnClickListener = new WrappedEpoxyModelClickListener<>(listener);
        }
        return this;
    }

    /**
     * Not required. Null is stored and passed to the view, and the value is compared with equals
     * when binding against a previous model.
     */
    @Override
    public ItemLandscapeFitModel_ image(CharSequence image) {
        onMutation();
        this.image_CharSequence = image;
        return this;
    }

    public CharSequence image() {
        return image_CharSequence;
    }

    /**
     * Stored without wrapping, and unbind clears it on the view.
     */
    @Override
    public ItemLandscapeFitModel_ imageListener(View.OnClickListener imageListener) {
        onMutation();
        this.imageListener_OnClickListener = imageListener;
        return this;
    }

    public View.OnClickListener imageListener() {
        return imageListener_OnClickListener;
    }

    /**
     * The same rules as listener(OnModelClickListener): null clears, and a non-null value is stored as a new WrappedEpoxyModelClickListener
     * wrapper.
     */
    @Override
    public ItemLandscapeFitModel_ imageListener(OnModelClickListener<ItemLandscapeFitModel_, ItemLandscapeFit> imageListener) {
        onMutation();
        if (imageListener == null) {
            this.imageListener_OnClickListener = null;
        } else {
            this.imageListener_OnClickListener = new WrappedEpoxyModelClickListener<>(imageListener);
        }
        return this;
    }

    /**
     * Returns the model to its initial state, lifecycle listeners included. Clearing the bit set
     * means hasAddress, hasRating, hasDescription and darkMode must all be set again before the
     * next addTo. The string fields get new StringAttributeData instances rather than keeping the old ones. The
     * superclass reset runs last.
     */
    @Override
    public ItemLandscapeFitModel_ reset() {
        onModelBoundListener_epoxyGeneratedModel = null;
        onModelUnboundListener_epoxyGeneratedModel = null;
        onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
        onModelVisibilityChangedListener_epoxyGeneratedModel = null;
        assignedAttributes_epoxyGeneratedModel.clear();
        description_DescriptionViewEntity = null;
        image_CharSequence = null;
        title_StringAttributeData = new StringAttributeData(null);
        address_StringAttributeData = new StringAttributeData(null);
        rating_StringAttributeData = new StringAttributeData(null);
        commentsCount_StringAttributeData = new StringAttributeData(null);
        distance_StringAttributeData = new StringAttributeData(null);
        hasAddress_Boolean = null;
        hasDescription_Boolean = null;
        listener_OnClickListener = null;
        hasRating_Boolean = null;
        imageListener_OnClickListener = null;
        darkMode_Boolean = null;
        // The base class reset runs after every field here has been cleared, so the model returns
        // to its starting state as a whole.
        super.reset();
        return this;
    }

    /**
     * show, show(boolean) and hide change only the base model's visibility state and return this
     * for chaining.
     */
    @Override
    public ItemLandscapeFitModel_ show() {
        super.show();
        return this;
    }

    @Override
    public ItemLandscapeFitModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public ItemLandscapeFitModel_ hide() {
        super.hide();
        return this;
    }

    /**
     * The item always spans the full row. For example, in a grid with 3 spans it reports 3 for
     * every position.
     */
    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    /**
     * Passes the callback to the base class and returns this for chaining.
     */
    @Override
    public ItemLandscapeFitModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    /**
     * Every instance of this model returns view type 0.
     */
    @Override
    public int getViewType() {
        return 0;
    }
}
