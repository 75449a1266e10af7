/*
 * Describes one full-width list row backed by an ItemAddExperience view that it builds in code,
 * holding a required dark-mode flag, title and subtitle text, an AddExperienceCallback and
 * optional lifecycle listeners. Callers chain its setters, each of which returns this, and must
 * call darkMode before addTo, which throws otherwise. On a first bind every value is pushed to the
 * view. On a rebind against an earlier model of the same class, only the values that differ are
 * pushed. Listeners and the callback count toward equals and hashCode only by whether they are
 * set, so two models that hold different non-null listeners still compare equal.
 */
package org.zenvevex.belrotro.explore.views.ui.adapter.item;

import android.content.Context;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.StringAttributeData;

import java.util.BitSet;

import org.zenvevex.belrotro.explore.views.ui.adapter.callback.AddExperienceCallback;

public class ItemAddExperienceModel_ extends EpoxyModel<ItemAddExperience> implements GeneratedModel<ItemAddExperience>, ItemAddExperienceModelBuilder {
  private OnModelBoundListener<ItemAddExperienceModel_, ItemAddExperience> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<ItemAddExperienceModel_, ItemAddExperience> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<ItemAddExperienceModel_, ItemAddExperience> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<ItemAddExperienceModel_, ItemAddExperience> onModelVisibilityChangedListener_epoxyGeneratedModel;
  /**
   * Only bit 0 is read or written here: darkMode sets it, addTo checks it, and reset clears it.
   */
  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(4);
  private Boolean darkMode_Boolean;
  /**
   * Title and subtitle hold either a literal CharSequence or a string or plural resource with
   * format arguments, and become text only when a Context is supplied at bind time or in the
   * getters below.
   */
  private StringAttributeData titleTextView_StringAttributeData = new StringAttributeData(null);
  private StringAttributeData subtitleTextView_StringAttributeData = new StringAttributeData(null);
  private AddExperienceCallback addPhotoListener_AddExperienceCallback = null;

  public ItemAddExperienceModel_() {
    super();
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    if(!assignedAttributes_epoxyGeneratedModel.get(0)) {
      throw new IllegalStateException("A value is required for setDarkMode");
    }
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof ItemAddExperienceModel_)) return false;
    if (!super.equals(o)) return false;
    ItemAddExperienceModel_ that = (ItemAddExperienceModel_) o;
    // Listeners are compared only by null-ness: one model with bound listener A and another with
    // bound listener B pass this check, while a model with no listener fails it against either.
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
    if (darkMode_Boolean != null ? !darkMode_Boolean.equals(that.darkMode_Boolean) : that.darkMode_Boolean != null) {
      return false;
    }
    if (titleTextView_StringAttributeData != null ? !titleTextView_StringAttributeData.equals(that.titleTextView_StringAttributeData) : that.titleTextView_StringAttributeData != null) {
      return false;
    }
    if (subtitleTextView_StringAttributeData != null ? !subtitleTextView_StringAttributeData.equals(that.subtitleTextView_StringAttributeData) : that.subtitleTextView_StringAttributeData != null) {
      return false;
    }
    if ((addPhotoListener_AddExperienceCallback == null) != (that.addPhotoListener_AddExperienceCallback == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int getDefaultLayout() {
    // There is no layout resource, since buildView creates the view directly.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  /**
   * Resolves the stored value against the given Context, so a resource id set through
   * subtitleTextView(int) comes back as its resolved text.
   */
  public CharSequence getSubtitleTextView(Context context) {
    return subtitleTextView_StringAttributeData.toString(context);
  }

  public CharSequence getTitleTextView(Context context) {
    return titleTextView_StringAttributeData.toString(context);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each listener adds 1 when it is set and 0 when it is not, which matches the null-only
    // comparison in equals so that equal models hash alike; with only onBind set, this step adds 1
    // before the later multiplications by 31.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (darkMode_Boolean != null ? darkMode_Boolean.hashCode() : 0);
    result = 31 * result + (titleTextView_StringAttributeData != null ? titleTextView_StringAttributeData.hashCode() : 0);
    result = 31 * result + (subtitleTextView_StringAttributeData != null ? subtitleTextView_StringAttributeData.hashCode() : 0);
    result = 31 * result + (addPhotoListener_AddExperienceCallback != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ItemAddExperienceModel_{" +
        "darkMode_Boolean=" + darkMode_Boolean +
        ", titleTextView_StringAttributeData=" + titleTextView_StringAttributeData +
        ", subtitleTextView_StringAttributeData=" + subtitleTextView_StringAttributeData +
        ", addPhotoListener_AddExperienceCallback=" + addPhotoListener_AddExperienceCallback +
        "}" + super.toString();
  }

  @Override
  public int getSpanSize(int spanCount, int position, int itemCount) {
    // Spans the whole row whatever the grid size, so with spanCount 3 it returns 3.
    return spanCount;
  }

  @Override
  public int getViewType() {
    return 0;
  }

  @Override
  public ItemAddExperienceModel_ addPhotoListener(AddExperienceCallback addPhotoListener) {
    // onMutation runs before every field change so the base model can detect edits made after the
    // model was added to a controller.
    onMutation();
    this.addPhotoListener_AddExperienceCallback = addPhotoListener;
    return this;
  }

  public AddExperienceCallback addPhotoListener() {
    return this.addPhotoListener_AddExperienceCallback;
  }

  @Override
  public ItemAddExperience buildView(ViewGroup parent) {
    ItemAddExperience v = new ItemAddExperience(parent.getContext());
    // Width fills the parent and height wraps the content, which gives the row its full-width
    // shape.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public ItemAddExperienceModel_ darkMode(Boolean darkMode) {
    // Null is rejected before the bit is set, so a failed call leaves the model still marked as
    // missing darkMode.
    if (darkMode == null) {
      throw new IllegalArgumentException("darkMode cannot be null");
    }
    assignedAttributes_epoxyGeneratedModel.set(0);
    onMutation();
    this.darkMode_Boolean = darkMode;
    return this;
  }

  public Boolean darkMode() {
    return darkMode_Boolean;
  }

  @Override
  public void handlePostBind(final ItemAddExperience object, int position) {
    // The bound listener runs before the check, so a listener that changes this model during bind
    // is reported.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, final ItemAddExperience object,
      int position) {
    // Catches any setter called between addTo and the start of binding.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public ItemAddExperienceModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public ItemAddExperienceModel_ layout(int layoutRes) {
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public ItemAddExperienceModel_ onBind(
      OnModelBoundListener<ItemAddExperienceModel_, ItemAddExperience> listener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public ItemAddExperienceModel_ onUnbind(
      OnModelUnboundListener<ItemAddExperienceModel_, ItemAddExperience> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public ItemAddExperienceModel_ reset() {
    // Clears every listener, the darkMode bit and all values, and replaces the text holders with
    // new empty StringAttributeData objects, so the model afterwards behaves as if it had just
    // been constructed.
    this.onModelBoundListener_epoxyGeneratedModel = null;
    this.onModelUnboundListener_epoxyGeneratedModel = null;
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    assignedAttributes_epoxyGeneratedModel.clear();
    this.darkMode_Boolean = null;
    titleTextView_StringAttributeData = new StringAttributeData(null);
    subtitleTextView_StringAttributeData = new StringAttributeData(null);
    this.addPhotoListener_AddExperienceCallback = null;
    super.reset();
    return this;
  }

  @Override
  public ItemAddExperienceModel_ subtitleTextViewQuantityRes(int pluralRes,
      int quantity, Object... formatArgs) {
    onMutation();
    this.subtitleTextView_StringAttributeData.setValue(pluralRes, quantity, formatArgs);
    return this;
  }

  @Override
  public ItemAddExperienceModel_ titleTextViewQuantityRes(int pluralRes, int quantity,
      Object... formatArgs) {
    onMutation();
    this.titleTextView_StringAttributeData.setValue(pluralRes, quantity, formatArgs);
    return this;
  }

  @Override
  public void unbind(ItemAddExperience object) {
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
    // Removing the callback from the view stops a recycled view from calling back into a model it
    // no longer shows.
    object.addPhotoListener(null);
  }

  @Override
  public void bind(final ItemAddExperience object) {
    super.bind(object);
    // The full bind resolves both texts with the view's own Context and then pushes all four
    // values, including a null callback.
    object.setSubtitleTextView(subtitleTextView_StringAttributeData.toString(object.getContext()));
    object.addPhotoListener(addPhotoListener_AddExperienceCallback);
    object.setDarkMode(darkMode_Boolean);
    object.setTitleTextView(titleTextView_StringAttributeData.toString(object.getContext()));
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, ItemAddExperience object) {
    // The model's own listener is notified before the base class handles the visibility change;
    // the same order holds for the state callback below.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, ItemAddExperience object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public ItemAddExperienceModel_ show() {
    super.show();
    return this;
  }

  @Override
  public ItemAddExperienceModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public ItemAddExperienceModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ItemAddExperienceModel_ subtitleTextView(CharSequence subtitleTextView) {
    onMutation();
    this.subtitleTextView_StringAttributeData.setValue(subtitleTextView);
    return this;
  }

  @Override
  public ItemAddExperienceModel_ titleTextView(CharSequence titleTextView) {
    onMutation();
    this.titleTextView_StringAttributeData.setValue(titleTextView);
    return this;
  }

  @Override
  public ItemAddExperienceModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<ItemAddExperienceModel_, ItemAddExperience> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public ItemAddExperienceModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ItemAddExperienceModel_, ItemAddExperience> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public ItemAddExperienceModel_ subtitleTextView(int stringRes) {
    onMutation();
    this.subtitleTextView_StringAttributeData.setValue(stringRes);
    return this;
  }

  @Override
  public ItemAddExperienceModel_ titleTextView(int stringRes) {
    onMutation();
    this.titleTextView_StringAttributeData.setValue(stringRes);
    return this;
  }

  @Override
  public void bind(final ItemAddExperience object, EpoxyModel previousModel) {
    // A previous model of another class, or a null one, gives no basis for a comparison, so the
    // full bind runs instead.
    if (!(previousModel instanceof ItemAddExperienceModel_)) {
      bind(object);
      return;
    }
    ItemAddExperienceModel_ that = (ItemAddExperienceModel_) previousModel;
    super.bind(object);
    if (subtitleTextView_StringAttributeData != null ? !subtitleTextView_StringAttributeData.equals(that.subtitleTextView_StringAttributeData) : that.subtitleTextView_StringAttributeData != null) {
      object.setSubtitleTextView(subtitleTextView_StringAttributeData.toString(object.getContext()));
    }
    // As in equals, the callback is pushed again only when it changes between set and unset.
    if ((addPhotoListener_AddExperienceCallback == null) != (that.addPhotoListener_AddExperienceCallback == null)) {
      object.addPhotoListener(addPhotoListener_AddExperienceCallback);
    }
    // darkMode is compared by value, so changing true to false calls setDarkMode while an
    // unchanged flag leaves the view alone.
    if (darkMode_Boolean != null ? !darkMode_Boolean.equals(that.darkMode_Boolean) : that.darkMode_Boolean != null) {
      object.setDarkMode(darkMode_Boolean);
    }
    if (titleTextView_StringAttributeData != null ? !titleTextView_StringAttributeData.equals(that.titleTextView_StringAttributeData) : that.titleTextView_StringAttributeData != null) {
      object.setTitleTextView(titleTextView_StringAttributeData.toString(object.getContext()));
    }
  }

  @Override
  public ItemAddExperienceModel_ subtitleTextView(int stringRes, Object... formatArgs) {
    onMutation();
    this.subtitleTextView_StringAttributeData.setValue(stringRes, formatArgs);
    return this;
  }

  @Override
  public ItemAddExperienceModel_ titleTextView(int stringRes, Object... formatArgs) {
    onMutation();
    this.titleTextView_StringAttributeData.setValue(stringRes, formatArgs);
    return this;
  }

  @Override
  public ItemAddExperienceModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ItemAddExperienceModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ItemAddExperienceModel_ id(long idPart1, long idPart2) {
    super.id(idPart1, idPart2);
    return this;
  }

  @Override
  public ItemAddExperienceModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ItemAddExperienceModel_ id(CharSequence key1, CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public ItemAddExperienceModel_ id(CharSequence key, long secondaryKey) {
    super.id(key, secondaryKey);
    return this;
  }
}
