/*
 * Describes one full-width ItemGallery row for an Epoxy list: callers chain setters to fill the
 * rating, address, description, dark-mode, text and nested-model values, then add the model to an
 * EpoxyController. addTo rejects the model unless hasRating, hasAddress, hasDescription, models
 * and darkMode were set, which it checks through a BitSet of assigned values. When the row is
 * shown, buildView creates the ItemGallery and bind pushes every value to it, or, given a previous
 * ItemGalleryModel_, only the values that differ. Text values are kept unresolved and turned into
 * CharSequences with the view's Context at bind time. equals and hashCode cover every value but
 * treat listeners by presence alone.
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
import java.util.List;

import org.zenvevex.belrotro.explore.views.entities.DescriptionViewEntity;

/**
 * Every setter and id, show, hide and span override returns this concrete type, so calls can be
 * chained before addTo.
 */
public class ItemGalleryModel_ extends EpoxyModel<ItemGallery> implements GeneratedModel<ItemGallery>, ItemGalleryModelBuilder {
  /**
   * Called with this model, the view and the position from handlePostBind after each bind; null
   * means no callback.
   */
  private OnModelBoundListener<ItemGalleryModel_, ItemGallery> onModelBoundListener_epoxyGeneratedModel;

  /**
   * Called from unbind while the view still holds its click listener, just before that listener is
   * cleared.
   */
  private OnModelUnboundListener<ItemGalleryModel_, ItemGallery> onModelUnboundListener_epoxyGeneratedModel;

  /**
   * Called first in onVisibilityStateChanged, ahead of the superclass handler.
   */
  private OnModelVisibilityStateChangedListener<ItemGalleryModel_, ItemGallery> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  /**
   * Called first in onVisibilityChanged with the visible percentages and pixel sizes, ahead of the
   * superclass handler.
   */
  private OnModelVisibilityChangedListener<ItemGalleryModel_, ItemGallery> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * Records which required values were set: bit 0 hasRating, 1 hasDescription, 2 hasAddress, 4
   * darkMode, 5 models. Only those bits are set anywhere here; addTo reads them and reset clears
   * them.
   */
  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(12);

  private Boolean hasRating_Boolean;

  private Boolean hasDescription_Boolean;

  private Boolean hasAddress_Boolean;

  /**
   * Optional value; it stays null unless description is called, and a null is passed straight to
   * setDescription on bind.
   */
  private DescriptionViewEntity description_DescriptionViewEntity = null;

  private Boolean darkMode_Boolean;

  /**
   * Nested models handed to the view through setModels; required by addTo through bit 5.
   */
  private List<? extends EpoxyModel<?>> models_List;

  /**
   * Each text value starts as a StringAttributeData with a null default and later holds plain
   * text, a string resource, or a plural resource with format arguments until bind resolves it.
   */
  private StringAttributeData title_StringAttributeData = new StringAttributeData(null);

  private StringAttributeData distance_StringAttributeData = new StringAttributeData(null);

  private StringAttributeData commentsCount_StringAttributeData = new StringAttributeData(null);

  private StringAttributeData address_StringAttributeData = new StringAttributeData(null);

  private StringAttributeData rating_StringAttributeData = new StringAttributeData(null);

  /**
   * Click listener pushed to the view on bind and removed from it in unbind.
   */
  private View.OnClickListener listener_OnClickListener = null;

  @Override
  public void addTo(EpoxyController controller) {
    // The superclass add and the debug validation run before any required-value check, so a
    // missing value throws only after those two calls.
    super.addTo(controller);
    addWithDebugValidation(controller);
    // Each check maps one bit to its setter; a model built with hasRating(true) but no hasAddress
    // call passes bit 0 and throws at bit 2. description and the five text values are not checked,
    // so they may stay unset.
    if (!assignedAttributes_epoxyGeneratedModel.get(0)) {
      throw new IllegalStateException("A value is required for hasRating");
    }

    if (!assignedAttributes_epoxyGeneratedModel.get(2)) {
      throw new IllegalStateException("A value is required for hasAddress");
    }

    if (!assignedAttributes_epoxyGeneratedModel.get(1)) {
      throw new IllegalStateException("A value is required for hasDescription");
    }

    if (!assignedAttributes_epoxyGeneratedModel.get(5)) {
      throw new IllegalStateException("A value is required for setModels");
    }

    if (!assignedAttributes_epoxyGeneratedModel.get(4)) {
      throw new IllegalStateException("A value is required for setDarkMode");
    }

  }

  @Override
  public int getViewType() {
    // A fixed view type is returned rather than one derived from a layout resource, since
    // getDefaultLayout and layout both throw in this class.
    return 0;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final ItemGallery object,
      final int position) {
    // Reports the given message if the model's state differs from when it was added, so a row is
    // never bound from values the controller did not see.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final ItemGallery object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      // The bound listener runs after the view received its values; the check that follows catches
      // a listener that edits this model.
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(ItemGallery object) {
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
    // Clearing the view's listener keeps a recycled ItemGallery from firing clicks meant for this
    // model.
    object.listener( null);
  }

  @Override
  public ItemGalleryModel_ onBind(
      OnModelBoundListener<ItemGalleryModel_, ItemGallery> listener) {
    // Every setter calls onMutation before touching state, letting the base model check whether
    // this model may still be changed.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public ItemGalleryModel_ onUnbind(
      OnModelUnboundListener<ItemGalleryModel_, ItemGallery> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public ItemGalleryModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ItemGalleryModel_, ItemGallery> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public ItemGalleryModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<ItemGalleryModel_, ItemGallery> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, ItemGallery object) {
    // The custom listener sees the state first; the superclass handler runs after it either way.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, ItemGallery object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  public ItemGalleryModel_ hasRating(Boolean value) {
    // Required value: null throws IllegalArgumentException before the bit or the field changes; a
    // non-null value sets bit 0 so addTo accepts the model.
    if (value == null) {
      throw new IllegalArgumentException("hasRating cannot be null");
    }
    assignedAttributes_epoxyGeneratedModel.set(0);
    onMutation();
    this.hasRating_Boolean = value;
    return this;}

  /**
   * Returns null until hasRating is called, and again after reset.
   */
  public Boolean hasRating() {
    return this.hasRating_Boolean;
  }

  public ItemGalleryModel_ hasDescription(Boolean value) {
    // Same rule as hasRating, recorded in bit 1.
    if (value == null) {
      throw new IllegalArgumentException("hasDescription cannot be null");
    }
    assignedAttributes_epoxyGeneratedModel.set(1);
    onMutation();
    this.hasDescription_Boolean = value;
    return this;}

  public Boolean hasDescription() {
    return this.hasDescription_Boolean;
  }

  public ItemGalleryModel_ hasAddress(Boolean value) {
    // Same rule as hasRating, recorded in bit 2.
    if (value == null) {
      throw new IllegalArgumentException("hasAddress cannot be null");
    }
    assignedAttributes_epoxyGeneratedModel.set(2);
    onMutation();
    this.hasAddress_Boolean = value;
    return this;}

  public Boolean hasAddress() {
    return this.hasAddress_Boolean;
  }

  /**
   * Unlike the Boolean values, this accepts null and sets no bit, so addTo never requires it.
   */
  public ItemGalleryModel_ description(DescriptionViewEntity value) {
    onMutation();
    this.description_DescriptionViewEntity = value;
    return this;}

  public DescriptionViewEntity description() {
    return this.description_DescriptionViewEntity;
  }

  public ItemGalleryModel_ darkMode(Boolean value) {
    // Same rule as hasRating, recorded in bit 4.
    if (value == null) {
      throw new IllegalArgumentException("darkMode cannot be null");
    }
    assignedAttributes_epoxyGeneratedModel.set(4);
    onMutation();
    this.darkMode_Boolean = value;
    return this;}

  public Boolean darkMode() {
    return this.darkMode_Boolean;
  }

  public ItemGalleryModel_ models(List<? extends EpoxyModel<?>> value) {
    // The list reference is stored as given, so later changes to that list change what equals,
    // hashCode and bind see for this model.
    if (value == null) {
      throw new IllegalArgumentException("models cannot be null");
    }
    assignedAttributes_epoxyGeneratedModel.set(5);
    onMutation();
    this.models_List = value;
    return this;}

  public List<? extends EpoxyModel<?>> models() {
    return this.models_List;
  }

  /**
   * Stores plain text; the three overloads below store a string resource, a resource with format
   * arguments, or a plural resource with a count, such as titleQuantityRes(pluralRes, 3, 3)
   * picking the form for three and formatting it with 3.
   */
  public ItemGalleryModel_ title(CharSequence value) {
    onMutation();
    title_StringAttributeData.setValue(value);
    return this;}

  public ItemGalleryModel_ title(int stringRes) {
    onMutation();
    title_StringAttributeData.setValue(stringRes);
    return this;}

  public ItemGalleryModel_ title(int stringRes, Object... formatArgs) {
    onMutation();
    title_StringAttributeData.setValue(stringRes, formatArgs);
    return this;}

  public ItemGalleryModel_ titleQuantityRes(int pluralRes, int count,
      Object... formatArgs) {
    onMutation();
    title_StringAttributeData.setValue(pluralRes, count, formatArgs);
    return this;}

  /**
   * Resolves whichever form was stored with the given Context, the same conversion bind applies
   * before setTitle.
   */
  public CharSequence getTitle(Context context) {
    return title_StringAttributeData.toString(context);
  }

  /**
   * Same four forms as title, kept in distance_StringAttributeData and resolved for setDistance on
   * bind.
   */
  public ItemGalleryModel_ distance(CharSequence value) {
    onMutation();
    distance_StringAttributeData.setValue(value);
    return this;}

  public ItemGalleryModel_ distance(int stringRes) {
    onMutation();
    distance_StringAttributeData.setValue(stringRes);
    return this;}

  public ItemGalleryModel_ distance(int stringRes, Object... formatArgs) {
    onMutation();
    distance_StringAttributeData.setValue(stringRes, formatArgs);
    return this;}

  public ItemGalleryModel_ distanceQuantityRes(int pluralRes, int count,
      Object... formatArgs) {
    onMutation();
    distance_StringAttributeData.setValue(pluralRes, count, formatArgs);
    return this;}

  public CharSequence getDistance(Context context) {
    return distance_StringAttributeData.toString(context);
  }

  /**
   * Same four forms as title, resolved for setCommentsCount on bind.
   */
  public ItemGalleryModel_ commentsCount(CharSequence value) {
    onMutation();
    commentsCount_StringAttributeData.setValue(value);
    return this;}

  public ItemGalleryModel_ commentsCount(int stringRes) {
    onMutation();
    commentsCount_StringAttributeData.setValue(stringRes);
    return this;}

  public ItemGalleryModel_ commentsCount(int stringRes, Object... formatArgs) {
    onMutation();
    commentsCount_StringAttributeData.setValue(stringRes, formatArgs);
    return this;}

  public ItemGalleryModel_ commentsCountQuantityRes(int pluralRes, int count,
      Object... formatArgs) {
    onMutation();
    commentsCount_StringAttributeData.setValue(pluralRes, count, formatArgs);
    return this;}

  public CharSequence getCommentsCount(Context context) {
    return commentsCount_StringAttributeData.toString(context);
  }

  /**
   * Same four forms as title, resolved for setAddress on bind.
   */
  public ItemGalleryModel_ address(CharSequence value) {
    onMutation();
    address_StringAttributeData.setValue(value);
    return this;}

  public ItemGalleryModel_ address(int stringRes) {
    onMutation();
    address_StringAttributeData.setValue(stringRes);
    return this;}

  public ItemGalleryModel_ address(int stringRes, Object... formatArgs) {
    onMutation();
    address_StringAttributeData.setValue(stringRes, formatArgs);
    return this;}

  public ItemGalleryModel_ addressQuantityRes(int pluralRes, int count,
      Object... formatArgs) {
    onMutation();
    address_StringAttributeData.setValue(pluralRes, count, formatArgs);
    return this;}

  public CharSequence getAddress(Context context) {
    return address_StringAttributeData.toString(context);
  }

  /**
   * Same four forms as title, resolved for setRating on bind.
   */
  public ItemGalleryModel_ rating(CharSequence value) {
    onMutation();
    rating_StringAttributeData.setValue(value);
    return this;}

  public ItemGalleryModel_ rating(int stringRes) {
    onMutation();
    rating_StringAttributeData.setValue(stringRes);
    return this;}

  public ItemGalleryModel_ rating(int stringRes, Object... formatArgs) {
    onMutation();
    rating_StringAttributeData.setValue(stringRes, formatArgs);
    return this;}

  public ItemGalleryModel_ ratingQuantityRes(int pluralRes, int count,
      Object... formatArgs) {
    onMutation();
    rating_StringAttributeData.setValue(pluralRes, count, formatArgs);
    return this;}

  public CharSequence getRating(Context context) {
    return rating_StringAttributeData.toString(context);
  }

  /**
   * Null clears the listener. Otherwise the typed listener is wrapped in WrappedEpoxyModelClickListener and stored as a plain
   * click listener.
   */
  public ItemGalleryModel_ listener(OnModelClickListener<ItemGalleryModel_, ItemGallery> value) {
    onMutation();
    if (value == null) {
      listener_OnClickListener = null;
    } else {
      listener_OnClickListener = new WrappedEpoxyModelClickListener<>(value);
    }
    return this;
  }

  /**
   * Stores the plain listener as is, replacing any listener wrapped by the typed overload.
   */
  public ItemGalleryModel_ listener(View.OnClickListener value) {
    onMutation();
    this.listener_OnClickListener = value;
    return this;
  }

  /**
   * Returns the stored listener, which is the wrapper when the typed overload was used.
   */
  public View.OnClickListener listener() {
    return listener_OnClickListener;
  }

  @Override
  public ItemGallery buildView(ViewGroup parent) {
    ItemGallery v = new ItemGallery(parent.getContext());
    // The row fills the parent's width and takes the height its content needs.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void bind(ItemGallery object, EpoxyModel previousModel) {
    // Without a previous ItemGalleryModel_ nothing can be compared, so every value is pushed by
    // the single-argument bind.
    if (!(previousModel instanceof ItemGalleryModel_)) {
      bind(object);
      return;
    }
    ItemGalleryModel_ that = (ItemGalleryModel_) previousModel;
    // The superclass bind runs once here, before the per-value comparisons.
    super.bind(object);
    // Each value is pushed only if it differs from the previous model's: previous hasRating TRUE
    // and current FALSE calls hasRating(false), while both null or both TRUE skip the call.
    if (hasRating_Boolean != null ? !hasRating_Boolean.equals(that.hasRating_Boolean) : that.hasRating_Boolean != null) {
      object.hasRating(hasRating_Boolean);
    }
    if (hasAddress_Boolean != null ? !hasAddress_Boolean.equals(that.hasAddress_Boolean) : that.hasAddress_Boolean != null) {
      object.hasAddress(hasAddress_Boolean);
    }
    // Text values are resolved with the view's Context only when the stored data differs from the
    // previous model's.
    if (distance_StringAttributeData != null ? !distance_StringAttributeData.equals(that.distance_StringAttributeData) : that.distance_StringAttributeData != null) {
      object.setDistance(distance_StringAttributeData.toString(object.getContext()));
    }
    if (address_StringAttributeData != null ? !address_StringAttributeData.equals(that.address_StringAttributeData) : that.address_StringAttributeData != null) {
      object.setAddress(address_StringAttributeData.toString(object.getContext()));
    }
    // Listeners are compared by presence, so the view is updated only when one side has a listener
    // and the other has none; a replaced non-null listener is not pushed here.
    if ((listener_OnClickListener == null) != (that.listener_OnClickListener == null)) {
      object.listener(listener_OnClickListener);
    }
    if (hasDescription_Boolean != null ? !hasDescription_Boolean.equals(that.hasDescription_Boolean) : that.hasDescription_Boolean != null) {
      object.hasDescription(hasDescription_Boolean);
    }
    if (title_StringAttributeData != null ? !title_StringAttributeData.equals(that.title_StringAttributeData) : that.title_StringAttributeData != null) {
      object.setTitle(title_StringAttributeData.toString(object.getContext()));
    }
    if (commentsCount_StringAttributeData != null ? !commentsCount_StringAttributeData.equals(that.commentsCount_StringAttributeData) : that.commentsCount_StringAttributeData != null) {
      object.setCommentsCount(commentsCount_StringAttributeData.toString(object.getContext()));
    }
    // A null previous description and a non-null current one calls setDescription; both null skips
    // it.
    if (description_DescriptionViewEntity != null ? !description_DescriptionViewEntity.equals(that.description_DescriptionViewEntity) : that.description_DescriptionViewEntity != null) {
      object.setDescription(description_DescriptionViewEntity);
    }
    // Compared with List.equals, so the nested models are checked element by element before
    // setModels is called.
    if (models_List != null ? !models_List.equals(that.models_List) : that.models_List != null) {
      object.setModels(models_List);
    }
    if (rating_StringAttributeData != null ? !rating_StringAttributeData.equals(that.rating_StringAttributeData) : that.rating_StringAttributeData != null) {
      object.setRating(rating_StringAttributeData.toString(object.getContext()));
    }
    if (darkMode_Boolean != null ? !darkMode_Boolean.equals(that.darkMode_Boolean) : that.darkMode_Boolean != null) {
      object.setDarkMode(darkMode_Boolean);
    }
  }

  @Override
  public void bind(ItemGallery object) {
    // Full bind pushes every value in the same order as the diff path, including nulls for
    // description and an unset listener, and resolves each text value with the view's Context.
    super.bind(object);
    object.hasRating(hasRating_Boolean);
    object.hasAddress(hasAddress_Boolean);
    object.setDistance(distance_StringAttributeData.toString(object.getContext()));
    object.setAddress(address_StringAttributeData.toString(object.getContext()));
    object.listener(listener_OnClickListener);
    object.hasDescription(hasDescription_Boolean);
    object.setTitle(title_StringAttributeData.toString(object.getContext()));
    object.setCommentsCount(commentsCount_StringAttributeData.toString(object.getContext()));
    object.setDescription(description_DescriptionViewEntity);
    object.setModels(models_List);
    object.setRating(rating_StringAttributeData.toString(object.getContext()));
    object.setDarkMode(darkMode_Boolean);
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // The row always spans the whole grid: with totalSpanCount 3 it returns 3 whatever the
    // position or item count.
    return totalSpanCount;
  }

  @Override
  public boolean shouldSaveViewState() {
    // Asks Epoxy to save and restore this view's state when the row is recycled.
    return true;
  }

  @Override
  public int getDefaultLayout() {
    // Views are built in buildView, so there is no layout resource to return.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public ItemGalleryModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
    // Overridden only to return this concrete type for chaining.
    super.spanSizeOverride(spanSizeOverrideCallback);
    return this;
  }

  @Override
  public ItemGalleryModel_ layout(int layoutResId) {
    // Setting a layout resource is rejected because the view is always created in buildView.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public ItemGalleryModel_ id(long id) {
    // Each id overload delegates to the superclass and returns this type for chaining.
    super.id(id);
    return this;
  }

  @Override
  public ItemGalleryModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public ItemGalleryModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ItemGalleryModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public ItemGalleryModel_ id(CharSequence key1, CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public ItemGalleryModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ItemGalleryModel_ show(boolean show) {
    // show and hide delegate to the superclass and return this type for chaining.
    super.show(show);
    return this;
  }

  @Override
  public ItemGalleryModel_ show() {
    super.show();
    return this;
  }

  @Override
  public ItemGalleryModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    // Same instance is equal at once; any other type is never equal.
    if (o == this) {
      return true;
    }
    if (!(o instanceof ItemGalleryModel_)) {
      return false;
    }
    // Base model state must match before any field here is compared.
    if (!super.equals(o)) {
      return false;
    }
    ItemGalleryModel_ that = (ItemGalleryModel_) o;
    // The four lifecycle listeners count only by whether they are set, matching hashCode's 1 or 0
    // for each.
    if (((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null))) {
      return false;
    }
    if (((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null))) {
      return false;
    }
    if (((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null))) {
      return false;
    }
    if (((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null))) {
      return false;
    }
    if ((hasRating_Boolean != null ? !hasRating_Boolean.equals(that.hasRating_Boolean) : that.hasRating_Boolean != null)) {
      return false;
    }
    if ((hasDescription_Boolean != null ? !hasDescription_Boolean.equals(that.hasDescription_Boolean) : that.hasDescription_Boolean != null)) {
      return false;
    }
    if ((hasAddress_Boolean != null ? !hasAddress_Boolean.equals(that.hasAddress_Boolean) : that.hasAddress_Boolean != null)) {
      return false;
    }
    if ((description_DescriptionViewEntity != null ? !description_DescriptionViewEntity.equals(that.description_DescriptionViewEntity) : that.description_DescriptionViewEntity != null)) {
      return false;
    }
    if ((darkMode_Boolean != null ? !darkMode_Boolean.equals(that.darkMode_Boolean) : that.darkMode_Boolean != null)) {
      return false;
    }
    // List.equals compares the nested models element by element through their own equals.
    if ((models_List != null ? !models_List.equals(that.models_List) : that.models_List != null)) {
      return false;
    }
    if ((title_StringAttributeData != null ? !title_StringAttributeData.equals(that.title_StringAttributeData) : that.title_StringAttributeData != null)) {
      return false;
    }
    if ((distance_StringAttributeData != null ? !distance_StringAttributeData.equals(that.distance_StringAttributeData) : that.distance_StringAttributeData != null)) {
      return false;
    }
    if ((commentsCount_StringAttributeData != null ? !commentsCount_StringAttributeData.equals(that.commentsCount_StringAttributeData) : that.commentsCount_StringAttributeData != null)) {
      return false;
    }
    if ((address_StringAttributeData != null ? !address_StringAttributeData.equals(that.address_StringAttributeData) : that.address_StringAttributeData != null)) {
      return false;
    }
    if ((rating_StringAttributeData != null ? !rating_StringAttributeData.equals(that.rating_StringAttributeData) : that.rating_StringAttributeData != null)) {
      return false;
    }
    // Click listeners are compared by presence only
    if (((listener_OnClickListener == null) != (that.listener_OnClickListener == null))) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Starts from the base hash and folds in each field by multiplying by 31; with only a bound
    // listener set among listeners, that step turns base hash h into 31h+1.
    int _result = super.hashCode();
    _result = 31 * _result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (hasRating_Boolean != null ? hasRating_Boolean.hashCode() : 0);
    _result = 31 * _result + (hasDescription_Boolean != null ? hasDescription_Boolean.hashCode() : 0);
    _result = 31 * _result + (hasAddress_Boolean != null ? hasAddress_Boolean.hashCode() : 0);
    _result = 31 * _result + (description_DescriptionViewEntity != null ? description_DescriptionViewEntity.hashCode() : 0);
    _result = 31 * _result + (darkMode_Boolean != null ? darkMode_Boolean.hashCode() : 0);
    _result = 31 * _result + (models_List != null ? models_List.hashCode() : 0);
    _result = 31 * _result + (title_StringAttributeData != null ? title_StringAttributeData.hashCode() : 0);
    _result = 31 * _result + (distance_StringAttributeData != null ? distance_StringAttributeData.hashCode() : 0);
    _result = 31 * _result + (commentsCount_StringAttributeData != null ? commentsCount_StringAttributeData.hashCode() : 0);
    _result = 31 * _result + (address_StringAttributeData != null ? address_StringAttributeData.hashCode() : 0);
    _result = 31 * _result + (rating_StringAttributeData != null ? rating_StringAttributeData.hashCode() : 0);
    // Presence only, matching equals, so two models differing just in listener instance hash
    // alike.
    _result = 31 * _result + (listener_OnClickListener != null ? 1 : 0);
    return _result;
  }

  @Override
  public String toString() {
    // The four lifecycle listeners and the BitSet are left out; the base model's description is
    // appended after the closing brace.
    return "ItemGalleryModel_{"
        + "hasRating_Boolean=" + hasRating_Boolean
        + ", hasDescription_Boolean=" + hasDescription_Boolean
        + ", hasAddress_Boolean=" + hasAddress_Boolean
        + ", description_DescriptionViewEntity=" + description_DescriptionViewEntity
        + ", darkMode_Boolean=" + darkMode_Boolean
        + ", models_List=" + models_List
        + ", title_StringAttributeData=" + title_StringAttributeData
        + ", distance_StringAttributeData=" + distance_StringAttributeData
        + ", commentsCount_StringAttributeData=" + commentsCount_StringAttributeData
        + ", address_StringAttributeData=" + address_StringAttributeData
        + ", rating_StringAttributeData=" + rating_StringAttributeData
        + ", listener_OnClickListener=" + listener_OnClickListener
        + "}" + super.toString();
  }

  @Override
  public ItemGalleryModel_ reset() {
    // Returns the model to its freshly constructed state so it can be filled again.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    // With the bits cleared, addTo throws again until hasRating, hasAddress, hasDescription,
    // models and darkMode are set anew.
    assignedAttributes_epoxyGeneratedModel.clear();
    hasRating_Boolean = null;
    hasDescription_Boolean = null;
    hasAddress_Boolean = null;
    description_DescriptionViewEntity = null;
    darkMode_Boolean = null;
    models_List = null;
    // New StringAttributeData instances replace the old ones rather than clearing them in place.
    title_StringAttributeData = new StringAttributeData(null);
    distance_StringAttributeData = new StringAttributeData(null);
    commentsCount_StringAttributeData = new StringAttributeData(null);
    address_StringAttributeData = new StringAttributeData(null);
    rating_StringAttributeData = new StringAttributeData(null);
    listener_OnClickListener = null;
    // The superclass reset runs after this model's own fields are cleared.
    super.reset();
    return this;
  }
}
