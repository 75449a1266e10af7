/*
 * Holds the state of one "show more" list item: a dark-mode flag, a click listener and four
 * optional lifecycle listeners, each set through a chained setter that returns this model.
 * buildView creates a ShowMore in code, and bind pushes the stored listener and flag onto it.
 * unbind hands the view a null listener again. equals and hashCode compare the flag by value but
 * every listener only by whether it is set. Every setter calls onMutation first, and the pre- and
 * post-bind hooks check that the state bound is still the state recorded when the model was added.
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

public class ShowMoreModel_ extends EpoxyModel<ShowMore>
    implements GeneratedModel<ShowMore>, ShowMoreModelBuilder {
  /**
   * The lifecycle listeners stay null until their setters run, and each callback site checks for
   * null, so an unset listener is simply skipped.
   */
  private OnModelBoundListener<ShowMoreModel_, ShowMore> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<ShowMoreModel_, ShowMore> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<ShowMoreModel_, ShowMore> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<ShowMoreModel_, ShowMore> onModelVisibilityChangedListener_epoxyGeneratedModel;
  private boolean darkMode_Boolean = false;

  /**
   * Both listener overloads write this one field, so whichever was called last wins.
   */
  private View.OnClickListener listener_OnClickListener = null;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ShowMoreModel_)) return false;
    // The base model's own equality must pass before the fields declared here are compared.
    if (!super.equals(o)) return false;
    ShowMoreModel_ that = (ShowMoreModel_) o;
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) return false;
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) return false;
    if (darkMode_Boolean != that.darkMode_Boolean) return false;
    // Only the presence of the click listener counts here, matching hashCode, so equal models
    // always hash alike.
    if ((listener_OnClickListener == null) != (that.listener_OnClickListener == null)) return false;
    return true;
  }

  @Override
  public int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public int hashCode() {
    // Each field is folded in with a multiply-by-31 step, and a set listener adds 1. Example: base
    // hash h, no lifecycle listeners, dark mode on and a click listener give
    // (((((h*31)*31)*31)*31)*31+1)*31+1.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (darkMode_Boolean ? 1 : 0);
    result = 31 * result + (listener_OnClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ShowMoreModel_{" +
        "darkMode_Boolean=" + darkMode_Boolean +
        ", listener_OnClickListener=" + listener_OnClickListener +
        "}" + super.toString();
  }

  @Override
  public ShowMore buildView(ViewGroup parent) {
    // Width wraps the view's content while height matches the parent.
    ShowMore v = new ShowMore(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    return v;
  }

  @Override
  public ShowMoreModel_ darkMode(boolean darkMode_Boolean) {
    // onMutation is called before the field is written, so the library checks the change before it
    // takes effect.
    onMutation();
    this.darkMode_Boolean = darkMode_Boolean;
    return this;
  }

  @Override
  public void handlePostBind(final ShowMore object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }

    // Runs after the bound listener, so a listener that changes this model during binding fails
    // this check.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, final ShowMore object, int position) {
    // Catches changes made after the model was added but before its view is bound.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public ShowMoreModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public ShowMoreModel_ layout(int layoutRes) {
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public ShowMoreModel_ onBind(OnModelBoundListener<ShowMoreModel_, ShowMore> listener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public ShowMoreModel_ onUnbind(OnModelUnboundListener<ShowMoreModel_, ShowMore> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public ShowMoreModel_ reset() {
    this.onModelBoundListener_epoxyGeneratedModel = null;
    this.onModelUnboundListener_epoxyGeneratedModel = null;
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    this.darkMode_Boolean = false;
    this.listener_OnClickListener = null;
    super.reset();
    return this;
  }

  @Override
  public void unbind(final ShowMore object) {
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
    // Runs after the unbound callback, so the view does not carry this model's listener into its
    // next bind.
    object.listener(null);
  }

  @Override
  public void bind(final ShowMore object) {
    super.bind(object);
    object.listener(listener_OnClickListener);
    object.setDarkMode(darkMode_Boolean);
  }

  @Override
  public ShowMoreModel_ listener(
      OnModelClickListener<ShowMoreModel_, ShowMore> listener) {
    onMutation();
    // A null listener clears the click listener. A non-null one is wrapped in WrappedEpoxyModelClickListener and stored as a
    // View.OnClickListener.
    if (listener == null) {
      this.listener_OnClickListener = null;
    } else {
      this.listener_OnClickListener = new WrappedEpoxyModelClickListener<>(listener);
    }
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, ShowMore object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, ShowMore object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public ShowMoreModel_ show() {
    super.show();
    return this;
  }

  @Override
  public ShowMoreModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  public boolean darkMode() {
    return darkMode_Boolean;
  }

  @Override
  public ShowMoreModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public void bind(final ShowMore object, EpoxyModel previousModel) {
    if (!(previousModel instanceof ShowMoreModel_)) {
      bind(object);
      return;
    }
    ShowMoreModel_ that = (ShowMoreModel_) previousModel;
    super.bind(object);
    // The listener is compared by presence only, so going from one non-null listener to another
    // skips this call.
    if ((listener_OnClickListener != null) != (that.listener_OnClickListener != null)) {
            object.listener(listener_OnClickListener);
    }
    // Example: previous false and current true, so setDarkMode(true) runs; equal flags skip the
    // call.
    if (darkMode_Boolean != that.darkMode_Boolean) {
      object.setDarkMode(darkMode_Boolean);
    }
  }

  /**
   * Stores the listener unwrapped, unlike the other overload; null clears it.
   */
  @Override
  public ShowMoreModel_ listener(View.OnClickListener listener) {
    onMutation();
    this.listener_OnClickListener = listener;
    return this;
  }

  @Override
  public ShowMoreModel_ onVisibilityChanged(OnModelVisibilityChangedListener<ShowMoreModel_, ShowMore> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public ShowMoreModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ShowMoreModel_, ShowMore> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  public View.OnClickListener listener() {
    return listener_OnClickListener;
  }

  @Override
  public ShowMoreModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ShowMoreModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ShowMoreModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public ShowMoreModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ShowMoreModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public ShowMoreModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public int getSpanSize(int spanCount, int position, int itemCount) {
    return spanCount;
  }

  @Override
  public int getViewType() {
    return 0;
  }
}
