/*
 * Describes one full-width row in an Epoxy list that holds an ItemTopCategory view. The setters
 * store a dark-mode flag, a PublishSubject of top-category lists and a callback, and bind copies
 * these onto the view. darkMode and observeTopCategoryData are required: their setters reject null
 * and mark bits that addTo checks once the model joins a controller. Every setter calls onMutation
 * first, and handlePreBind and handlePostBind check that the model did not change after it was
 * added. equals, hashCode and the diffing bind compare darkMode by value, but compare the subject,
 * the callback and the listeners only by whether they are set.
 */
package org.zenvevex.belrotro.explore.views.ui.adapter.item;

import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import io.reactivex.subjects.PublishSubject;

import java.util.BitSet;
import java.util.List;

import org.zenvevex.belrotro.explore.views.entities.ExploreTopCategoryViewEntity;
import org.zenvevex.belrotro.explore.views.ui.adapter.callback.TopCategoryCallback;

public class ItemTopCategoryModel_ extends EpoxyModel<ItemTopCategory>
    implements GeneratedModel<ItemTopCategory>, ItemTopCategoryModelBuilder {
  private OnModelBoundListener<ItemTopCategoryModel_, ItemTopCategory> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<ItemTopCategoryModel_, ItemTopCategory> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<ItemTopCategoryModel_, ItemTopCategory> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<ItemTopCategoryModel_, ItemTopCategory> onModelVisibilityChangedListener_epoxyGeneratedModel;
  /**
   * Bit 0 marks darkMode as set and bit 1 marks observeTopCategoryData as set. reset clears both,
   * so a reused model must get both values again before addTo.
   */
  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(3);
  private Boolean darkMode;

  private PublishSubject<List<ExploreTopCategoryViewEntity>> observeTopCategoryData;

  /**
   * Optional and not tracked in the BitSet, so addTo accepts a model that never set it, and bind
   * then passes null to the view.
   */
  private TopCategoryCallback topCategoryCallback = null;

  public TopCategoryCallback topCategoryCallback() {
    return topCategoryCallback;
  }

  @Override
  public ItemTopCategoryModel_ topCategoryCallback(TopCategoryCallback topCategoryCallback) {
    // onMutation runs before the field changes so that Epoxy can refuse a change to a model that
    // is already added to a controller.
    onMutation();
    this.topCategoryCallback = topCategoryCallback;
    return this;
  }

  public Boolean darkMode() {
    return darkMode;
  }

  @Override
  public ItemTopCategoryModel_ darkMode(Boolean darkMode) {
    // Null is rejected before the bit is set, so a set bit 0 always goes with a non-null value.
    if (darkMode == null) {
      throw new IllegalArgumentException("darkMode cannot be null");
    }
    assignedAttributes_epoxyGeneratedModel.set(0);
    onMutation();
    this.darkMode = darkMode;
    return this;
  }

  public PublishSubject<List<ExploreTopCategoryViewEntity>> observeTopCategoryData() {
    return observeTopCategoryData;
  }

  @Override
  public ItemTopCategoryModel_ observeTopCategoryData(
      PublishSubject<List<ExploreTopCategoryViewEntity>> observeTopCategoryData) {
    if (observeTopCategoryData == null) {
      throw new IllegalArgumentException("observeTopCategoryData cannot be null");
    }
    assignedAttributes_epoxyGeneratedModel.set(1);
    onMutation();
    this.observeTopCategoryData = observeTopCategoryData;
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // The check runs after the model has been added, so a missing value throws while the
    // controller builds its models. When both values are missing, the message names
    // observeTopCategoryData because bit 1 is checked first.
    if (!assignedAttributes_epoxyGeneratedModel.get(1)) {
      throw new IllegalStateException("A value is required for setObserveTopCategoryData");
    }
    if (!assignedAttributes_epoxyGeneratedModel.get(0)) {
      throw new IllegalStateException("A value is required for setDarkMode");
    }
  }

  @Override
  public ItemTopCategoryModel_ onBind(
      OnModelBoundListener<ItemTopCategoryModel_, ItemTopCategory> listener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * The bound listener runs after bind, and the check that follows catches a listener that changed
   * the model while it was being bound.
   */
  @Override
  public void handlePostBind(ItemTopCategory object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public ItemTopCategoryModel_ onUnbind(
      OnModelUnboundListener<ItemTopCategoryModel_, ItemTopCategory> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * Compares the model with the state recorded when it was added, which catches changes made
   * between adding and binding.
   */
  @Override
  public void handlePreBind(EpoxyViewHolder holder, ItemTopCategory object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public ItemTopCategoryModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ItemTopCategoryModel_, ItemTopCategory> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public ItemTopCategoryModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<ItemTopCategoryModel_, ItemTopCategory> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * The registered listener is told before the base class handles the change. The same order is
   * kept in onVisibilityStateChanged.
   */
  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, ItemTopCategory object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, ItemTopCategory object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  /**
   * No layout resource backs this view, so 0 is returned here. layout and getDefaultLayout both
   * refuse layout resources.
   */
  @Override
  public int getViewType() {
    return 0;
  }

  @Override
  public ItemTopCategory buildView(ViewGroup parent) {
    ItemTopCategory v = new ItemTopCategory(parent.getContext());
    // Width fills the parent and height wraps the content. Together with getSpanSize returning the
    // full span count, the row covers the whole width.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void bind(final ItemTopCategory object) {
    super.bind(object);
    object.topCategoryCallback(topCategoryCallback);
    object.setObserveTopCategoryData(observeTopCategoryData);
    object.setDarkMode(darkMode);
  }

  @Override
  public void bind(ItemTopCategory object, EpoxyModel previousModel) {
    // With no previous model of this class there is nothing to diff against, so every value is
    // pushed again.
    if (!(previousModel instanceof ItemTopCategoryModel_)) {
      bind(object);
      return;
    }
    ItemTopCategoryModel_ that = (ItemTopCategoryModel_) previousModel;
    super.bind(object);
    // Only nullness is compared. If the previous model had callback A and this one has callback B,
    // both are non-null, so no call is made and the view keeps A.
    if ((topCategoryCallback == null) != (that.topCategoryCallback == null)) {
      object.topCategoryCallback(topCategoryCallback);
    }
    if ((observeTopCategoryData == null) != (that.observeTopCategoryData == null)) {
      object.setObserveTopCategoryData(observeTopCategoryData);
    }
    // darkMode is compared by value. A previous false with a current true calls setDarkMode(true);
    // two true values skip the call.
    if (darkMode != null ? !darkMode.equals(that.darkMode) : that.darkMode != null) {
      object.setDarkMode(darkMode);
    }
  }

  @Override
  public ItemTopCategoryModel_ show() {
    super.show();
    return this;
  }

  @Override
  public ItemTopCategoryModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ItemTopCategoryModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public ItemTopCategoryModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ItemTopCategoryModel_ id(CharSequence key, long secondaryKey) {
    super.id(key, secondaryKey);
    return this;
  }

  @Override
  public ItemTopCategoryModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ItemTopCategoryModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public ItemTopCategoryModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public ItemTopCategoryModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ItemTopCategoryModel_ layout(int layoutRes) {
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public ItemTopCategoryModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  /**
   * Always takes the whole row. With totalSpanCount 4 the result is 4, whatever the position or
   * item count.
   */
  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    return totalSpanCount;
  }

  /**
   * Tells Epoxy to save the view's state when it is unbound and restore it on a later bind.
   */
  @Override
  public boolean shouldSaveViewState() {
    return true;
  }

  @Override
  public void unbind(ItemTopCategory object) {
    // The unbound listener is told after the base class unbinds. The callback is then removed from
    // the view so a recycled view stops using this model's callback.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
    object.topCategoryCallback(null);
  }

  @Override
  public ItemTopCategoryModel_ reset() {
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    // Clearing the bits makes addTo throw until darkMode and observeTopCategoryData are set again.
    assignedAttributes_epoxyGeneratedModel.clear();
    darkMode = null;
    observeTopCategoryData = null;
    topCategoryCallback = null;
    super.reset();
    return this;
  }

  @Override
  public String toString() {
    return "ItemTopCategoryModel_{"
        + "darkMode_Boolean=" + darkMode
        + ", observeTopCategoryData_PublishSubject=" + observeTopCategoryData
        + ", topCategoryCallback_TopCategoryCallback=" + topCategoryCallback
        + "}"
        + super.toString();
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ItemTopCategoryModel_)) return false;
    if (!super.equals(o)) return false;
    ItemTopCategoryModel_ that = (ItemTopCategoryModel_) o;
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
    if (darkMode != null ? !darkMode.equals(that.darkMode) : that.darkMode != null) {
      return false;
    }
    if ((observeTopCategoryData == null) != (that.observeTopCategoryData == null)) {
      return false;
    }
    if ((topCategoryCallback == null) != (that.topCategoryCallback == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Mirrors equals: each object held only by reference adds 1 when set and 0 when null, and
    // darkMode adds its own hash, 1231 for true and 1237 for false.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (darkMode != null ? darkMode.hashCode() : 0);
    result = 31 * result + (observeTopCategoryData != null ? 1 : 0);
    result = 31 * result + (topCategoryCallback != null ? 1 : 0);
    return result;
  }
}
