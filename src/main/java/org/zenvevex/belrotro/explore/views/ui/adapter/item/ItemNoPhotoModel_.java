/*
 * Builds one full-width list row for an Epoxy RecyclerView by creating an ItemNoPhoto view in code
 * and pushing a title, distance, rating, comment count, address, a description entity, four
 * Boolean flags and a click listener onto it. Chainable setters store each value and call
 * onMutation, and addTo then refuses the model unless hasRating, hasAddress, hasDescription and
 * darkMode were all set. When a row is bound, bind either applies every value or, given the model
 * previously bound to that view, only the values that differ. equals and hashCode cover the same
 * values but compare listeners only by presence, and reset returns every field to its unset state.
 */
package org.zenvevex.belrotro.explore.views.ui.adapter.item;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.PluralsRes;
import androidx.annotation.StringRes;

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

public class ItemNoPhotoModel_ extends EpoxyModel<ItemNoPhoto> implements GeneratedModel<ItemNoPhoto>, ItemNoPhotoModelBuilder {
  /**
   * Optional lifecycle and visibility callbacks set through onBind, onUnbind,
   * onVisibilityStateChanged and onVisibilityChanged; equals and hashCode look only at whether
   * each one is null.
   */
  private OnModelBoundListener<ItemNoPhotoModel_, ItemNoPhoto> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<ItemNoPhotoModel_, ItemNoPhoto> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<ItemNoPhotoModel_, ItemNoPhoto> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<ItemNoPhotoModel_, ItemNoPhoto> onModelVisibilityChangedListener_epoxyGeneratedModel;
  /**
   * Records which attributes have had a setter called: bit 0 hasRating, 1 hasDescription, 2
   * hasAddress, 4 darkMode. addTo reads these bits, and reset clears them.
   */
  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(11);
  /**
   * The three flags stay null until their setters run, and those setters reject null, so a model
   * that passed addTo holds non-null values here.
   */
  private Boolean hasRating_Boolean;
  private Boolean hasDescription_Boolean;
  private Boolean hasAddress_Boolean;
  /**
   * Optional, with no presence bit: it may stay null and is then passed to the view as null.
   */
  private DescriptionViewEntity description_DescriptionViewEntity = null;
  private Boolean darkMode_Boolean;
  /**
   * Each text attribute holds either a literal CharSequence or a string or plurals resource with
   * its format arguments, resolved against the view's Context at bind time.
   */
  private StringAttributeData title_StringAttributeData = new StringAttributeData(null);
  private StringAttributeData distance_StringAttributeData = new StringAttributeData(null);
  private StringAttributeData rating_StringAttributeData = new StringAttributeData(null);
  private StringAttributeData commentsCount_StringAttributeData = new StringAttributeData(null);
  private StringAttributeData address_StringAttributeData = new StringAttributeData(null);
  /**
   * Either a plain click listener or a model click listener wrapped by
   * WrappedEpoxyModelClickListener; null means no click handling.
   */
  private View.OnClickListener listener_OnClickListener = null;

  /**
   * Validates required attributes when the row is added to a controller, after the base class has
   * registered it.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // The checks run in the order hasRating, hasAddress, hasDescription, darkMode, so only the
    // first missing one is reported. For example, a model with only hasRating and darkMode set
    // fails with the hasAddress message even though hasDescription is missing too.
    if (!assignedAttributes_epoxyGeneratedModel.get(0)) {
      throw new IllegalStateException("A value is required for hasRating");
    }
    if (!assignedAttributes_epoxyGeneratedModel.get(2)) {
      throw new IllegalStateException("A value is required for hasAddress");
    }
    if (!assignedAttributes_epoxyGeneratedModel.get(1)) {
      throw new IllegalStateException("A value is required for hasDescription");
    }
    if (!assignedAttributes_epoxyGeneratedModel.get(4)) {
      throw new IllegalStateException("A value is required for setDarkMode");
    }
  }

  /**
   * Layout resources are not used: the view is constructed here in code, which is why
   * getDefaultLayout and layout throw.
   */
  @Override
  public ItemNoPhoto buildView(ViewGroup parent) {
    ItemNoPhoto v = new ItemNoPhoto(parent.getContext());
    // Fills the parent's width and wraps its content height; the MarginLayoutParams lets margins
    // be applied later without replacing the params.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  /**
   * Runs before binding to confirm the model was not changed after addTo; a setter called in
   * between makes this check fail.
   */
  @Override
  public void handlePreBind(EpoxyViewHolder holder, ItemNoPhoto object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * Partial rebind used when the view already shows an earlier model: each attribute is compared
   * with the previous model and pushed only if it differs.
   */
  @SuppressWarnings({
      "unchecked", "rawtypes"
  })
  @Override
  public void bind(ItemNoPhoto object, EpoxyModel previousModel) {
    // A previous model of another class has nothing comparable, so every attribute is applied
    // through the full bind.
    if (!(previousModel instanceof ItemNoPhotoModel_)) {
      bind(object);
      return;
    }
    ItemNoPhotoModel_ that = (ItemNoPhotoModel_) previousModel;
    super.bind(object);
    // Null-safe comparison: equal when both are null or when equals holds. For example, previous
    // hasRating TRUE and current TRUE means no call, while previous TRUE and current FALSE calls
    // hasRating(false).
    if (hasRating_Boolean != null ? !hasRating_Boolean.equals(that.hasRating_Boolean) : that.hasRating_Boolean != null) {
      object.hasRating(hasRating_Boolean);
    }
    if (hasAddress_Boolean != null ? !hasAddress_Boolean.equals(that.hasAddress_Boolean) : that.hasAddress_Boolean != null) {
      object.hasAddress(hasAddress_Boolean);
    }
    if (distance_StringAttributeData != null ? !distance_StringAttributeData.equals(that.distance_StringAttributeData) : that.distance_StringAttributeData != null) {
      object.setDistance(this.distance_StringAttributeData.toString(object.getContext()));
    }
    if (address_StringAttributeData != null ? !address_StringAttributeData.equals(that.address_StringAttributeData) : that.address_StringAttributeData != null) {
      object.setAddress(this.address_StringAttributeData.toString(object.getContext()));
    }
    // The listener is pushed only when it switches between null and non-null, matching how equals
    // treats it. A change from one non-null listener to another does not reach the view here.
    if ((listener_OnClickListener == null) != (that.listener_OnClickListener == null)) {
      object.listener(listener_OnClickListener);
    }
    if (hasDescription_Boolean != null ? !hasDescription_Boolean.equals(that.hasDescription_Boolean) : that.hasDescription_Boolean != null) {
      object.hasDescription(hasDescription_Boolean);
    }
    if (title_StringAttributeData != null ? !title_StringAttributeData.equals(that.title_StringAttributeData) : that.title_StringAttributeData != null) {
      object.setTitle(this.title_StringAttributeData.toString(object.getContext()));
    }
    if (commentsCount_StringAttributeData != null ? !commentsCount_StringAttributeData.equals(that.commentsCount_StringAttributeData) : that.commentsCount_StringAttributeData != null) {
      object.setCommentsCount(this.commentsCount_StringAttributeData.toString(object.getContext()));
    }
    // Relies on DescriptionViewEntity.equals to decide whether the description changed; a null
    // current value with a non-null previous one still calls setDescription(null).
    if (description_DescriptionViewEntity != null ? !description_DescriptionViewEntity.equals(that.description_DescriptionViewEntity) : that.description_DescriptionViewEntity != null) {
      object.setDescription(this.description_DescriptionViewEntity);
    }
    if (rating_StringAttributeData != null ? !rating_StringAttributeData.equals(that.rating_StringAttributeData) : that.rating_StringAttributeData != null) {
      object.setRating(this.rating_StringAttributeData.toString(object.getContext()));
    }
    if (darkMode_Boolean != null ? !darkMode_Boolean.equals(that.darkMode_Boolean) : that.darkMode_Boolean != null) {
      object.setDarkMode(darkMode_Boolean);
    }
  }

  /**
   * Full bind: applies every attribute unconditionally, with text fields resolved to strings
   * against the view's own Context.
   */
  @Override
  public void bind(ItemNoPhoto object) {
    super.bind(object);
    object.hasRating(hasRating_Boolean);
    object.hasAddress(hasAddress_Boolean);
    // toString(context) on a StringAttributeData that was never set resolves from its null
    // default, so unset text fields are still applied on each full bind.
    object.setDistance(distance_StringAttributeData.toString(object.getContext()));
    object.setAddress(address_StringAttributeData.toString(object.getContext()));
    object.listener(listener_OnClickListener);
    object.hasDescription(hasDescription_Boolean);
    object.setTitle(title_StringAttributeData.toString(object.getContext()));
    object.setCommentsCount(commentsCount_StringAttributeData.toString(object.getContext()));
    object.setDescription(description_DescriptionViewEntity);
    object.setRating(rating_StringAttributeData.toString(object.getContext()));
    object.setDarkMode(darkMode_Boolean);
  }

  /**
   * The bound callback runs before the check, so a callback that changes this model makes the
   * validation below fail for this position.
   */
  @Override
  public void handlePostBind(ItemNoPhoto object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Notifies the unbound callback, then removes the click listener from the view so the recycled
   * view does not keep calling into this model's listener.
   */
  @SuppressWarnings({
      "unchecked", "rawtypes"
  })
  @Override
  public void unbind(ItemNoPhoto object) {
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
    object.listener(null);
  }

  /**
   * The id overloads only forward to EpoxyModel and return this typed as ItemNoPhotoModel_ so
   * calls can keep chaining through this class's setters.
   */
  @Override
  public ItemNoPhotoModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ItemNoPhotoModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public ItemNoPhotoModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ItemNoPhotoModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public ItemNoPhotoModel_ id(CharSequence key1, long id2) {
    super.id(key1, id2);
    return this;
  }

  @Override
  public ItemNoPhotoModel_ id(Number... _epoxyIdHashCodeSeed) {
    super.id(_epoxyIdHashCodeSeed);
    return this;
  }

  /**
   * Forwards the span-size callback to the base model and keeps the chain typed to this class.
   */
  @Override
  public ItemNoPhotoModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback OnModelVisibilityStateChangedListener) {
    super.spanSizeOverride(OnModelVisibilityStateChangedListener);
    return this;
  }

  /**
   * Always throws because the view comes from buildView, not from a layout resource.
   */
  @Override
  public int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  /**
   * The null check comes before the bit is set and before onMutation, so a rejected null leaves
   * both the bit and the stored value unchanged.
   */
  @Override
  public ItemNoPhotoModel_ hasRating(Boolean hasRating) {
    if (hasRating == null) {
      throw new IllegalArgumentException("hasRating cannot be null");
    }
    // Setting bit 0 is what satisfies the hasRating requirement in addTo; assigning the field
    // without this bit would still fail there.
    assignedAttributes_epoxyGeneratedModel.set(0);
    onMutation();
    this.hasRating_Boolean = hasRating;
    return this;
  }

  /**
   * Getter; returns null until hasRating(Boolean) has been called or after reset.
   */
  public Boolean hasRating() {
    return hasRating_Boolean;
  }

  @Override
  public ItemNoPhotoModel_ hasDescription(Boolean hasDescription) {
    if (hasDescription == null) {
      throw new IllegalArgumentException("hasDescription cannot be null");
    }
    // Bit 1 marks hasDescription as set for addTo.
    assignedAttributes_epoxyGeneratedModel.set(1);
    onMutation();
    this.hasDescription_Boolean = hasDescription;
    return this;
  }

  public Boolean hasDescription() {
    return hasDescription_Boolean;
  }

  @Override
  public ItemNoPhotoModel_ hasAddress(Boolean hasAddress) {
    if (hasAddress == null) {
      throw new IllegalArgumentException("hasAddress cannot be null");
    }
    // Bit 2 marks hasAddress as set for addTo.
    assignedAttributes_epoxyGeneratedModel.set(2);
    onMutation();
    this.hasAddress_Boolean = hasAddress;
    return this;
  }

  public Boolean hasAddress() {
    return hasAddress_Boolean;
  }

  /**
   * Accepts null and sets no presence bit, so the description is never required by addTo.
   */
  @Override
  public ItemNoPhotoModel_ description(DescriptionViewEntity setDescription) {
    onMutation();
    this.description_DescriptionViewEntity = setDescription;
    return this;
  }

  public DescriptionViewEntity description() {
    return description_DescriptionViewEntity;
  }

  /**
   * Bit 4 marks darkMode as set; the message in addTo calls it setDarkMode, but this setter is the
   * one that sets the bit.
   */
  @Override
  public ItemNoPhotoModel_ darkMode(Boolean setDarkMode) {
    if (setDarkMode == null) {
      throw new IllegalArgumentException("darkMode cannot be null");
    }
    assignedAttributes_epoxyGeneratedModel.set(4);
    onMutation();
    this.darkMode_Boolean = setDarkMode;
    return this;
  }

  public Boolean darkMode() {
    return darkMode_Boolean;
  }

  /**
   * The title overloads all write into the same StringAttributeData, so the last call wins:
   * title("Park") followed by title(someStringRes) shows the resource text.
   */
  @Override
  public ItemNoPhotoModel_ title(CharSequence title) {
    onMutation();
    this.title_StringAttributeData.setValue(title);
    return this;
  }

  @Override
  public ItemNoPhotoModel_ title(@StringRes int titleStringRes) {
    onMutation();
    this.title_StringAttributeData.setValue(titleStringRes);
    return this;
  }

  /**
   * Stores the resource id with its format arguments; formatting happens only when the text is
   * resolved against a Context at bind time or in getTitle.
   */
  @Override
  public ItemNoPhotoModel_ title(@StringRes int titleStringRes, Object... formatArgs) {
    onMutation();
    this.title_StringAttributeData.setValue(titleStringRes, formatArgs);
    return this;
  }

  /**
   * Resolves the title the same way bind does, so callers need a Context to read back a
   * resource-based value.
   */
  public CharSequence getTitle(Context context) {
    return this.title_StringAttributeData.toString(context);
  }

  /**
   * Plurals variant: the quantity picks the plural form and formatArgs fill it, both applied at
   * resolution time.
   */
  @Override
  public ItemNoPhotoModel_ titleQuantityRes(@PluralsRes int titleStringRes, int quantity,
      Object... formatArgs) {
    onMutation();
    this.title_StringAttributeData.setValue(titleStringRes, quantity, formatArgs);
    return this;
  }

  /**
   * The distance overloads mirror the title ones and share one StringAttributeData, so each call
   * replaces whatever was stored before.
   */
  @Override
  public ItemNoPhotoModel_ distance(CharSequence distance) {
    onMutation();
    this.distance_StringAttributeData.setValue(distance);
    return this;
  }

  @Override
  public ItemNoPhotoModel_ distance(@StringRes int distanceStringRes) {
    onMutation();
    this.distance_StringAttributeData.setValue(distanceStringRes);
    return this;
  }

  @Override
  public ItemNoPhotoModel_ distance(@StringRes int distanceStringRes, Object... formatArgs) {
    onMutation();
    this.distance_StringAttributeData.setValue(distanceStringRes, formatArgs);
    return this;
  }

  public CharSequence getDistance(Context context) {
    return this.distance_StringAttributeData.toString(context);
  }

  /**
   * Plurals form for distance; quantity selects the plural entry when the text is resolved.
   */
  @Override
  public ItemNoPhotoModel_ distanceQuantityRes(@PluralsRes int distanceStringRes, int quantity,
      Object... formatArgs) {
    onMutation();
    this.distance_StringAttributeData.setValue(distanceStringRes, quantity, formatArgs);
    return this;
  }

  /**
   * The rating overloads also replace a single stored value; setting rating text is separate from
   * the hasRating flag, which addTo requires on its own.
   */
  @Override
  public ItemNoPhotoModel_ rating(CharSequence rating) {
    onMutation();
    this.rating_StringAttributeData.setValue(rating);
    return this;
  }

  @Override
  public ItemNoPhotoModel_ rating(@StringRes int ratingStringRes) {
    onMutation();
    this.rating_StringAttributeData.setValue(ratingStringRes);
    return this;
  }

  @Override
  public ItemNoPhotoModel_ rating(@StringRes int ratingStringRes, Object... formatArgs) {
    onMutation();
    this.rating_StringAttributeData.setValue(ratingStringRes, formatArgs);
    return this;
  }

  public CharSequence getRating(Context context) {
    return this.rating_StringAttributeData.toString(context);
  }

  /**
   * Plurals form for the rating text, resolved at bind time with the given quantity and arguments.
   */
  @Override
  public ItemNoPhotoModel_ ratingQuantityRes(@PluralsRes int ratingStringRes, int quantity,
      Object... formatArgs) {
    onMutation();
    this.rating_StringAttributeData.setValue(ratingStringRes, quantity, formatArgs);
    return this;
  }

  /**
   * The comment-count overloads store a literal, a resource, or a resource with format arguments
   * in one shared holder.
   */
  @Override
  public ItemNoPhotoModel_ commentsCount(CharSequence commentsCount) {
    onMutation();
    this.commentsCount_StringAttributeData.setValue(commentsCount);
    return this;
  }

  @Override
  public ItemNoPhotoModel_ commentsCount(@StringRes int commentsCountStringRes) {
    onMutation();
    this.commentsCount_StringAttributeData.setValue(commentsCountStringRes);
    return this;
  }

  @Override
  public ItemNoPhotoModel_ commentsCount(@StringRes int commentsCountStringRes,
      Object... formatArgs) {
    onMutation();
    this.commentsCount_StringAttributeData.setValue(commentsCountStringRes, formatArgs);
    return this;
  }

  public CharSequence getCommentsCount(Context context) {
    return this.commentsCount_StringAttributeData.toString(context);
  }

  /**
   * Plurals form, suited to counts: for example quantity 1 and quantity 5 can resolve to different
   * plural entries of the same resource.
   */
  @Override
  public ItemNoPhotoModel_ commentsCountQuantityRes(@PluralsRes int commentsCountStringRes,
      int quantity, Object... formatArgs) {
    onMutation();
    this.commentsCount_StringAttributeData.setValue(commentsCountStringRes, quantity, formatArgs);
    return this;
  }

  /**
   * The address overloads replace one stored value; the separate hasAddress flag is the one addTo
   * checks.
   */
  @Override
  public ItemNoPhotoModel_ address(CharSequence address) {
    onMutation();
    this.address_StringAttributeData.setValue(address);
    return this;
  }

  @Override
  public ItemNoPhotoModel_ address(@StringRes int addressStringRes) {
    onMutation();
    this.address_StringAttributeData.setValue(addressStringRes);
    return this;
  }

  @Override
  public ItemNoPhotoModel_ address(@StringRes int addressStringRes, Object... formatArgs) {
    onMutation();
    this.address_StringAttributeData.setValue(addressStringRes, formatArgs);
    return this;
  }

  public CharSequence getAddress(Context context) {
    return this.address_StringAttributeData.toString(context);
  }

  /**
   * Plurals form for the address text, resolved with the given quantity at bind time.
   */
  @Override
  public ItemNoPhotoModel_ addressQuantityRes(@PluralsRes int addressStringRes, int quantity,
      Object... formatArgs) {
    onMutation();
    this.address_StringAttributeData.setValue(addressStringRes, quantity, formatArgs);
    return this;
  }

  @Override
  public ItemNoPhotoModel_ listener(View.OnClickListener listener) {
    onMutation();
    this.listener_OnClickListener = listener;
    return this;
  }

  public View.OnClickListener listener() {
    return listener_OnClickListener;
  }

  /**
   * Wraps a model-aware click listener so the view can receive an ordinary View.OnClickListener;
   * passing null clears any listener.
   */
  @Override
  public ItemNoPhotoModel_ listener(OnModelClickListener<ItemNoPhotoModel_, ItemNoPhoto> listener) {
    onMutation();
    if (listener == null) {
      this.listener_OnClickListener = null;
    } else {
      this.listener_OnClickListener = new WrappedEpoxyModelClickListener<>(listener);
    }
    return this;
  }

  /**
   * Always throws, like getDefaultLayout, since the view is built programmatically.
   */
  @Override
  public ItemNoPhotoModel_ layout(@LayoutRes int layoutRes) {
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  /**
   * The callback registration methods call onMutation because listener presence takes part in
   * equals and hashCode.
   */
  @Override
  public ItemNoPhotoModel_ onBind(
      OnModelBoundListener<ItemNoPhotoModel_, ItemNoPhoto> onModelBoundListener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = onModelBoundListener;
    return this;
  }

  @Override
  public ItemNoPhotoModel_ onUnbind(
      OnModelUnboundListener<ItemNoPhotoModel_, ItemNoPhoto> onModelUnboundListener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = onModelUnboundListener;
    return this;
  }

  @Override
  public ItemNoPhotoModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ItemNoPhotoModel_, ItemNoPhoto> onModelVisibilityStateChangedListener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = onModelVisibilityStateChangedListener;
    return this;
  }

  @Override
  public ItemNoPhotoModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<ItemNoPhotoModel_, ItemNoPhoto> onModelVisibilityChangedListener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = onModelVisibilityChangedListener;
    return this;
  }

  /**
   * Notifies the registered callback first and then lets the base model handle the state change.
   */
  @Override
  public void onVisibilityStateChanged(int visibilityState, ItemNoPhoto object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  /**
   * Same order as above: the callback receives the visible percentages and pixel sizes before the
   * base model does.
   */
  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, ItemNoPhoto object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  /**
   * show, show(boolean) and hide forward to EpoxyModel and return this typed as ItemNoPhotoModel_
   * for chaining.
   */
  @Override
  public ItemNoPhotoModel_ show() {
    super.show();
    return this;
  }

  @Override
  public ItemNoPhotoModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ItemNoPhotoModel_ hide() {
    super.hide();
    return this;
  }

  /**
   * Returns the model to its unset state, so addTo fails again until all four required attributes
   * are set anew.
   */
  @Override
  public ItemNoPhotoModel_ reset() {
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    assignedAttributes_epoxyGeneratedModel.clear();
    hasRating_Boolean = null;
    hasDescription_Boolean = null;
    hasAddress_Boolean = null;
    description_DescriptionViewEntity = null;
    darkMode_Boolean = null;
    // Fresh StringAttributeData instances replace the old ones rather than clearing them.
    title_StringAttributeData = new StringAttributeData(null);
    distance_StringAttributeData = new StringAttributeData(null);
    rating_StringAttributeData = new StringAttributeData(null);
    commentsCount_StringAttributeData = new StringAttributeData(null);
    address_StringAttributeData = new StringAttributeData(null);
    listener_OnClickListener = null;
    // The base reset runs last, after this class's own fields are cleared.
    super.reset();
    return this;
  }

  /**
   * Compares the base model state first, then every attribute; the four callbacks and the click
   * listener count only by whether they are present.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof ItemNoPhotoModel_)) {
      return false;
    }
    // super.equals covers the state kept by EpoxyModel, so two models with identical attributes
    // but different ids are not equal.
    if (!super.equals(o)) {
      return false;
    }
    ItemNoPhotoModel_ that = (ItemNoPhotoModel_) o;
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
    if (hasRating_Boolean != null ? !hasRating_Boolean.equals(that.hasRating_Boolean) : that.hasRating_Boolean != null) {
      return false;
    }
    if (hasDescription_Boolean != null ? !hasDescription_Boolean.equals(that.hasDescription_Boolean) : that.hasDescription_Boolean != null) {
      return false;
    }
    if (hasAddress_Boolean != null ? !hasAddress_Boolean.equals(that.hasAddress_Boolean) : that.hasAddress_Boolean != null) {
      return false;
    }
    if (description_DescriptionViewEntity != null ? !description_DescriptionViewEntity.equals(that.description_DescriptionViewEntity) : that.description_DescriptionViewEntity != null) {
      return false;
    }
    if (darkMode_Boolean != null ? !darkMode_Boolean.equals(that.darkMode_Boolean) : that.darkMode_Boolean != null) {
      return false;
    }
    if (title_StringAttributeData != null ? !title_StringAttributeData.equals(that.title_StringAttributeData) : that.title_StringAttributeData != null) {
      return false;
    }
    if (distance_StringAttributeData != null ? !distance_StringAttributeData.equals(that.distance_StringAttributeData) : that.distance_StringAttributeData != null) {
      return false;
    }
    if (rating_StringAttributeData != null ? !rating_StringAttributeData.equals(that.rating_StringAttributeData) : that.rating_StringAttributeData != null) {
      return false;
    }
    if (commentsCount_StringAttributeData != null ? !commentsCount_StringAttributeData.equals(that.commentsCount_StringAttributeData) : that.commentsCount_StringAttributeData != null) {
      return false;
    }
    if (address_StringAttributeData != null ? !address_StringAttributeData.equals(that.address_StringAttributeData) : that.address_StringAttributeData != null) {
      return false;
    }
    // Click listeners are compared only by presence.
    return (listener_OnClickListener == null) == (that.listener_OnClickListener == null);
  }

  /**
   * Mirrors equals, so models that compare equal hash the same: each callback and the click
   * listener contribute 1 when present and 0 when absent, never their own hash codes.
   */
  @Override
  public int hashCode() {
    int _result = super.hashCode();
    _result = 31 * _result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    // Each step multiplies by 31 and adds one field's hash; int overflow just wraps, which Java
    // defines and which keeps the result deterministic.
    _result = 31 * _result + (hasRating_Boolean != null ? hasRating_Boolean.hashCode() : 0);
    _result = 31 * _result + (hasDescription_Boolean != null ? hasDescription_Boolean.hashCode() : 0);
    _result = 31 * _result + (hasAddress_Boolean != null ? hasAddress_Boolean.hashCode() : 0);
    _result = 31 * _result + (description_DescriptionViewEntity != null ? description_DescriptionViewEntity.hashCode() : 0);
    _result = 31 * _result + (darkMode_Boolean != null ? darkMode_Boolean.hashCode() : 0);
    _result = 31 * _result + (title_StringAttributeData != null ? title_StringAttributeData.hashCode() : 0);
    _result = 31 * _result + (distance_StringAttributeData != null ? distance_StringAttributeData.hashCode() : 0);
    _result = 31 * _result + (rating_StringAttributeData != null ? rating_StringAttributeData.hashCode() : 0);
    _result = 31 * _result + (commentsCount_StringAttributeData != null ? commentsCount_StringAttributeData.hashCode() : 0);
    _result = 31 * _result + (address_StringAttributeData != null ? address_StringAttributeData.hashCode() : 0);
    _result = 31 * _result + (listener_OnClickListener != null ? 1 : 0);
    return _result;
  }

  /**
   * Lists the attribute fields and the click listener but leaves out the four lifecycle and
   * visibility callbacks, then appends the base model's text.
   */
  @Override
  public String toString() {
    return "ItemNoPhotoModel_{"
        + "hasRating_Boolean=" + hasRating_Boolean
        + ", hasDescription_Boolean=" + hasDescription_Boolean
        + ", hasAddress_Boolean=" + hasAddress_Boolean
        + ", description_DescriptionViewEntity=" + description_DescriptionViewEntity
        + ", darkMode_Boolean=" + darkMode_Boolean
        + ", title_StringAttributeData=" + title_StringAttributeData
        + ", distance_StringAttributeData=" + distance_StringAttributeData
        + ", rating_StringAttributeData=" + rating_StringAttributeData
        + ", commentsCount_StringAttributeData=" + commentsCount_StringAttributeData
        + ", address_StringAttributeData=" + address_StringAttributeData
        + ", listener_OnClickListener=" + listener_OnClickListener
        + "}"
        + super.toString();
  }

  /**
   * Returns the whole span count, so in a grid the row always fills the full width: with 3 columns
   * this returns 3.
   */
  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    return totalSpanCount;
  }

  /**
   * Returns 0 for every instance of this model.
   */
  @Override
  public int getViewType() {
    return 0;
  }
}
