/*
 * Epoxy model that configures and binds a ContainerCarousel, which buildView creates in code
 * rather than from a layout resource. Fluent setters store values in fields, call onMutation, and
 * mark which attributes were set in a BitSet. The padding setters exclude one another, as do
 * numViewsToShowOnScreen and initialPrefetchItemCount, so the last call in each group wins. addTo
 * refuses a model without models; bind pushes every value onto the view, while bind with a
 * previous model pushes only what differs, choosing within each group by the bits. equals and
 * hashCode compare listeners by presence only and all other values by content.
 */
package org.zenvevex.belrotro.explore.views.ui.adapter.container;

import android.view.ViewGroup;

import com.airbnb.epoxy.Carousel;

import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;
import java.util.List;

/**
 * Epoxy model for {@link ContainerCarousel}.
 * <p>
 * The returned model can be configured and added to a list.
 * <p>
 *  A carousel of epoxy models
 */
public class ContainerCarouselModel_ extends EpoxyModel<ContainerCarousel> implements GeneratedModel<ContainerCarousel>, ContainerCarouselModelBuilder {
  /**
   * Optional callbacks; equals and hashCode check only whether each is set, so replacing one
   * non-null listener with another does not make two models differ.
   */
  private OnModelBoundListener<ContainerCarouselModel_, ContainerCarousel> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<ContainerCarouselModel_, ContainerCarousel> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<ContainerCarouselModel_, ContainerCarousel> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<ContainerCarouselModel_, ContainerCarousel> onModelVisibilityChangedListener_epoxyGeneratedModel;
  /**
   * One bit per assigned attribute: 0 paddingSideDp, 2 numViewsToShowOnScreen, 3
   * initialPrefetchItemCount, 4 paddingRes, 5 paddingDp, 6 padding, 7 models; bind reads these to
   * decide which setter reaches the view.
   */
  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(8);
  /**
   * -1 is what bind passes when no padding setter was called, and
   * ContainerCarousel.setPaddingSideDp turns it into the default item spacing.
   */
  private int paddingSideDp_Int = -1;
  private boolean hasFixedSize_Boolean = false;
  private float numViewsToShowOnScreen_Float = 0.0F;
  private int initialPrefetchItemCount_Int = 0;
  private int paddingRes_Int = 0;
  private int paddingDp_Int = -1;
  private Carousel.Padding padding_Padding = null;

  /**
   * Stays null until models() is called; addTo rejects the model while it is unset.
   */
  private List<? extends EpoxyModel<?>> models_List;

  public ContainerCarouselModel_() {
    super();
  }

  @Override
  public void addTo(EpoxyController controller) {
    // The base addTo and the debug validation run first; only then is bit 7 checked, throwing
    // IllegalStateException if models was never set.
    super.addTo(controller);
    addWithDebugValidation(controller);
    if (!assignedAttributes_epoxyGeneratedModel.get(7)) {
      throw new IllegalStateException("A value is required for setModels");
    }
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ContainerCarouselModel_)) return false;
    // Base fields such as the id are compared first by EpoxyModel.equals; only then are this
    // model's own attributes checked.
    if (!super.equals(o)) return false;
    ContainerCarouselModel_ that = (ContainerCarouselModel_) o;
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
    if (paddingSideDp_Int != that.paddingSideDp_Int) {
      return false;
    }
    if (hasFixedSize_Boolean != that.hasFixedSize_Boolean) {
      return false;
    }
    // Float.compare treats NaN as equal to itself and tells 0.0 from -0.0, unlike ==.
    if (Float.compare(that.numViewsToShowOnScreen_Float, numViewsToShowOnScreen_Float) != 0) {
      return false;
    }
    if (initialPrefetchItemCount_Int != that.initialPrefetchItemCount_Int) {
      return false;
    }
    if (paddingRes_Int != that.paddingRes_Int) {
      return false;
    }
    if (paddingDp_Int != that.paddingDp_Int) {
      return false;
    }
    if (padding_Padding != null ? !padding_Padding.equals(that.padding_Padding) : that.padding_Padding != null) {
      return false;
    }
    // Lists are compared with List.equals, so two distinct lists holding equal models in the same
    // order count as equal.
    if (models_List != null ? !models_List.equals(that.models_List) : that.models_List != null) {
      return false;
    }
    return true;
  }

  @Override
  public int getDefaultLayout() {
    // The view comes from buildView, so there is no layout resource to return.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Listeners add only 1 or 0, matching equals, which looks only at whether each is set.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + paddingSideDp_Int;
    result = 31 * result + (hasFixedSize_Boolean ? 1 : 0);
    // +0.0 and -0.0 both hash to 0 because != sees them as equal; equals still separates them
    // through Float.compare, which the hash contract allows.
    result = 31 * result + (numViewsToShowOnScreen_Float != +0.0f ? Float.floatToIntBits(numViewsToShowOnScreen_Float) : 0);
    result = 31 * result + initialPrefetchItemCount_Int;
    result = 31 * result + paddingRes_Int;
    result = 31 * result + paddingDp_Int;
    result = 31 * result + (padding_Padding != null ? padding_Padding.hashCode() : 0);
    result = 31 * result + (models_List != null ? models_List.hashCode() : 0);
    return result;
  }

  public int initialPrefetchItemCountInt() {
    return initialPrefetchItemCount_Int;
  }

  public float numViewsToShowOnScreenFloat() {
    return numViewsToShowOnScreen_Float;
  }

  public int paddingDpInt() {
    return paddingDp_Int;
  }

  public Carousel.Padding paddingPadding() {
    return padding_Padding;
  }

  public int paddingResInt() {
    return paddingRes_Int;
  }

  public int paddingSideDpInt() {
    return paddingSideDp_Int;
  }

  @Override
  public String toString() {
    // Listeners are left out; every other attribute is printed, followed by the base model's text.
    return "ContainerCarouselModel_{"
        + "paddingSideDp_Int=" + paddingSideDp_Int
        + ", hasFixedSize_Boolean=" + hasFixedSize_Boolean
        + ", numViewsToShowOnScreen_Float=" + numViewsToShowOnScreen_Float
        + ", initialPrefetchItemCount_Int=" + initialPrefetchItemCount_Int
        + ", paddingRes_Int=" + paddingRes_Int
        + ", paddingDp_Int=" + paddingDp_Int
        + ", padding_Padding=" + padding_Padding
        + ", models_List=" + models_List
        + "}"
        + super.toString();
  }

  @Override
  public ContainerCarousel buildView(ViewGroup parent) {
    ContainerCarousel v = new ContainerCarousel(parent.getContext());
    // Full parent width and content-sized height, with margin-capable layout params.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void handlePostBind(ContainerCarousel object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      // The bound listener runs before the check below, so a listener that changes this model
      // makes the validation fail with the during-bind message.
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final ContainerCarousel object,
      final int position) {
    // Catches setter calls made after the model was added to a controller but before this bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public ContainerCarouselModel_ hasFixedSize(boolean hasFixedSize) {
    // onMutation runs before the assignment, so if it throws the old value stays; hasFixedSize
    // sets no bit and is applied on every full bind.
    onMutation();
    hasFixedSize_Boolean = hasFixedSize;
    return this;
  }

  @Override
  public ContainerCarouselModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public ContainerCarouselModel_ initialPrefetchItemCount(
      int initialPrefetchItemCount) {
    // Choosing a prefetch count clears the screen-count choice and zeroes its float; e.g.
    // numViewsToShowOnScreen(2.5f) then initialPrefetchItemCount(3) leaves only bit 3 set, so bind
    // calls setInitialPrefetchItemCount(3).
    assignedAttributes_epoxyGeneratedModel.set(3);
    assignedAttributes_epoxyGeneratedModel.clear(2);
    numViewsToShowOnScreen_Float = 0;
    onMutation();
    initialPrefetchItemCount_Int = initialPrefetchItemCount;
    return this;
  }

  @Override
  public ContainerCarouselModel_ layout(
      int layoutRes) {
    // Layouts cannot be swapped because the view is created in code.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public ContainerCarouselModel_ models(List<? extends EpoxyModel<?>> models) {
    // Null is rejected before bit 7 is set, so a failed call leaves the model without models and
    // addTo still throws.
    if (models == null) {
      throw new IllegalArgumentException("models cannot be null");
    }

    assignedAttributes_epoxyGeneratedModel.set(7);
    onMutation();
    models_List = models;
    return this;
  }

  @Override
  public ContainerCarouselModel_ numViewsToShowOnScreen(
      float numViewsToShowOnScreen) {
    // Mirror of initialPrefetchItemCount: this choice clears bit 3 and zeroes the count, so only
    // one prefetch setting reaches the view.
    assignedAttributes_epoxyGeneratedModel.set(2);
    assignedAttributes_epoxyGeneratedModel.clear(3);
    initialPrefetchItemCount_Int = 0;
    onMutation();
    numViewsToShowOnScreen_Float = numViewsToShowOnScreen;
    return this;
  }

  @Override
  public ContainerCarouselModel_ onBind(
      OnModelBoundListener<ContainerCarouselModel_, ContainerCarousel> listener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public ContainerCarouselModel_ onUnbind(
      OnModelUnboundListener<ContainerCarouselModel_, ContainerCarousel> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public ContainerCarouselModel_ padding(Carousel.Padding padding) {
    // Each of the four padding setters sets its own bit and clears the other three, resetting
    // their fields to -1, 0 or null, so at most one padding bit is set at a time.
    assignedAttributes_epoxyGeneratedModel.set(6);
    assignedAttributes_epoxyGeneratedModel.clear(0);
    paddingSideDp_Int = -1;
    assignedAttributes_epoxyGeneratedModel.clear(4);
    paddingRes_Int = 0;
    assignedAttributes_epoxyGeneratedModel.clear(5);
    paddingDp_Int = -1;
    onMutation();
    padding_Padding = padding;
    return this;
  }

  @Override
  public ContainerCarouselModel_ paddingDp(int paddingDp) {
    assignedAttributes_epoxyGeneratedModel.set(5);
    assignedAttributes_epoxyGeneratedModel.clear(0);
    paddingSideDp_Int = -1;
    assignedAttributes_epoxyGeneratedModel.clear(4);
    paddingRes_Int = 0;
    assignedAttributes_epoxyGeneratedModel.clear(6);
    padding_Padding = null;
    onMutation();
    paddingDp_Int = paddingDp;
    return this;
  }

  @Override
  public ContainerCarouselModel_ paddingRes(
      int paddingRes) {
    assignedAttributes_epoxyGeneratedModel.set(4);
    assignedAttributes_epoxyGeneratedModel.clear(0);
    paddingSideDp_Int = -1;
    assignedAttributes_epoxyGeneratedModel.clear(5);
    paddingDp_Int = -1;
    assignedAttributes_epoxyGeneratedModel.clear(6);
    padding_Padding = null;
    onMutation();
    paddingRes_Int = paddingRes;
    return this;
  }

  @Override
  public ContainerCarouselModel_ paddingSideDp(
      int side) {
    // paddingSideDp(-1) is a valid choice: it sets bit 0 and, at bind time, asks ContainerCarousel
    // for its default spacing.
    assignedAttributes_epoxyGeneratedModel.set(0);
    assignedAttributes_epoxyGeneratedModel.clear(4);
    paddingRes_Int = 0;
    assignedAttributes_epoxyGeneratedModel.clear(5);
    paddingDp_Int = -1;
    assignedAttributes_epoxyGeneratedModel.clear(6);
    padding_Padding = null;
    onMutation();
    paddingSideDp_Int = side;
    return this;
  }

  @Override
  public ContainerCarouselModel_ reset() {
    // Returns every field to its declared default and clears all bits, so a reused model needs
    // models() again before addTo.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    assignedAttributes_epoxyGeneratedModel.clear();
    paddingSideDp_Int = -1;
    hasFixedSize_Boolean = false;
    numViewsToShowOnScreen_Float = 0;
    initialPrefetchItemCount_Int = 0;
    paddingRes_Int = 0;
    paddingDp_Int = -1;
    padding_Padding = null;
    models_List = null;
    super.reset();
    return this;
  }

  @Override
  public void unbind(ContainerCarousel object) {
    super.unbind(object);
    // The unbind listener runs before object.clear(), so it still sees the carousel as it was
    // bound.
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
    object.clear();
  }

  @Override
  public void bind(ContainerCarousel object) {
    super.bind(object);
    // Padding bits are checked in the order 0, 4, 5, 6, and since the setters keep at most one
    // set, only that one applies; with none set, paddingSideDp_Int is -1 and the carousel falls
    // back to its default spacing.
    if (assignedAttributes_epoxyGeneratedModel.get(0)) {
      object.setPaddingSideDp(paddingSideDp_Int);
    } else     if (assignedAttributes_epoxyGeneratedModel.get(4)) {
      object.setPaddingRes(paddingRes_Int);
    } else     if (assignedAttributes_epoxyGeneratedModel.get(5)) {
      object.setPaddingDp(paddingDp_Int);
    } else     if (assignedAttributes_epoxyGeneratedModel.get(6)) {
      object.setPadding(padding_Padding);
    } else {
      object.setPaddingSideDp(paddingSideDp_Int);
    }
    object.setHasFixedSize(hasFixedSize_Boolean);
    // With neither prefetch bit set the float is 0, so setNumViewsToShowOnScreen(0) is called.
    if (assignedAttributes_epoxyGeneratedModel.get(2)) {
      object.setNumViewsToShowOnScreen(numViewsToShowOnScreen_Float);
    } else     if (assignedAttributes_epoxyGeneratedModel.get(3)) {
      object.setInitialPrefetchItemCount(initialPrefetchItemCount_Int);
    } else {
      object.setNumViewsToShowOnScreen(numViewsToShowOnScreen_Float);
    }
    // Models are set last, after padding, fixed size and prefetch settings are already on the
    // view.
    object.setModels(models_List);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, ContainerCarousel object) {
    // The listener is told before the base EpoxyModel handling runs.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, ContainerCarousel object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public ContainerCarouselModel_ show() {
    super.show();
    return this;
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Takes every span, so in a grid the carousel fills a whole row; e.g. a 3-span grid gives it
    // 3.
    return totalSpanCount;
  }

  @Override
  public ContainerCarouselModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
      super.spanSizeOverride(spanSizeOverrideCallback);
      return this;
  }

  public boolean hasFixedSize() {
    return hasFixedSize_Boolean;
  }

  @Override
  public ContainerCarouselModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  public List<? extends EpoxyModel<?>> models() {
    return models_List;
  }

  @Override
  public ContainerCarouselModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<ContainerCarouselModel_, ContainerCarousel> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public ContainerCarouselModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ContainerCarouselModel_, ContainerCarousel> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public ContainerCarouselModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ContainerCarouselModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ContainerCarouselModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public ContainerCarouselModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ContainerCarouselModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public ContainerCarouselModel_ id(CharSequence key,
      long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public void bind(final ContainerCarousel object, EpoxyModel previousModel) {
    // Any other previous model type, or null, gets a full bind since there are no matching fields
    // to diff against.
    if (!(previousModel instanceof ContainerCarouselModel_)) {
      bind(object);
      return;
    }
    ContainerCarouselModel_ that = (ContainerCarouselModel_) previousModel;
    // Unlike the full bind, each attribute below is pushed to the view only when it differs from
    // previousModel, saving redundant setter calls.
    super.bind(object);
    if (assignedAttributes_epoxyGeneratedModel.get(0)) {
      // Within one padding choice only the value is compared; e.g. paddingSideDp 8 against a
      // previous paddingDp 8 still applies, because the previous model's paddingSideDp_Int was
      // reset to -1.
      if (paddingSideDp_Int != that.paddingSideDp_Int) {
        object.setPaddingSideDp(paddingSideDp_Int);
      }
    } else     if (assignedAttributes_epoxyGeneratedModel.get(4)) {
      if (paddingRes_Int != that.paddingRes_Int) {
        object.setPaddingRes(paddingRes_Int);
      }
    } else     if (assignedAttributes_epoxyGeneratedModel.get(5)) {
      if (paddingDp_Int != that.paddingDp_Int) {
        object.setPaddingDp(paddingDp_Int);
      }
    } else     if (assignedAttributes_epoxyGeneratedModel.get(6)) {
      // A Padding object is reapplied if it differs from the previous one, or unconditionally when
      // the previous model used a different padding setter.
      if (that.assignedAttributes_epoxyGeneratedModel.get(6)) {
        if (padding_Padding != null ? !padding_Padding.equals(that.padding_Padding) : that.padding_Padding != null) {
          object.setPadding(padding_Padding);
        }
      } else {
        object.setPadding(padding_Padding);
      }
    } else     if (that.assignedAttributes_epoxyGeneratedModel.get(0)
        || that.assignedAttributes_epoxyGeneratedModel.get(4)
        || that.assignedAttributes_epoxyGeneratedModel.get(5)
        || that.assignedAttributes_epoxyGeneratedModel.get(6)) {
      // No padding was chosen now but one was before, so the default spacing is restored through
      // paddingSideDp_Int, which is -1 here.
      object.setPaddingSideDp(paddingSideDp_Int);
    }
    // hasFixedSize has no bit, so it is compared directly.
    if (hasFixedSize_Boolean != that.hasFixedSize_Boolean) {
      object.setHasFixedSize(hasFixedSize_Boolean);
    }
    if (assignedAttributes_epoxyGeneratedModel.get(2)) {
      if (Float.compare(that.numViewsToShowOnScreen_Float, numViewsToShowOnScreen_Float) != 0) {
        object.setNumViewsToShowOnScreen(numViewsToShowOnScreen_Float);
      }
    } else     if (assignedAttributes_epoxyGeneratedModel.get(3)) {
      if (initialPrefetchItemCount_Int != that.initialPrefetchItemCount_Int) {
        object.setInitialPrefetchItemCount(initialPrefetchItemCount_Int);
      }
    } else     if (that.assignedAttributes_epoxyGeneratedModel.get(2)
        || that.assignedAttributes_epoxyGeneratedModel.get(3)) {
      // Neither prefetch setting is chosen now but one was before, so the float, 0 here, is pushed
      // to undo it.
      object.setNumViewsToShowOnScreen(numViewsToShowOnScreen_Float);
    }
    // Compared with List.equals, so rebuilding an equal list of models does not trigger setModels.
    if (models_List != null ? !models_List.equals(that.models_List) : that.models_List != null) {
      object.setModels(models_List);
    }
  }

  @Override
  public boolean shouldSaveViewState() {
    // Asks Epoxy to save and restore this view's state, such as the carousel's scroll position, as
    // it is recycled.
    return true;
  }

  @Override
  public int getViewType() {
    return 0;
  }
}
