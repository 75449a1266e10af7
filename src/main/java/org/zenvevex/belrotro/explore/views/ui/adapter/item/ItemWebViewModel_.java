/*
 * Describes one full-width ItemWebView row for an Epoxy list, built in code rather than from a
 * layout resource. The row carries required text data and an optional OnItemClickListener<String>
 * for deep links. Setters call onMutation, record what was set and return this for chaining, and
 * addTo refuses the model if data was never set. bind pushes the listener and resolved text into
 * the view, the two-argument bind pushes only what differs from the previous model, and unbind
 * clears the listener. equals and hashCode compare data by value but listeners only by whether
 * they are null.
 */
package org.zenvevex.belrotro.explore.views.ui.adapter.item;

import android.content.Context;
import android.view.ViewGroup;

import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.StringAttributeData;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

import org.zenvevex.belrotro.explore.views.ui.adapter.callback.OnItemClickListener;

public class ItemWebViewModel_ extends EpoxyModel<ItemWebView>
    implements GeneratedModel<ItemWebView>, ItemWebViewModelBuilder {
  /**
   * Tracks which attributes have been assigned; only bit 0, for data, is set or checked in this
   * class.
   */
  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(2);

  private OnModelBoundListener<ItemWebViewModel_, ItemWebView> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<ItemWebViewModel_, ItemWebView> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<ItemWebViewModel_, ItemWebView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<ItemWebViewModel_, ItemWebView> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * Holds the text as a CharSequence, a string resource, a formatted resource or a plural
   * resource, and resolves it against a Context only when bound or read.
   */
  private StringAttributeData data_StringAttributeData = new StringAttributeData();

  /**
   * Stays null unless set, in which case bind hands the view a null listener.
   */
  private OnItemClickListener<String> deepLinkListener_OnItemClickListener = null;

  /**
   * Throws IllegalStateException when no data overload has been called since creation or the last
   * reset; the check runs after super.addTo and addWithDebugValidation.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);

    if (!assignedAttributes_epoxyGeneratedModel.get(0)) {
      throw new IllegalStateException("A value is required for setData");
    }
  }

  /**
   * Always takes the whole row: with 3 spans the result is 3 at every position.
   */
  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    return totalSpanCount;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof ItemWebViewModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    ItemWebViewModel_ that = (ItemWebViewModel_) o;
    // Each listener counts only by being present or absent, so two models holding different
    // non-null listeners still pass these checks.
    if ((onModelBoundListener_epoxyGeneratedModel == null)
        != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null)
        != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)
        != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null)
        != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    // Data is compared by value through StringAttributeData.equals, so two models resolving to the
    // same text source are equal here.
    if (data_StringAttributeData != null
        ? !data_StringAttributeData.equals(that.data_StringAttributeData) : that.data_StringAttributeData != null) {
      return false;
    }
    if ((deepLinkListener_OnItemClickListener == null) != (that.deepLinkListener_OnItemClickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Mirrors equals: each listener adds 1 or 0, keeping equal models on equal hash codes.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (data_StringAttributeData != null ? data_StringAttributeData.hashCode() : 0);
    result = 31 * result + (deepLinkListener_OnItemClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ItemWebViewModel_{"
        + "data_StringAttributeData=" + data_StringAttributeData
        + ", deepLinkListener_OnItemClickListener=" + deepLinkListener_OnItemClickListener
        + "}"
        + super.toString();
  }

  /**
   * The unbound listener runs first and sees the view with its deep link listener still attached;
   * it is then cleared so a recycled view drops this model's listener.
   */
  @Override
  public void unbind(ItemWebView object) {
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
    object.deepLinkListener(null);
  }

  /**
   * Width matches the parent and height wraps the content, which agrees with the full-width span
   * size.
   */
  @Override
  public ItemWebView buildView(ViewGroup parent) {
    ItemWebView v = new ItemWebView(parent.getContext());
    v.setLayoutParams(
        new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public ItemWebViewModel_ data(CharSequence data) {
    onMutation();
    assignedAttributes_epoxyGeneratedModel.set(0);
    if (data == null) {
      throw new IllegalArgumentException("data cannot be null");
    }
    data_StringAttributeData.setValue(data);
    return this;
  }

  @Override
  public ItemWebViewModel_ data(int res) {
    onMutation();
    assignedAttributes_epoxyGeneratedModel.set(0);
    data_StringAttributeData.setValue(res);
    return this;
  }

  @Override
  public ItemWebViewModel_ data(int res, Object... formatArgs) {
    onMutation();
    assignedAttributes_epoxyGeneratedModel.set(0);
    data_StringAttributeData.setValue(res, formatArgs);
    return this;
  }

  /**
   * quantity picks the plural form and formatArgs fill its placeholders when the text is resolved.
   */
  @Override
  public ItemWebViewModel_ dataQuantityRes(int pluralRes, int quantity,
      Object... formatArgs) {
    onMutation();
    assignedAttributes_epoxyGeneratedModel.set(0);
    data_StringAttributeData.setValue(pluralRes, quantity, formatArgs);
    return this;
  }

  /**
   * Resolves the stored value with the given Context, as bind does with the view's Context.
   */
  public CharSequence getData(Context context) {
    return data_StringAttributeData.toString(context);
  }

  @Override
  public ItemWebViewModel_ deepLinkListener(
      OnItemClickListener<String> deepLinkListener) {
    // Runs before the change so EpoxyModel can reject edits to a model already added to a
    // controller.
    onMutation();
    this.deepLinkListener_OnItemClickListener = deepLinkListener;
    return this;
  }

  /**
   * Getter overload with no arguments, returning the stored listener or null.
   */
  public OnItemClickListener<String> deepLinkListener(
      ) {
    return deepLinkListener_OnItemClickListener;
  }

  @Override
  public ItemWebViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ItemWebViewModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ItemWebViewModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public ItemWebViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ItemWebViewModel_ id(CharSequence key1, CharSequence... otherKeys) {
    super.id(key1, otherKeys);
    return this;
  }

  @Override
  public ItemWebViewModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public ItemWebViewModel_ onBind(
      OnModelBoundListener<ItemWebViewModel_, ItemWebView> listener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public ItemWebViewModel_ onUnbind(OnModelUnboundListener<ItemWebViewModel_, ItemWebView> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public ItemWebViewModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ItemWebViewModel_, ItemWebView> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public ItemWebViewModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<ItemWebViewModel_, ItemWebView> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * Always throws, like getDefaultLayout, because the view comes from buildView.
   */
  @Override
  public ItemWebViewModel_ layout(int layoutRes) {
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public ItemWebViewModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public int getViewType() {
    return 0;
  }

  @Override
  public ItemWebViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ItemWebViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public ItemWebViewModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public void handlePostBind(final ItemWebView object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, ItemWebView object, final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, ItemWebView object) {
    // The model's own listener is called before the base class handles the visibility change.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, ItemWebView object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  /**
   * Data gets a fresh StringAttributeData and bit 0 is cleared, so a reused model must have data set again before
   * addTo accepts it.
   */
  @Override
  public ItemWebViewModel_ reset() {
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    assignedAttributes_epoxyGeneratedModel.clear();
    data_StringAttributeData = new StringAttributeData();
    deepLinkListener_OnItemClickListener = null;
    super.reset();
    return this;
  }

  @Override
  public void bind(ItemWebView object, EpoxyModel previousModel) {
    if (!(previousModel instanceof ItemWebViewModel_)) {
      bind(object);
      return;
    }
    ItemWebViewModel_ that = (ItemWebViewModel_) previousModel;
    super.bind(object);
    // The listener is re-set only when it goes from null to non-null or back.
    if ((deepLinkListener_OnItemClickListener == null) != (that.deepLinkListener_OnItemClickListener == null)) {
      object.deepLinkListener(deepLinkListener_OnItemClickListener);
    }
    if (data_StringAttributeData != null
        ? !data_StringAttributeData.equals(that.data_StringAttributeData) : that.data_StringAttributeData != null) {
      // Text is re-resolved and pushed only when the stored data differs from the previous
      // model's.
      object.setData(data_StringAttributeData.toString(object.getContext()));
    }
  }

  @Override
  public void bind(ItemWebView object) {
    super.bind(object);
    object.deepLinkListener(deepLinkListener_OnItemClickListener);
    object.setData(data_StringAttributeData.toString(object.getContext()));
  }
}
