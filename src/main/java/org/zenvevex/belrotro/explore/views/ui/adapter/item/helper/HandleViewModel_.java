/*
 * Describes one full-width HandleView row for an Epoxy list: buildView creates the view in code,
 * the listener setters store up to four optional callbacks, and the bind, unbind and visibility
 * hooks forward to whichever are set. Setters call onMutation first, addTo records the model's
 * state once it joins a controller, and both bind hooks recheck that state, so listeners must be
 * set before the model is added. Equality and hashing look only at whether each listener is
 * present.
 */
package org.zenvevex.belrotro.explore.views.ui.adapter.item.helper;

import android.view.ViewGroup;

import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class HandleViewModel_ extends EpoxyModel<HandleView>
    implements GeneratedModel<HandleView>, HandleViewModelBuilder {
  /**
   * Null until set, and null means the matching callback is skipped; equals and hashCode count
   * these fields only by presence.
   */
  private OnModelBoundListener<HandleViewModel_, HandleView> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<HandleViewModel_, HandleView> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<HandleViewModel_, HandleView> onModelVisibilityChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<HandleViewModel_, HandleView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Comes after super.addTo, so the state kept for later validation is taken once the model is
    // already in the controller.
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof HandleViewModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    HandleViewModel_ that = (HandleViewModel_) o;
    // Only null-ness is compared, so two models holding different non-null bound listeners still
    // count as equal and swapping one lambda for another does not mark the row as changed.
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
    // There is no layout resource to return, because the view is built in buildView.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public int hashCode() {
    // Each listener adds 0 or 1; with only the bound listener set the result is 31^4 times the
    // super hash plus 29791 (31^3), so turning a listener on or off changes the hash.
    int _result = super.hashCode();
    _result = 31 * _result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    return _result;
  }

  @Override
  public String toString() {
    return "HandleViewModel_{}" + super.toString();
  }

  @Override
  public HandleView buildView(ViewGroup parent) {
    // The view takes the parent's context, spans the parent's width and wraps its height.
    HandleView v = new HandleView(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void handlePostBind(HandleView object, int position) {
    // The bound listener runs before the check below, so a listener that alters this model during
    // bind is reported.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, HandleView object, int position) {
    // Fails when a setter ran after addTo, for example onBind called on a model that is already in
    // the controller.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public HandleViewModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public HandleViewModel_ layout(int layoutRes) {
    // Any layout id is refused since views come from buildView.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public HandleViewModel_ onBind(
      OnModelBoundListener<HandleViewModel_, HandleView> listener) {
    // onMutation comes before the assignment so that changing a model already added to a
    // controller is caught.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public HandleViewModel_ onUnbind(
      OnModelUnboundListener<HandleViewModel_, HandleView> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public HandleViewModel_ reset() {
    // Listeners are cleared before super.reset clears the base state, leaving the model ready to
    // be set up again.
    this.onModelBoundListener_epoxyGeneratedModel = null;
    this.onModelUnboundListener_epoxyGeneratedModel = null;
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.reset();
    return this;
  }

  @Override
  public void unbind(HandleView object) {
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public void bind(HandleView object) {
    super.bind(object);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, HandleView view) {
    // The listener gets the visible percentages and pixel sizes before the base implementation
    // sees them.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, HandleView view) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, view, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, view);
  }

  @Override
  public HandleViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public HandleViewModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public void bind(final HandleView view, EpoxyModel previousModel) {
    // With no earlier HandleViewModel_ to compare against, a previous model of another type leads
    // to a plain full bind.
    if (!(previousModel instanceof HandleViewModel_)) {
      bind(view);
      return;
    }
    HandleViewModel_ that = (HandleViewModel_)previousModel;
    super.bind(view);
  }

  @Override
  public HandleViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public HandleViewModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<HandleViewModel_, HandleView> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public HandleViewModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<HandleViewModel_, HandleView> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public HandleViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public HandleViewModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public HandleViewModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public HandleViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public HandleViewModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public HandleViewModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public int getViewType() {
    // Zero means no fixed view type, which fits a model that has no layout resource.
    return 0;
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Returns the whole count, e.g. 4 when the grid has 4 spans, so the row takes the full grid
    // width.
    return totalSpanCount;
  }
}
