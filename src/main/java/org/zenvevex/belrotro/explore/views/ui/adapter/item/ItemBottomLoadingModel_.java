/*
 * Describes a full-width ItemBottomLoading row for an Epoxy list, built in code rather than
 * inflated from a layout resource. The model's own state is four optional listener fields. Each
 * setter calls onMutation before it stores the listener. Binding runs handlePreBind, then bind,
 * then handlePostBind, with a state check before and after the bind. Unbind and visibility events
 * are passed on to whichever listeners are set. equals and hashCode check only whether each
 * listener is present, never which one it is.
 */
package org.zenvevex.belrotro.explore.views.ui.adapter.item;

import android.view.ViewGroup;

import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class ItemBottomLoadingModel_ extends EpoxyModel<ItemBottomLoading>
    implements GeneratedModel<ItemBottomLoading>, ItemBottomLoadingModelBuilder {
  /**
   * Null means no callback; when set, it runs from handlePostBind after every bind of this model.
   */
  private OnModelBoundListener<ItemBottomLoadingModel_, ItemBottomLoading> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<ItemBottomLoadingModel_, ItemBottomLoading> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<ItemBottomLoadingModel_, ItemBottomLoading> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<ItemBottomLoadingModel_, ItemBottomLoading> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Registering through addWithDebugValidation after the base addTo gives the later
    // validateStateHasNotChangedSinceAdded calls a point to compare against.
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof ItemBottomLoadingModel_)) return false;
    if (!super.equals(o)) return false;
    ItemBottomLoadingModel_ that = (ItemBottomLoadingModel_) o;
    // Only presence is compared, so two models holding different non-null bound listeners count as
    // equal, and swapping one lambda for another does not make the two models differ.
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
    return true;
  }

  @Override
  public int getDefaultLayout() {
    // This model cannot supply a layout id because buildView creates the view directly, so asking
    // for one fails immediately instead of returning a wrong id.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Adding 1 or 0 mirrors the presence-only test in equals, which keeps equal models at equal
    // hashes; for example, with a base hash h and only the bound listener set, the result is
    // ((31h+1)*31)*31*31.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ItemBottomLoadingModel_{"
        + "}"
        + super.toString();
  }

  @Override
  public void handlePostBind(ItemBottomLoading object, int position) {
    // The listener runs before the validation below, so a listener that changes this model during
    // the bind is caught by that check.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public ItemBottomLoading buildView(ViewGroup parent) {
    ItemBottomLoading v = new ItemBottomLoading(parent.getContext());
    // Full width and content height make the loading row span the whole list no matter what it
    // wraps.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, ItemBottomLoading object, int position) {
    // Fails if any setter changed the model after it was added to the controller but before this
    // bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public ItemBottomLoadingModel_ onBind(
      OnModelBoundListener<ItemBottomLoadingModel_, ItemBottomLoading> listener) {
    // onMutation must come before the assignment so that a change to an already added model is
    // reported before it takes effect.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public ItemBottomLoadingModel_ onUnbind(
      OnModelUnboundListener<ItemBottomLoadingModel_, ItemBottomLoading> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public ItemBottomLoadingModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ItemBottomLoadingModel_, ItemBottomLoading> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public ItemBottomLoadingModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<ItemBottomLoadingModel_, ItemBottomLoading> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(ItemBottomLoading object) {
    // The base unbind runs before the unbound listener, so the listener sees the view after the
    // base class has handled it.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public ItemBottomLoadingModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public void bind(ItemBottomLoading object) {
    super.bind(object);
  }

  @Override
  public void bind(ItemBottomLoading object, EpoxyModel previousModel) {
    // A previous model of another type cannot be compared, so a full bind is done; with the same
    // type there are no properties to diff, so the same base bind runs either way.
    if (!(previousModel instanceof ItemBottomLoadingModel_)) {
      bind(object);
      return;
    }
    ItemBottomLoadingModel_ that = (ItemBottomLoadingModel_) previousModel;
    super.bind(object);
  }

  @Override
  public ItemBottomLoadingModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // The row always fills a whole line of a grid; with totalSpanCount 3 it returns 3, whatever
    // the position or item count.
    return totalSpanCount;
  }

  @Override
  public ItemBottomLoadingModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ItemBottomLoadingModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public ItemBottomLoadingModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ItemBottomLoadingModel_ id(CharSequence key1, CharSequence... key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public ItemBottomLoadingModel_ id(CharSequence key1, long id) {
    super.id(key1, id);
    return this;
  }

  @Override
  public int getViewType() {
    // A constant stands in for a view type derived from a layout id, which this model cannot
    // provide.
    return 0;
  }

  @Override
  public ItemBottomLoadingModel_ layout(int layoutRes) {
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public ItemBottomLoadingModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ItemBottomLoadingModel_ show() {
    super.show();
    return this;
  }

  @Override
  public ItemBottomLoadingModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public ItemBottomLoadingModel_ reset() {
    // Every listener is cleared before the base reset, so a reused model keeps no callbacks from
    // its earlier use.
    this.onModelBoundListener_epoxyGeneratedModel = null;
    this.onModelUnboundListener_epoxyGeneratedModel = null;
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.reset();
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, ItemBottomLoading object) {
    // The custom listener is told first, then the base handling runs with the same measurements.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, ItemBottomLoading object) {
    // As with the visibility change above, the listener sees the new state before the base class
    // handles it.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }
}
