/*
 * Describes one ItemGalleryImageView item for an Epoxy controller. It holds an image value, a
 * dark-mode flag, two click listeners, and optional bind, unbind and visibility callbacks. Each
 * setter calls onMutation before storing its value, then returns this so calls can be chained. At
 * bind time the stored values are pushed to the view: all of them, or only the ones that differ
 * when a previous model of this type is supplied. Unbind clears both click listeners. equals and
 * hashCode treat listeners only as set or unset, so replacing one non-null listener with another
 * does not count as a change.
 */
package org.zenvevex.belrotro.explore.views.ui.adapter.item;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;

public class ItemGalleryImageViewModel_ extends EpoxyModel<ItemGalleryImageView>
    implements GeneratedModel<ItemGalleryImageView>, ItemGalleryImageViewModelBuilder {
  private OnModelBoundListener<ItemGalleryImageViewModel_, ItemGalleryImageView> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<ItemGalleryImageViewModel_, ItemGalleryImageView> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<ItemGalleryImageViewModel_, ItemGalleryImageView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<ItemGalleryImageViewModel_, ItemGalleryImageView> onModelVisibilityChangedListener_epoxyGeneratedModel;
  /**
   * These defaults mean no image, light mode and no listeners, and they are what bind pushes to
   * the view if the setters are never called.
   */
  private CharSequence image_CharSequence = null;
  private boolean darkMode_Boolean = false;
  private View.OnClickListener listener_OnClickListener = null;
  private View.OnClickListener imageListener_OnClickListener = null;

  @Override
  public void addTo(EpoxyController modelCollector) {
    // super.addTo attaches the model to the controller first, so the debug validation that follows
    // sees the model as added; the later validateStateHasNotChangedSinceAdded checks depend on
    // that.
    super.addTo(modelCollector);
    addWithDebugValidation(modelCollector);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ItemGalleryImageViewModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    ItemGalleryImageViewModel_ that = (ItemGalleryImageViewModel_) o;
    // Listeners are compared only as null versus non-null. Two models holding different lambda
    // instances are therefore equal, and a freshly built listener alone does not make Epoxy rebind
    // the item.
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
    // Null-safe comparison: two null images are equal, null and non-null are not, otherwise
    // CharSequence.equals decides, which for String means equal characters.
    if (image_CharSequence != null ? !image_CharSequence.equals(that.image_CharSequence) : that.image_CharSequence != null) {
      return false;
    }
    if (darkMode_Boolean != that.darkMode_Boolean) {
      return false;
    }
    if ((listener_OnClickListener == null) != (that.listener_OnClickListener == null)) {
      return false;
    }
    if ((imageListener_OnClickListener == null) != (that.imageListener_OnClickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int getDefaultLayout() {
    // The view is built in code by buildView, so there is no layout resource to return.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public int hashCode() {
    // Follows equals field by field, with each listener adding 1 or 0 for presence, so models that
    // are equal always hash alike. With all listeners null and darkMode false, those steps only
    // multiply by 31, leaving the super hash and the image hash as the only inputs.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (image_CharSequence != null ? image_CharSequence.hashCode() : 0);
    result = 31 * result + (darkMode_Boolean ? 1 : 0);
    result = 31 * result + (listener_OnClickListener != null ? 1 : 0);
    result = 31 * result + (imageListener_OnClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Shows the four item fields but not the bind, unbind or visibility callbacks.
    return "ItemGalleryImageViewModel_{" +
        "image_CharSequence=" + image_CharSequence +
        ", darkMode_Boolean=" + darkMode_Boolean +
        ", listener_OnClickListener=" + listener_OnClickListener +
        ", imageListener_OnClickListener=" + imageListener_OnClickListener +
        "}" + super.toString();
  }

  @Override
  public void unbind(ItemGalleryImageView object) {
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
    // Clearing both listeners stops a recycled view from firing this model's handlers once it
    // shows another item. The image and dark mode are left in place until the next bind overwrites
    // them.
    object.listener(null);
    object.imageListener(null);
  }

  /**
   * A null argument clears the listener. Anything else is wrapped in WrappedEpoxyModelClickListener and stored as a plain
   * View.OnClickListener.
   */
  @Override
  public ItemGalleryImageViewModel_ imageListener(
      OnModelClickListener<ItemGalleryImageViewModel_, ItemGalleryImageView> listener) {
    // onMutation runs before the field changes, so Epoxy's validation can flag a change made after
    // the model was added to a controller.
    onMutation();
    if (listener == null) {
      this.imageListener_OnClickListener = null;
    } else {
      // The wrapper turns the model-aware listener into the plain View.OnClickListener the view
      // accepts. A new wrapper on each call does not affect equals, because only presence is
      // compared.
      this.imageListener_OnClickListener = new WrappedEpoxyModelClickListener<ItemGalleryImageViewModel_, ItemGalleryImageView>(listener);
    }
    return this;
  }

  @Override
  public ItemGalleryImageViewModel_ imageListener(View.OnClickListener imageListener) {
    onMutation();
    // Stored as given, and a null argument clears the listener.
    this.imageListener_OnClickListener = imageListener;
    return this;
  }

  public View.OnClickListener imageListener() {
    return imageListener_OnClickListener;
  }

  @Override
  public ItemGalleryImageViewModel_ listener(
      OnModelClickListener<ItemGalleryImageViewModel_, ItemGalleryImageView> listener) {
    onMutation();
    if (listener == null) {
      this.listener_OnClickListener = null;
    } else {
      this.listener_OnClickListener = new WrappedEpoxyModelClickListener<ItemGalleryImageViewModel_, ItemGalleryImageView>(listener);
    }
    return this;
  }

  @Override
  public ItemGalleryImageViewModel_ listener(View.OnClickListener listener) {
    onMutation();
    this.listener_OnClickListener = listener;
    return this;
  }

  public View.OnClickListener listener() {
    return listener_OnClickListener;
  }

  @Override
  public ItemGalleryImageViewModel_ darkMode(boolean darkMode) {
    onMutation();
    this.darkMode_Boolean = darkMode;
    return this;
  }

  public boolean darkMode() {
    return darkMode_Boolean;
  }

  @Override
  public ItemGalleryImageViewModel_ image(CharSequence image) {
    onMutation();
    this.image_CharSequence = image;
    return this;
  }

  public CharSequence image() {
    return image_CharSequence;
  }

  /**
   * Each id overload delegates to EpoxyModel and returns this, so chaining keeps this model's
   * type.
   */
  @Override
  public ItemGalleryImageViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ItemGalleryImageViewModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ItemGalleryImageViewModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public ItemGalleryImageViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ItemGalleryImageViewModel_ id(CharSequence key1, CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public ItemGalleryImageViewModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public ItemGalleryImageViewModel_ layout(int layoutRes) {
    // Rejected for the same reason as getDefaultLayout: the view has no layout resource.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public ItemGalleryImageViewModel_ onBind(
      OnModelBoundListener<ItemGalleryImageViewModel_, ItemGalleryImageView> onModelBoundListener) {
    onMutation();
    // Stored without wrapping. handlePostBind invokes it after every bind.
    this.onModelBoundListener_epoxyGeneratedModel = onModelBoundListener;
    return this;
  }

  @Override
  public ItemGalleryImageViewModel_ onUnbind(
      OnModelUnboundListener<ItemGalleryImageViewModel_, ItemGalleryImageView> onModelUnboundListener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = onModelUnboundListener;
    return this;
  }

  @Override
  public ItemGalleryImageViewModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ItemGalleryImageViewModel_, ItemGalleryImageView> onModelVisibilityStateChangedListener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = onModelVisibilityStateChangedListener;
    return this;
  }

  @Override
  public ItemGalleryImageViewModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<ItemGalleryImageViewModel_, ItemGalleryImageView> onModelVisibilityChangedListener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = onModelVisibilityChangedListener;
    return this;
  }

  @Override
  public ItemGalleryImageViewModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder eih, final ItemGalleryImageView object,
      final int position) {
    // Runs before the bind for the given adapter position, and fails if any field changed between
    // addTo and now.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, ItemGalleryImageView object) {
    // The user callback receives this model and the view before EpoxyModel's own handling runs.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, ItemGalleryImageView object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void handlePostBind(final ItemGalleryImageView object, int position) {
    // The bound callback runs after the view already holds the new values. The validation that
    // follows catches a callback, or the bind itself, that changed the model.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public ItemGalleryImageViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public ItemGalleryImageViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ItemGalleryImageViewModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public void bind(ItemGalleryImageView object) {
    super.bind(object);
    object.imageListener(imageListener_OnClickListener);
    object.listener(listener_OnClickListener);
    object.setDarkMode(darkMode_Boolean);
    object.setImage(image_CharSequence);
  }

  @Override
  public void bind(ItemGalleryImageView object, EpoxyModel previousModel) {
    // A null previous model, or one of another class, cannot be compared field by field, so a full
    // bind runs instead.
    if (!(previousModel instanceof ItemGalleryImageViewModel_)) {
      bind(object);
      return;
    }
    ItemGalleryImageViewModel_ that = (ItemGalleryImageViewModel_) previousModel;
    // Calls super.bind rather than this.bind(object), so fields that did not change are not pushed
    // again.
    super.bind(object);
    // As in equals, only a switch between null and non-null triggers a reassignment of the
    // listener.
    if ((imageListener_OnClickListener == null) != (that.imageListener_OnClickListener == null)) {
      object.imageListener(imageListener_OnClickListener);
    }
    if ((listener_OnClickListener == null) != (that.listener_OnClickListener == null)) {
      object.listener(listener_OnClickListener);
    }
    // Example: a previous model with darkMode false and a new one with true leads to one
    // setDarkMode(true) call; if both are true, the call is skipped.
    if (darkMode_Boolean != that.darkMode_Boolean) {
      object.setDarkMode(darkMode_Boolean);
    }
    // The image is pushed only when its value differs, so rebinding with the same image string
    // makes no setImage call.
    if (image_CharSequence != null ? !image_CharSequence.equals(that.image_CharSequence) : that.image_CharSequence != null) {
      object.setImage(image_CharSequence);
    }
  }

  @Override
  public int getSpanSize(int spanCount, int position, int totalSpanCount) {
    // Returns the span count it is given, so in a grid the item occupies the whole row; with a
    // span count of 3 it takes all 3.
    return spanCount;
  }

  @Override
  public int getViewType() {
    return 0;
  }

  @Override
  public ItemGalleryImageView buildView(ViewGroup parent) {
    // The view is created with the parent's context, and WRAP_CONTENT margin params in both
    // directions let its content decide its size.
    ItemGalleryImageView view = new ItemGalleryImageView(parent.getContext());
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }
}
