/*
 * Holds the display settings for one ItemPortLand row in an Epoxy list and pushes them onto that
 * view. Callers chain setters to fill the fields, then addTo hands the model to an
 * EpoxyController, which rejects the model if any of six required values is missing; the
 * controller later calls buildView, bind and unbind. When the previous model for the same view is
 * known, the two-argument bind pushes only the values that differ. Text fields are held as
 * StringAttributeData and are turned into text against a Context only when bound or read. equals
 * and hashCode compare the values, but compare listeners only by whether they are set.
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

public class ItemPortLandModel_ extends EpoxyModel<ItemPortLand> implements GeneratedModel<ItemPortLand>, ItemPortLandModelBuilder {
    /**
     * Optional callbacks set through onBind, onUnbind, onVisibilityStateChanged and
     * onVisibilityChanged. Each one is called only when it is non-null, and equals and hashCode
     * look only at whether it is set.
     */
    private OnModelBoundListener<ItemPortLandModel_, ItemPortLand> onModelBoundListener_epoxyGeneratedModel;
    private OnModelUnboundListener<ItemPortLandModel_, ItemPortLand> onModelUnboundListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<ItemPortLandModel_, ItemPortLand> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    private OnModelVisibilityChangedListener<ItemPortLandModel_, ItemPortLand> onModelVisibilityChangedListener_epoxyGeneratedModel;
    /**
     * Records which required setters have run, keyed by fixed bit indexes: 0 hasDivider, 1
     * hasRating, 2 hasDescription, 5 darkMode, 6 width, 7 height. addTo reads these bits, and
     * reset clears them.
     */
    private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(14);
    /**
     * The boxed fields start as null, meaning unset. The required ones can become non-null only
     * through their setters, which reject null.
     */
    private Boolean hasDivider_Boolean;
    private Boolean hasRating_Boolean;
    private Boolean hasDescription_Boolean;
    /**
     * Optional values with no bit in the BitSet. They may stay null, and bind then passes null
     * straight to the view.
     */
    private DescriptionViewEntity description_DescriptionViewEntity = null;
    private CharSequence image_CharSequence = null;
    private Boolean darkMode_Boolean;
    private Integer width_Integer;
    private Integer height_Integer;
    /**
     * Each text holder starts out wrapping a null CharSequence. The text setters change the holder
     * in place, and reset replaces it with a fresh one.
     */
    private StringAttributeData title_StringAttributeData = new StringAttributeData((CharSequence)null);
    private StringAttributeData distance_StringAttributeData = new StringAttributeData((CharSequence)null);
    private StringAttributeData commentsCount_StringAttributeData = new StringAttributeData((CharSequence)null);
    private StringAttributeData rating_StringAttributeData = new StringAttributeData((CharSequence)null);
    /**
     * Click listeners for the whole row and for its image. The typed overloads store a wrapped
     * form here, and unbind removes both from the view.
     */
    private View.OnClickListener listener_OnClickListener = null;
    private View.OnClickListener imageListener_OnClickListener = null;

    public ItemPortLandModel_() {
    }

    /**
     * Resolves the stored comments-count text against the given Context. A resource id or plural
     * set through the int overloads becomes real text only here or in bind.
     */
    public CharSequence getCommentsCount(Context context) {
        return this.commentsCount_StringAttributeData.toString(context);
    }

    /**
     * The view is built in code by buildView, so there is no layout resource to return;
     * layout(int) refuses as well.
     */
    public int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    public CharSequence getDistance(Context context) {
        return this.distance_StringAttributeData.toString(context);
    }

    public CharSequence getRating(Context context) {
        return this.rating_StringAttributeData.toString(context);
    }

    public CharSequence getTitle(Context context) {
        return this.title_StringAttributeData.toString(context);
    }

    /**
     * super.addTo registers the model with the controller first, then the required attributes are
     * checked in the order hasDescription, width, height, darkMode, hasDivider, hasRating. Only
     * the first missing one is reported: with width and hasRating both unset, the message names
     * setWidth.
     */
    public void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        this.addWithDebugValidation(epoxyController);
        if (!this.assignedAttributes_epoxyGeneratedModel.get(2)) {
            throw new IllegalStateException("A value is required for hasDescription");
        } else if (!this.assignedAttributes_epoxyGeneratedModel.get(6)) {
            throw new IllegalStateException("A value is required for setWidth");
        } else if (!this.assignedAttributes_epoxyGeneratedModel.get(7)) {
            throw new IllegalStateException("A value is required for setHeight");
        } else if (!this.assignedAttributes_epoxyGeneratedModel.get(5)) {
            throw new IllegalStateException("A value is required for setDarkMode");
        } else if (!this.assignedAttributes_epoxyGeneratedModel.get(0)) {
            throw new IllegalStateException("A value is required for hasDivider");
        } else if (!this.assignedAttributes_epoxyGeneratedModel.get(1)) {
            throw new IllegalStateException("A value is required for hasRating");
        }
    }

    /**
     * Always takes every span, so the row fills the full width of a grid. With totalSpanCount 3,
     * the result is 3 at every position.
     */
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    /**
     * Each id overload forwards to EpoxyModel and returns this, so id calls can be chained with
     * the setters.
     */
    public ItemPortLandModel_ id(long id) {
        super.id(id);
        return this;
    }

    public ItemPortLandModel_ id(Number... ids) {
        super.id(ids);
        return this;
    }

    public ItemPortLandModel_ id(long key1, long key2) {
        super.id(key1, key2);
        return this;
    }

    public ItemPortLandModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    public ItemPortLandModel_ id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    public ItemPortLandModel_ id(CharSequence key1, CharSequence... keys) {
        super.id(key1, keys);
        return this;
    }

    /**
     * Returns a fixed view type of 0 instead of a layout id, because the view is created in code.
     */
    public int getViewType() {
        return 0;
    }

    /**
     * A full bind pushes all fourteen values onto the view, listeners first. Each text holder is
     * resolved with the view's own Context, so resource strings follow that Context's
     * configuration.
     */
    public void bind(ItemPortLand object) {
        super.bind(object);
        object.imageListener(this.imageListener_OnClickListener);
        object.listener(this.listener_OnClickListener);
        object.hasDescription(this.hasDescription_Boolean);
        object.setTitle(this.title_StringAttributeData.toString(object.getContext()));
        object.setDescription(this.description_DescriptionViewEntity);
        object.setWidth(this.width_Integer);
        object.setHeight(this.height_Integer);
        object.setDarkMode(this.darkMode_Boolean);
        object.hasDivider(this.hasDivider_Boolean);
        object.hasRating(this.hasRating_Boolean);
        object.setDistance(this.distance_StringAttributeData.toString(object.getContext()));
        object.setCommentsCount(this.commentsCount_StringAttributeData.toString(object.getContext()));
        object.setRating(this.rating_StringAttributeData.toString(object.getContext()));
        object.setImage(this.image_CharSequence);
    }

    /**
     * A partial bind used when the view last showed another model. If that model has a different
     * type, it falls back to a full bind. Otherwise each value is pushed only when it differs from
     * the previous model's value.
     */
    public void bind(ItemPortLand object, EpoxyModel previousModel) {
        if (!(previousModel instanceof ItemPortLandModel_)) {
            this.bind(object);
        } else {
            ItemPortLandModel_ that = (ItemPortLandModel_)previousModel;
            super.bind(object);
            // Listeners are compared only by whether they are set, as in equals. So the view's
            // listener is replaced only when one side has a listener and the other does not.
            if ((this.imageListener_OnClickListener == null) != (that.imageListener_OnClickListener == null)) {
                object.imageListener(this.imageListener_OnClickListener);
            }

            if ((this.listener_OnClickListener == null) != (that.listener_OnClickListener == null)) {
                object.listener(this.listener_OnClickListener);
            }

            // The same null-safe pattern repeats for every value field. When this value is
            // non-null, it is pushed if it is not equal to the previous one. When it is null, it
            // is pushed only if the previous value was non-null. Example: previous width 100 and
            // new width 100 makes no call; new width 120 calls setWidth(120).
            if (this.hasDescription_Boolean != null) {
                if (!this.hasDescription_Boolean.equals(that.hasDescription_Boolean)) {
                    object.hasDescription(this.hasDescription_Boolean);
                }
            } else if (that.hasDescription_Boolean != null) {
                object.hasDescription(this.hasDescription_Boolean);
            }

            // The text holders are compared as holders through StringAttributeData.equals, not as
            // resolved text. Only when they differ is the text resolved against the view's Context
            // and set.
            if (this.title_StringAttributeData != null) {
                if (!this.title_StringAttributeData.equals(that.title_StringAttributeData)) {
                    object.setTitle(this.title_StringAttributeData.toString(object.getContext()));
                }
            } else if (that.title_StringAttributeData != null) {
                object.setTitle(this.title_StringAttributeData.toString(object.getContext()));
            }

            if (this.description_DescriptionViewEntity != null) {
                if (!this.description_DescriptionViewEntity.equals(that.description_DescriptionViewEntity)) {
                    object.setDescription(this.description_DescriptionViewEntity);
                }
            } else if (that.description_DescriptionViewEntity != null) {
                object.setDescription(this.description_DescriptionViewEntity);
            }

            if (this.width_Integer != null) {
                if (!this.width_Integer.equals(that.width_Integer)) {
                    object.setWidth(this.width_Integer);
                }
            } else if (that.width_Integer != null) {
                object.setWidth(this.width_Integer);
            }

            if (this.height_Integer != null) {
                if (!this.height_Integer.equals(that.height_Integer)) {
                    object.setHeight(this.height_Integer);
                }
            } else if (that.height_Integer != null) {
                object.setHeight(this.height_Integer);
            }

            if (this.darkMode_Boolean != null) {
                if (!this.darkMode_Boolean.equals(that.darkMode_Boolean)) {
                    object.setDarkMode(this.darkMode_Boolean);
                }
            } else if (that.darkMode_Boolean != null) {
                object.setDarkMode(this.darkMode_Boolean);
            }

            if (this.hasDivider_Boolean != null) {
                if (!this.hasDivider_Boolean.equals(that.hasDivider_Boolean)) {
                    object.hasDivider(this.hasDivider_Boolean);
                }
            } else if (that.hasDivider_Boolean != null) {
                object.hasDivider(this.hasDivider_Boolean);
            }

            if (this.hasRating_Boolean != null) {
                if (!this.hasRating_Boolean.equals(that.hasRating_Boolean)) {
                    object.hasRating(this.hasRating_Boolean);
                }
            } else if (that.hasRating_Boolean != null) {
                object.hasRating(this.hasRating_Boolean);
            }

            if (this.distance_StringAttributeData != null) {
                if (!this.distance_StringAttributeData.equals(that.distance_StringAttributeData)) {
                    object.setDistance(this.distance_StringAttributeData.toString(object.getContext()));
                }
            } else if (that.distance_StringAttributeData != null) {
                object.setDistance(this.distance_StringAttributeData.toString(object.getContext()));
            }

            if (this.commentsCount_StringAttributeData != null) {
                if (!this.commentsCount_StringAttributeData.equals(that.commentsCount_StringAttributeData)) {
                    object.setCommentsCount(this.commentsCount_StringAttributeData.toString(object.getContext()));
                }
            } else if (that.commentsCount_StringAttributeData != null) {
                object.setCommentsCount(this.commentsCount_StringAttributeData.toString(object.getContext()));
            }

            if (this.rating_StringAttributeData != null) {
                if (!this.rating_StringAttributeData.equals(that.rating_StringAttributeData)) {
                    object.setRating(this.rating_StringAttributeData.toString(object.getContext()));
                }
            } else if (that.rating_StringAttributeData != null) {
                object.setRating(this.rating_StringAttributeData.toString(object.getContext()));
            }

            // The image is compared with CharSequence.equals. Equality of two different
            // CharSequence types therefore depends on how their equals is implemented.
            if (this.image_CharSequence != null) {
                if (!this.image_CharSequence.equals(that.image_CharSequence)) {
                    object.setImage(this.image_CharSequence);
                }
            } else if (that.image_CharSequence != null) {
                object.setImage(this.image_CharSequence);
            }

        }
    }

    /**
     * Runs before binding and throws if the model changed after it was added to the controller.
     */
    public void handlePreBind(EpoxyViewHolder holder, ItemPortLand object, int position) {
        this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * The bound callback runs first and the state check after it. So a callback that changes this
     * model during binding causes the check to throw.
     */
    public void handlePostBind(ItemPortLand object, int position) {
        if (this.onModelBoundListener_epoxyGeneratedModel != null) {
            this.onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
        }

        this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * After the unbind callback runs, both click listeners are taken off the view. This keeps a
     * recycled view from firing this model's callbacks for a later item.
     */
    public void unbind(ItemPortLand object) {
        super.unbind(object);
        if (this.onModelUnboundListener_epoxyGeneratedModel != null) {
            this.onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
        }

        object.listener((View.OnClickListener)null);
        object.imageListener(null);
    }

    /**
     * show, hide and spanSizeOverride forward to EpoxyModel and return this so calls can be
     * chained.
     */
    public ItemPortLandModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    public ItemPortLandModel_ show() {
        super.show();
        return this;
    }

    public ItemPortLandModel_ hide() {
        super.hide();
        return this;
    }

    public ItemPortLandModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
        super.spanSizeOverride(spanSizeOverrideCallback);
        return this;
    }

    /**
     * Rejects null with IllegalArgumentException before any state changes. A valid value then
     * marks bit 0 for the addTo check. onMutation runs before the field is written, so if it
     * throws, the old value remains.
     */
    public ItemPortLandModel_ hasDivider(Boolean hasDivider) {
        if (hasDivider == null) {
            throw new IllegalArgumentException("hasDivider cannot be null");
        } else {
            this.assignedAttributes_epoxyGeneratedModel.set(0);
            this.onMutation();
            this.hasDivider_Boolean = hasDivider;
            return this;
        }
    }

    public Boolean hasDivider() {
        return this.hasDivider_Boolean;
    }

    /**
     * Same pattern as hasDivider, using bit 1.
     */
    public ItemPortLandModel_ hasRating(Boolean hasRating) {
        if (hasRating == null) {
            throw new IllegalArgumentException("hasRating cannot be null");
        } else {
            this.assignedAttributes_epoxyGeneratedModel.set(1);
            this.onMutation();
            this.hasRating_Boolean = hasRating;
            return this;
        }
    }

    public Boolean hasRating() {
        return this.hasRating_Boolean;
    }

    /**
     * Same pattern, using bit 2. addTo checks this bit first.
     */
    public ItemPortLandModel_ hasDescription(Boolean hasDescription) {
        if (hasDescription == null) {
            throw new IllegalArgumentException("hasDescription cannot be null");
        } else {
            this.assignedAttributes_epoxyGeneratedModel.set(2);
            this.onMutation();
            this.hasDescription_Boolean = hasDescription;
            return this;
        }
    }

    public Boolean hasDescription() {
        return this.hasDescription_Boolean;
    }

    /**
     * Optional value with no bit and no null check. Passing null clears it, and bind then sends
     * null to the view.
     */
    public ItemPortLandModel_ description(DescriptionViewEntity description) {
        this.onMutation();
        this.description_DescriptionViewEntity = description;
        return this;
    }

    public DescriptionViewEntity description() {
        return this.description_DescriptionViewEntity;
    }

    /**
     * Optional and nullable. It is compared with equals in the partial bind and in equals, so a
     * new CharSequence with equal content causes no rebind.
     */
    public ItemPortLandModel_ image(CharSequence image) {
        this.onMutation();
        this.image_CharSequence = image;
        return this;
    }

    public CharSequence image() {
        return this.image_CharSequence;
    }

    /**
     * Same required-setter pattern, using bit 5.
     */
    public ItemPortLandModel_ darkMode(Boolean darkMode) {
        if (darkMode == null) {
            throw new IllegalArgumentException("darkMode cannot be null");
        } else {
            this.assignedAttributes_epoxyGeneratedModel.set(5);
            this.onMutation();
            this.darkMode_Boolean = darkMode;
            return this;
        }
    }

    public Boolean darkMode() {
        return this.darkMode_Boolean;
    }

    /**
     * Same pattern, using bit 6. The value is sent to the view's setWidth on bind and has no
     * effect on the layout params built in buildView.
     */
    public ItemPortLandModel_ width(Integer width) {
        if (width == null) {
            throw new IllegalArgumentException("width cannot be null");
        } else {
            this.assignedAttributes_epoxyGeneratedModel.set(6);
            this.onMutation();
            this.width_Integer = width;
            return this;
        }
    }

    public Integer width() {
        return this.width_Integer;
    }

    /**
     * Same pattern, using bit 7.
     */
    public ItemPortLandModel_ height(Integer height) {
        if (height == null) {
            throw new IllegalArgumentException("height cannot be null");
        } else {
            this.assignedAttributes_epoxyGeneratedModel.set(7);
            this.onMutation();
            this.height_Integer = height;
            return this;
        }
    }

    public Integer height() {
        return this.height_Integer;
    }

    /**
     * Text setters have no bit and accept null. Each one first lets onMutation check the change,
     * then overwrites the holder's content. Only the last title call counts, whatever its form.
     */
    public ItemPortLandModel_ title(CharSequence title) {
        this.onMutation();
        this.title_StringAttributeData.setValue(title);
        return this;
    }

    /**
     * Stores a string resource id. It is resolved later, when a Context is available.
     */
    public ItemPortLandModel_ title(int stringRes) {
        this.onMutation();
        this.title_StringAttributeData.setValue(stringRes);
        return this;
    }

    /**
     * Stores a resource id with its format arguments. The arguments are applied only when the text
     * is resolved.
     */
    public ItemPortLandModel_ title(int stringRes, Object... formatArgs) {
        this.onMutation();
        this.title_StringAttributeData.setValue(stringRes, formatArgs);
        return this;
    }

    /**
     * Stores a plural resource, the quantity that selects the plural form, and the format
     * arguments, all resolved at bind time.
     */
    public ItemPortLandModel_ titleQuantityRes(int quantityRes, int quantity, Object... formatArgs) {
        this.onMutation();
        this.title_StringAttributeData.setValue(quantityRes, quantity, formatArgs);
        return this;
    }

    /**
     * The distance, commentsCount and rating setters follow the same four forms as title, each
     * writing only its own holder.
     */
    public ItemPortLandModel_ distance(CharSequence distance) {
        this.onMutation();
        this.distance_StringAttributeData.setValue(distance);
        return this;
    }

    public ItemPortLandModel_ distance(int stringRes) {
        this.onMutation();
        this.distance_StringAttributeData.setValue(stringRes);
        return this;
    }

    public ItemPortLandModel_ distance(int stringRes, Object... formatArgs) {
        this.onMutation();
        this.distance_StringAttributeData.setValue(stringRes, formatArgs);
        return this;
    }

    public ItemPortLandModel_ distanceQuantityRes(int quantityRes, int quantity, Object... formatArgs) {
        this.onMutation();
        this.distance_StringAttributeData.setValue(quantityRes, quantity, formatArgs);
        return this;
    }

    public ItemPortLandModel_ commentsCount(CharSequence commentsCount) {
        this.onMutation();
        this.commentsCount_StringAttributeData.setValue(commentsCount);
        return this;
    }

    public ItemPortLandModel_ commentsCount(int stringRes) {
        this.onMutation();
        this.commentsCount_StringAttributeData.setValue(stringRes);
        return this;
    }

    public ItemPortLandModel_ commentsCount(int stringRes, Object... formatArgs) {
        this.onMutation();
        this.commentsCount_StringAttributeData.setValue(stringRes, formatArgs);
        return this;
    }

    public ItemPortLandModel_ commentsCountQuantityRes(int quantityRes, int quantity, Object... formatArgs) {
        this.onMutation();
        this.commentsCount_StringAttributeData.setValue(quantityRes, quantity, formatArgs);
        return this;
    }

    public ItemPortLandModel_ rating(CharSequence rating) {
        this.onMutation();
        this.rating_StringAttributeData.setValue(rating);
        return this;
    }

    public ItemPortLandModel_ rating(int stringRes) {
        this.onMutation();
        this.rating_StringAttributeData.setValue(stringRes);
        return this;
    }

    public ItemPortLandModel_ rating(int stringRes, Object... formatArgs) {
        this.onMutation();
        this.rating_StringAttributeData.setValue(stringRes, formatArgs);
        return this;
    }

    public ItemPortLandModel_ ratingQuantityRes(int quantityRes, int quantity, Object... formatArgs) {
        this.onMutation();
        this.rating_StringAttributeData.setValue(quantityRes, quantity, formatArgs);
        return this;
    }

    /**
     * Callback setters go through onMutation like value setters, because whether a callback is set
     * takes part in equals and hashCode.
     */
    public ItemPortLandModel_ onBind(OnModelBoundListener<ItemPortLandModel_, ItemPortLand> listener) {
        this.onMutation();
        this.onModelBoundListener_epoxyGeneratedModel = listener;
        return this;
    }

    public ItemPortLandModel_ onUnbind(OnModelUnboundListener<ItemPortLandModel_, ItemPortLand> listener) {
        this.onMutation();
        this.onModelUnboundListener_epoxyGeneratedModel = listener;
        return this;
    }

    public ItemPortLandModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ItemPortLandModel_, ItemPortLand> listener) {
        this.onMutation();
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    public ItemPortLandModel_ onVisibilityChanged(OnModelVisibilityChangedListener<ItemPortLandModel_, ItemPortLand> listener) {
        this.onMutation();
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    /**
     * The user callback runs before EpoxyModel's own handling of the new visibility state.
     */
    public void onVisibilityStateChanged(int visibilityState, ItemPortLand object) {
        if (this.onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
            this.onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
        }

        super.onVisibilityStateChanged(visibilityState, object);
    }

    /**
     * Forwards the visible percentages and pixel offsets unchanged to the callback, then to
     * EpoxyModel.
     */
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int offsetHeight, int offsetWidth, ItemPortLand object) {
        if (this.onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
            this.onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, offsetHeight, offsetWidth);
        }

        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, offsetHeight, offsetWidth, object);
    }

    /**
     * Returns the model to its starting state: callbacks and values become null, text holders are
     * replaced with fresh empty ones, and the BitSet is cleared. After a reset, addTo throws until
     * all six required values are set again.
     */
    public ItemPortLandModel_ reset() {
        this.onModelBoundListener_epoxyGeneratedModel = null;
        this.onModelUnboundListener_epoxyGeneratedModel = null;
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = null;
        this.assignedAttributes_epoxyGeneratedModel.clear();
        this.hasDivider_Boolean = null;
        this.hasRating_Boolean = null;
        this.hasDescription_Boolean = null;
        this.description_DescriptionViewEntity = null;
        this.image_CharSequence = null;
        this.darkMode_Boolean = null;
        this.width_Integer = null;
        this.height_Integer = null;
        this.title_StringAttributeData = new StringAttributeData((CharSequence)null);
        this.distance_StringAttributeData = new StringAttributeData((CharSequence)null);
        this.commentsCount_StringAttributeData = new StringAttributeData((CharSequence)null);
        this.rating_StringAttributeData = new StringAttributeData((CharSequence)null);
        this.listener_OnClickListener = null;
        this.imageListener_OnClickListener = null;
        super.reset();
        return this;
    }

    /**
     * Layout resources cannot be used because the view is built in code, so this always throws.
     */
    public ItemPortLandModel_ layout(int layoutRes) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    /**
     * A null argument clears the stored listener. Otherwise the typed listener is wrapped in WrappedEpoxyModelClickListener
     * and stored as a View.OnClickListener. Both listener overloads write the same field, so the
     * last call wins.
     */
    public ItemPortLandModel_ listener(OnModelClickListener<ItemPortLandModel_, ItemPortLand> listener) {
        this.onMutation();
        if (listener == null) {
            this.listener_OnClickListener = null;
        } else {
            this.listener_OnClickListener = new WrappedEpoxyModelClickListener<>(listener);
        }

        return this;
    }

    /**
     * Stores the plain listener as given, replacing any wrapped one. Null removes it.
     */
    public ItemPortLandModel_ listener(View.OnClickListener listener) {
        this.onMutation();
        this.listener_OnClickListener = listener;
        return this;
    }

    public View.OnClickListener listener() {
        return this.listener_OnClickListener;
    }

    /**
     * Same rules as listener(OnModelClickListener): null clears, otherwise the value is wrapped in WrappedEpoxyModelClickListener. It shares the
     * field with the plain imageListener overload.
     */
    public ItemPortLandModel_ imageListener(OnModelClickListener<ItemPortLandModel_, ItemPortLand> listener) {
        this.onMutation();
        if (listener == null) {
            this.imageListener_OnClickListener = null;
        } else {
            this.imageListener_OnClickListener = new WrappedEpoxyModelClickListener<>(listener);
        }

        return this;
    }

    /**
     * Stores the plain image listener as given, replacing any wrapped one.
     */
    public ItemPortLandModel_ imageListener(View.OnClickListener imageListener) {
        this.onMutation();
        this.imageListener_OnClickListener = imageListener;
        return this;
    }

    public View.OnClickListener imageListener() {
        return this.imageListener_OnClickListener;
    }

    /**
     * Builds the row view in code with the parent's Context.
     */
    public ItemPortLand buildView(ViewGroup parent) {
        ItemPortLand v = new ItemPortLand(parent.getContext());
        // The view is sized by its content in both
        // directions. Width and height set through the model go to the view itself and do not
        // change these params.
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return v;
    }

    /**
     * Lists every stored value, then appends EpoxyModel's own text. Listeners are printed through
     * their own toString.
     */
    public String toString() {
        return "ItemPortLandModel_{hasDivider_Boolean=" + this.hasDivider_Boolean + ", hasRating_Boolean=" + this.hasRating_Boolean + ", hasDescription_Boolean=" + this.hasDescription_Boolean + ", description_DescriptionViewEntity=" + this.description_DescriptionViewEntity + ", image_CharSequence=" + this.image_CharSequence + ", darkMode_Boolean=" + this.darkMode_Boolean + ", width_Integer=" + this.width_Integer + ", height_Integer=" + this.height_Integer + ", title_StringAttributeData=" + this.title_StringAttributeData + ", distance_StringAttributeData=" + this.distance_StringAttributeData + ", commentsCount_StringAttributeData=" + this.commentsCount_StringAttributeData + ", rating_StringAttributeData=" + this.rating_StringAttributeData + ", listener_OnClickListener=" + this.listener_OnClickListener + ", imageListener_OnClickListener=" + this.imageListener_OnClickListener + "}" + super.toString();
    }

    /**
     * Two models are equal only if they are the same type, equal in EpoxyModel's terms, match on
     * whether each of the six listeners is set, and have equal values. This is what lets the diff
     * skip models whose content is the same even when their listener instances differ.
     */
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        } else if (!(object instanceof ItemPortLandModel_)) {
            return false;
        } else if (!super.equals(object)) {
            return false;
        } else {
            ItemPortLandModel_ that = (ItemPortLandModel_)object;
            // Only the presence of each callback counts, so two models holding different lambdas
            // still compare equal.
            if ((this.onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
                return false;
            } else if ((this.onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
                return false;
            } else if ((this.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
                return false;
            } else if ((this.onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
                return false;
            } else {
                // Each value field is compared null-safely: two nulls match, and a null never
                // matches a non-null value.
                Boolean thisBoolean = this.hasDivider_Boolean;
                Boolean thatBoolean = that.hasDivider_Boolean;
                if (thisBoolean == null) {
                    if (thatBoolean != null) {
                        return false;
                    }
                } else if (!thisBoolean.equals(thatBoolean)) {
                    return false;
                }

                thisBoolean = this.hasRating_Boolean;
                thatBoolean = that.hasRating_Boolean;
                if (thisBoolean == null) {
                    if (thatBoolean != null) {
                        return false;
                    }
                } else if (!thisBoolean.equals(thatBoolean)) {
                    return false;
                }

                thisBoolean = this.hasDescription_Boolean;
                thatBoolean = that.hasDescription_Boolean;
                if (thisBoolean == null) {
                    if (thatBoolean != null) {
                        return false;
                    }
                } else if (!thisBoolean.equals(thatBoolean)) {
                    return false;
                }

                DescriptionViewEntity thisDescription = this.description_DescriptionViewEntity;
                DescriptionViewEntity thatDescription = that.description_DescriptionViewEntity;
                if (thisDescription == null) {
                    if (thatDescription != null) {
                        return false;
                    }
                } else if (!thisDescription.equals(thatDescription)) {
                    return false;
                }

                CharSequence thisImage = this.image_CharSequence;
                CharSequence thatImage = that.image_CharSequence;
                if (thisImage == null) {
                    if (thatImage != null) {
                        return false;
                    }
                } else if (!thisImage.equals(thatImage)) {
                    return false;
                }

                thisBoolean = this.darkMode_Boolean;
                thatBoolean = that.darkMode_Boolean;
                if (thisBoolean == null) {
                    if (thatBoolean != null) {
                        return false;
                    }
                } else if (!thisBoolean.equals(thatBoolean)) {
                    return false;
                }

                Integer thisInteger = this.width_Integer;
                Integer thatInteger = that.width_Integer;
                if (thisInteger == null) {
                    if (thatInteger != null) {
                        return false;
                    }
                } else if (!thisInteger.equals(thatInteger)) {
                    return false;
                }

                thisInteger = this.height_Integer;
                thatInteger = that.height_Integer;
                if (thisInteger == null) {
                    if (thatInteger != null) {
                        return false;
                    }
                } else if (!thisInteger.equals(thatInteger)) {
                    return false;
                }

                // The text holders are never null in this class, but the null-safe form is kept
                // for symmetry with the other fields. Equality here depends on StringAttributeData.equals.
                StringAttributeData thisText = this.title_StringAttributeData;
                StringAttributeData thatText = that.title_StringAttributeData;
                if (thisText == null) {
                    if (thatText != null) {
                        return false;
                    }
                } else if (!thisText.equals(thatText)) {
                    return false;
                }

                thisText = this.distance_StringAttributeData;
                thatText = that.distance_StringAttributeData;
                if (thisText == null) {
                    if (thatText != null) {
                        return false;
                    }
                } else if (!thisText.equals(thatText)) {
                    return false;
                }

                thisText = this.commentsCount_StringAttributeData;
                thatText = that.commentsCount_StringAttributeData;
                if (thisText == null) {
                    if (thatText != null) {
                        return false;
                    }
                } else if (!thisText.equals(thatText)) {
                    return false;
                }

                thisText = this.rating_StringAttributeData;
                thatText = that.rating_StringAttributeData;
                if (thisText == null) {
                    if (thatText != null) {
                        return false;
                    }
                } else if (!thisText.equals(thatText)) {
                    return false;
                }

                // The last two checks compare the click listeners by presence, like the callbacks
                // above.
                if ((this.listener_OnClickListener == null) != (that.listener_OnClickListener == null)) {
                    return false;
                } else {
                    return (this.imageListener_OnClickListener == null) == (that.imageListener_OnClickListener == null);
                }
            }
        }
    }

    /**
     * Matches equals: each callback or click listener adds 1 when set and 0 when not, and each
     * value adds its own hash or 0. Each step computes 31 times the running result plus the next
     * part. Example: a running result of 5 with a bound callback set becomes 31*5+1 = 156.
     */
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (this.onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (this.onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (this.onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (this.onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (this.hasDivider_Boolean != null ? this.hasDivider_Boolean.hashCode() : 0);
        result = 31 * result + (this.hasRating_Boolean != null ? this.hasRating_Boolean.hashCode() : 0);
        result = 31 * result + (this.hasDescription_Boolean != null ? this.hasDescription_Boolean.hashCode() : 0);
        result = 31 * result + (this.description_DescriptionViewEntity != null ? this.description_DescriptionViewEntity.hashCode() : 0);
        result = 31 * result + (this.image_CharSequence != null ? this.image_CharSequence.hashCode() : 0);
        result = 31 * result + (this.darkMode_Boolean != null ? this.darkMode_Boolean.hashCode() : 0);
        result = 31 * result + (this.width_Integer != null ? this.width_Integer.hashCode() : 0);
        result = 31 * result + (this.height_Integer != null ? this.height_Integer.hashCode() : 0);
        result = 31 * result + (this.title_StringAttributeData != null ? this.title_StringAttributeData.hashCode() : 0);
        result = 31 * result + (this.distance_StringAttributeData != null ? this.distance_StringAttributeData.hashCode() : 0);
        result = 31 * result + (this.commentsCount_StringAttributeData != null ? this.commentsCount_StringAttributeData.hashCode() : 0);
        result = 31 * result + (this.rating_StringAttributeData != null ? this.rating_StringAttributeData.hashCode() : 0);
        result = 31 * result + (this.listener_OnClickListener != null ? 1 : 0);
        result = 31 * result + (this.imageListener_OnClickListener != null ? 1 : 0);
        return result;
    }
}
