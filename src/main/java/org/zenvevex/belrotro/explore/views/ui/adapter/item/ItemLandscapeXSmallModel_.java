/*
 * Epoxy model that collects the display attributes for a programmatically built
 * ItemLandscapeXSmall view and pushes them onto that view when a RecyclerView binds it. Each
 * setter calls onMutation before storing its value, and the four required setters also set a bit
 * in assignedAttributes; addTo reads those bits and rejects an incomplete model. bind copies every
 * attribute to the view, while bind with a previous model copies only the ones that differ. equals
 * and hashCode compare value fields by content but listeners only by presence, and Epoxy's diffing
 * and validation rely on that. unbind strips the click listeners from the view before it is
 * recycled.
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

/**
 * Model for view {@link org.zenvevex.belrotro.explore.views.ui.adapter.item.ItemLandscapeXSmall}.
 */
public class ItemLandscapeXSmallModel_ extends EpoxyModel<ItemLandscapeXSmall>
        implements GeneratedModel<ItemLandscapeXSmall>, ItemLandscapeXSmallModelBuilder {
  /**
   * Tracks which required attributes were set: hasRating sets bit 0, darkMode bit 2, width bit 3
   * and height bit 4. addTo reads exactly these four, and reset clears them all.
   */
  private final BitSet assignedAttributes = new BitSet(10);
  private Boolean hasRating;
  private CharSequence image;
  private Boolean darkMode;
  private Integer width;
  private Integer height;
  /**
   * Each StringAttributeData holds either a literal CharSequence or a string or plural resource
   * with format arguments. It is turned into text only when a Context is supplied, in bind or the
   * get methods.
   */
  private StringAttributeData titleData;
  private StringAttributeData distanceData;
  private StringAttributeData ratingData;
  /**
   * Both click fields store a plain View.OnClickListener. The model-aware overloads wrap their
   * argument before storing it here.
   */
  private View.OnClickListener listener;
  private View.OnClickListener imageListener;
  private OnModelBoundListener<ItemLandscapeXSmallModel_, ItemLandscapeXSmall> onModelBoundListener;
  private OnModelUnboundListener<ItemLandscapeXSmallModel_, ItemLandscapeXSmall> onModelUnboundListener;
  private OnModelVisibilityStateChangedListener<ItemLandscapeXSmallModel_, ItemLandscapeXSmall> onModelVisibilityStateChangedListener;
  private OnModelVisibilityChangedListener<ItemLandscapeXSmallModel_, ItemLandscapeXSmall> onModelVisibilityChangedListener;

  /**
   * Starts the text attributes as empty holders and the listeners as null, so two freshly built
   * models compare equal.
   */
  public ItemLandscapeXSmallModel_() {
    titleData = new StringAttributeData(null);
    distanceData = new StringAttributeData(null);
    ratingData = new StringAttributeData(null);
    listener = null;
    imageListener = null;
  }

  @Override
  public void addTo(EpoxyController controller) {
    // Registers the model with the controller first, then checks the required bits in the order
    // hasRating, width, height, darkMode. Only the first missing one is reported: with hasRating
    // and width set but height and darkMode unset, the message names setHeight.
    super.addTo(controller);
    addWithDebugValidation(controller);
    if (!assignedAttributes.get(0)) {
      throw new IllegalStateException("A value is required for hasRating");
    }
    if (!assignedAttributes.get(3)) {
      throw new IllegalStateException("A value is required for setWidth");
    }
    if (!assignedAttributes.get(4)) {
      throw new IllegalStateException("A value is required for setHeight");
    }
    if (!assignedAttributes.get(2)) {
      throw new IllegalStateException("A value is required for setDarkMode");
    }
  }

  @Override
  public int getDefaultLayout() {
    // No XML layout backs this model; buildView constructs the view in code instead.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public ItemLandscapeXSmall buildView(ViewGroup parent) {
    // Uses wrap_content margin params so the view's own size logic decides its size; width and
    // height are applied later in bind.
    ItemLandscapeXSmall view = new ItemLandscapeXSmall(parent.getContext());
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final ItemLandscapeXSmall object, final int position) {
    // Compares the model's current state, as captured by hashCode, with the state recorded at
    // addTo. A setter called after adding therefore fails here rather than silently showing stale
    // data.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final ItemLandscapeXSmall object, final int position) {
    if (onModelBoundListener != null) {
      // The bound listener runs before the post-bind check, so a listener that mutates this model
      // during bind is caught by that check.
      onModelBoundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public ItemLandscapeXSmallModel_ hasRating(Boolean hasRating) {
    // Null is rejected before the bit is set, so a failed call never marks hasRating as assigned
    // and addTo still reports it as missing.
    if (hasRating == null) {
      throw new IllegalArgumentException("hasRating cannot be null");
    }
    assignedAttributes.set(0);
    onMutation();
    this.hasRating = hasRating;
    return this;
  }

  public Boolean hasRating() {
    return hasRating;
  }

  @Override
  public ItemLandscapeXSmallModel_ image(CharSequence image) {
    // Optional attribute: it takes no null check and sets no required bit, and a null image is
    // passed as is to setImage during bind.
    onMutation();
    this.image = image;
    return this;
  }

  public CharSequence image() {
    return image;
  }

  @Override
  public ItemLandscapeXSmallModel_ darkMode(Boolean darkMode) {
    if (darkMode == null) {
      throw new IllegalArgumentException("darkMode cannot be null");
    }
    assignedAttributes.set(2);
    onMutation();
    this.darkMode = darkMode;
    return this;
  }

  public Boolean darkMode() {
    return darkMode;
  }

  @Override
  public ItemLandscapeXSmallModel_ width(Integer width) {
    if (width == null) {
      throw new IllegalArgumentException("width cannot be null");
    }
    assignedAttributes.set(3);
    onMutation();
    this.width = width;
    return this;
  }

  public Integer width() {
    return width;
  }

  @Override
  public ItemLandscapeXSmallModel_ height(Integer height) {
    if (height == null) {
      throw new IllegalArgumentException("height cannot be null");
    }
    assignedAttributes.set(4);
    onMutation();
    this.height = height;
    return this;
  }

  public Integer height() {
    return height;
  }

  /**
   * Each title overload replaces the whole content of titleData, so the last call wins, whether it
   * passed a resource, a plural or a literal.
   */
  @Override
  public ItemLandscapeXSmallModel_ title(int titleRes) {
    onMutation();
    titleData.setValue(titleRes);
    return this;
  }

  @Override
  public ItemLandscapeXSmallModel_ title(int titleRes, Object... formatArgs) {
    onMutation();
    titleData.setValue(titleRes, formatArgs);
    return this;
  }

  @Override
  public ItemLandscapeXSmallModel_ titleQuantityRes(int pluralRes, int quantity,
      Object... formatArgs) {
    onMutation();
    titleData.setValue(pluralRes, quantity, formatArgs);
    return this;
  }

  @Override
  public ItemLandscapeXSmallModel_ title(CharSequence title) {
    onMutation();
    titleData.setValue(title);
    return this;
  }

  /**
   * Needs a Context because a resource-based title is resolved only at this point.
   */
  public CharSequence getTitle(Context context) {
    return titleData.toString(context);
  }

  @Override
  public ItemLandscapeXSmallModel_ distance(int distanceRes) {
    onMutation();
    distanceData.setValue(distanceRes);
    return this;
  }

  @Override
  public ItemLandscapeXSmallModel_ distance(int distanceRes, Object... formatArgs) {
    onMutation();
    distanceData.setValue(distanceRes, formatArgs);
    return this;
  }

  @Override
  public ItemLandscapeXSmallModel_ distanceQuantityRes(int pluralRes, int quantity,
      Object... formatArgs) {
    onMutation();
    distanceData.setValue(pluralRes, quantity, formatArgs);
    return this;
  }

  @Override
  public ItemLandscapeXSmallModel_ distance(CharSequence distance) {
    onMutation();
    distanceData.setValue(distance);
    return this;
  }

  public CharSequence getDistance(Context context) {
    return distanceData.toString(context);
  }

  @Override
  public ItemLandscapeXSmallModel_ rating(int ratingRes) {
    onMutation();
    ratingData.setValue(ratingRes);
    return this;
  }

  @Override
  public ItemLandscapeXSmallModel_ rating(int ratingRes, Object... formatArgs) {
    onMutation();
    ratingData.setValue(ratingRes, formatArgs);
    return this;
  }

  @Override
  public ItemLandscapeXSmallModel_ ratingQuantityRes(int pluralRes, int quantity,
      Object... formatArgs) {
    onMutation();
    ratingData.setValue(pluralRes, quantity, formatArgs);
    return this;
  }

  @Override
  public ItemLandscapeXSmallModel_ rating(CharSequence rating) {
    onMutation();
    ratingData.setValue(rating);
    return this;
  }

  public CharSequence getRating(Context context) {
    return ratingData.toString(context);
  }

  @Override
  public ItemLandscapeXSmallModel_ listener(OnModelClickListener<ItemLandscapeXSmallModel_, ItemLandscapeXSmall> listener) {
    onMutation();
    // A null argument clears the listener. Otherwise the model-aware listener is wrapped so that
    // it can be installed as an ordinary View.OnClickListener.
    if (listener == null) {
      this.listener = null;
    } else {
      this.listener = new WrappedEpoxyModelClickListener<ItemLandscapeXSmallModel_, ItemLandscapeXSmall>(listener);
    }
    return this;
  }

  @Override
  public ItemLandscapeXSmallModel_ listener(View.OnClickListener listener) {
    // Replaces any listener set through the model-aware overload.
    onMutation();
    this.listener = listener;
    return this;
  }

  public View.OnClickListener listener() {
    return listener;
  }

  @Override
  public ItemLandscapeXSmallModel_ imageListener(
      OnModelClickListener<ItemLandscapeXSmallModel_, ItemLandscapeXSmall> imageListener) {
    onMutation();
    if (imageListener == null) {
      this.imageListener = null;
    } else {
      this.imageListener = new WrappedEpoxyModelClickListener<ItemLandscapeXSmallModel_, ItemLandscapeXSmall>(imageListener);
    }
    return this;
  }

  @Override
  public ItemLandscapeXSmallModel_ imageListener(View.OnClickListener imageListener) {
    onMutation();
    this.imageListener = imageListener;
    return this;
  }

  public View.OnClickListener imageListener() {
    return imageListener;
  }

  @Override
  public ItemLandscapeXSmallModel_ onBind(
      OnModelBoundListener<ItemLandscapeXSmallModel_, ItemLandscapeXSmall> onModelBoundListener) {
    // The bound, unbound and visibility listeners take part in equals and hashCode only through
    // whether they are null.
    onMutation();
    this.onModelBoundListener = onModelBoundListener;
    return this;
  }

  @Override
  public ItemLandscapeXSmallModel_ onUnbind(
      OnModelUnboundListener<ItemLandscapeXSmallModel_, ItemLandscapeXSmall> onModelUnboundListener) {
    onMutation();
    this.onModelUnboundListener = onModelUnboundListener;
    return this;
  }

  @Override
  public ItemLandscapeXSmallModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ItemLandscapeXSmallModel_, ItemLandscapeXSmall> onModelVisibilityStateChangedListener) {
    onMutation();
    this.onModelVisibilityStateChangedListener = onModelVisibilityStateChangedListener;
    return this;
  }

  @Override
  public ItemLandscapeXSmallModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<ItemLandscapeXSmallModel_, ItemLandscapeXSmall> onModelVisibilityChangedListener) {
    onMutation();
    this.onModelVisibilityChangedListener = onModelVisibilityChangedListener;
    return this;
  }

  @Override
  public void unbind(ItemLandscapeXSmall object) {
    // Runs the user's unbound listener first, then removes both click listeners from the view so a
    // recycled view keeps no callbacks from this model.
    super.unbind(object);
    if (onModelUnboundListener != null) {
      onModelUnboundListener.onModelUnbound(this, object);
    }
    object.listener(null);
    object.imageListener(null);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, ItemLandscapeXSmall object) {
    // The user's listener is notified before the base class handles the state change; the same
    // order holds for onVisibilityChanged below.
    if (onModelVisibilityStateChangedListener != null) {
      onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, ItemLandscapeXSmall object) {
    if (onModelVisibilityChangedListener != null) {
      onModelVisibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public ItemLandscapeXSmallModel_ reset() {
    // Returns the model to its constructor state. Clearing assignedAttributes means hasRating,
    // width, height and darkMode must be set again before the next addTo.
    onModelBoundListener = null;
    onModelUnboundListener = null;
    onModelVisibilityStateChangedListener = null;
    onModelVisibilityChangedListener = null;
    assignedAttributes.clear();
    hasRating = null;
    image = null;
    darkMode = null;
    width = null;
    height = null;
    titleData = new StringAttributeData(null);
    distanceData = new StringAttributeData(null);
    ratingData = new StringAttributeData(null);
    listener = null;
    imageListener = null;
    super.reset();
    return this;
  }

  @Override
  public void bind(ItemLandscapeXSmall object) {
    // Full bind: every attribute is pushed onto the view, and the three text attributes are
    // resolved with the view's own Context.
    super.bind(object);
    object.hasRating(hasRating);
    object.setDistance(distanceData.toString(object.getContext()));
    object.imageListener(imageListener);
    object.listener(listener);
    object.setTitle(titleData.toString(object.getContext()));
    object.setWidth(width);
    object.setHeight(height);
    object.setRating(ratingData.toString(object.getContext()));
    object.setDarkMode(darkMode);
    object.setImage(image);
  }

  @Override
  public void bind(ItemLandscapeXSmall object, EpoxyModel previousModel) {
    // A previous model of another type gives nothing to diff against, so every attribute is bound.
    if (!(previousModel instanceof ItemLandscapeXSmallModel_)) {
      bind(object);
      return;
    }
    ItemLandscapeXSmallModel_ that = (ItemLandscapeXSmallModel_) previousModel;
    super.bind(object);
    // Each attribute is written only when it differs from the previous model's value. For example,
    // if only the rating text changed, only setRating is called and the other setters are skipped.
    if (hasRating != null ? !hasRating.equals(that.hasRating) : that.hasRating != null) {
      object.hasRating(hasRating);
    }
    if (distanceData != null ? !distanceData.equals(that.distanceData) : that.distanceData != null) {
      object.setDistance(distanceData.toString(object.getContext()));
    }
    // Listeners are compared only by presence, matching equals. A switch between null and non-null
    // updates the view, but going from one non-null listener to another leaves the view holding
    // the listener set by the earlier bind.
    if ((imageListener == null) != (that.imageListener == null)) {
      object.imageListener(imageListener);
    }
    if ((listener == null) != (that.listener == null)) {
      object.listener(listener);
    }
    if (titleData != null ? !titleData.equals(that.titleData) : that.titleData != null) {
      object.setTitle(titleData.toString(object.getContext()));
    }
    if (width != null ? !width.equals(that.width) : that.width != null) {
      object.setWidth(width);
    }
    if (height != null ? !height.equals(that.height) : that.height != null) {
      object.setHeight(height);
    }
    if (ratingData != null ? !ratingData.equals(that.ratingData) : that.ratingData != null) {
      object.setRating(ratingData.toString(object.getContext()));
    }
    if (darkMode != null ? !darkMode.equals(that.darkMode) : that.darkMode != null) {
      object.setDarkMode(darkMode);
    }
    if (image != null ? !image.equals(that.image) : that.image != null) {
      object.setImage(image);
    }
  }

  @Override
  public int getViewType() {
    // Every instance reports the same constant view type.
    return 0;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof ItemLandscapeXSmallModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    ItemLandscapeXSmallModel_ that = (ItemLandscapeXSmallModel_) o;
    if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) {
      return false;
    }
    if ((onModelUnboundListener == null) != (that.onModelUnboundListener == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener == null) != (that.onModelVisibilityStateChangedListener == null)) {
      return false;
    }
    if ((onModelVisibilityChangedListener == null) != (that.onModelVisibilityChangedListener == null)) {
      return false;
    }
    if (hasRating != null ? !hasRating.equals(that.hasRating) : that.hasRating != null) {
      return false;
    }
    if (image != null ? !image.equals(that.image) : that.image != null) {
      return false;
    }
    if (darkMode != null ? !darkMode.equals(that.darkMode) : that.darkMode != null) {
      return false;
    }
    if (width != null ? !width.equals(that.width) : that.width != null) {
      return false;
    }
    if (height != null ? !height.equals(that.height) : that.height != null) {
      return false;
    }
    if (titleData != null ? !titleData.equals(that.titleData) : that.titleData != null) {
      return false;
    }
    if (distanceData != null ? !distanceData.equals(that.distanceData) : that.distanceData != null) {
      return false;
    }
    if (ratingData != null ? !ratingData.equals(that.ratingData) : that.ratingData != null) {
      return false;
    }
    if ((listener == null) != (that.listener == null)) {
      return false;
    }
    if ((imageListener == null) != (that.imageListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Mirrors equals with the usual multiply-by-31 scheme: each listener adds 1 or 0 depending on
    // whether it is set, and each value field adds its own hash or 0. This keeps equal models'
    // hashes equal, which the pre-bind and post-bind checks depend on.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (hasRating != null ? hasRating.hashCode() : 0);
    result = 31 * result + (image != null ? image.hashCode() : 0);
    result = 31 * result + (darkMode != null ? darkMode.hashCode() : 0);
    result = 31 * result + (width != null ? width.hashCode() : 0);
    result = 31 * result + (height != null ? height.hashCode() : 0);
    result = 31 * result + (titleData != null ? titleData.hashCode() : 0);
    result = 31 * result + (distanceData != null ? distanceData.hashCode() : 0);
    result = 31 * result + (ratingData != null ? ratingData.hashCode() : 0);
    result = 31 * result + (listener != null ? 1 : 0);
    result = 31 * result + (imageListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists the value attributes by field name and type, then appends the base class's
    // description.
    return "ItemLandscapeXSmallModel_{"
        + "hasRating_Boolean=" + hasRating
        + ", image_CharSequence=" + image
        + ", darkMode_Boolean=" + darkMode
        + ", width_Integer=" + width
        + ", height_Integer=" + height
        + ", title_StringAttributeData=" + titleData
        + ", distance_StringAttributeData=" + distanceData
        + ", rating_StringAttributeData=" + ratingData
        + ", listener_OnClickListener=" + listener
        + ", imageListener_OnClickListener=" + imageListener
        + "}"
        + super.toString();
  }

  @Override
  public ItemLandscapeXSmallModel_ id(long id) {
    // Each id overload delegates to the base class and returns this model so builder calls can be
    // chained.
    super.id(id);
    return this;
  }

  @Override
  public ItemLandscapeXSmallModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public ItemLandscapeXSmallModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ItemLandscapeXSmallModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public ItemLandscapeXSmallModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public ItemLandscapeXSmallModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ItemLandscapeXSmallModel_ layout(int layoutRes) {
    // Rejected for the same reason as getDefaultLayout: the view is built in code, not from a
    // resource.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public ItemLandscapeXSmallModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public ItemLandscapeXSmallModel_ show(boolean show) {
    // show, hide and spanSizeOverride only delegate, and they return this model for chaining.
    super.show(show);
    return this;
  }

  @Override
  public ItemLandscapeXSmallModel_ show() {
    super.show();
    return this;
  }

  @Override
  public ItemLandscapeXSmallModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Always claims every span, so in a grid this item fills a whole row; with a total span count
    // of 4 it returns 4 whatever its position.
    return totalSpanCount;
  }
}
