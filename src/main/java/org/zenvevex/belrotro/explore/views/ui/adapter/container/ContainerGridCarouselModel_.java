/*
 * Describes one ContainerGridCarousel for an Epoxy controller: chainable setters store the
 * carousel's settings, buildView creates the view, and bind pushes the settings onto it. A BitSet
 * records which settings were given, which lets bind choose between alternative settings and lets
 * addTo insist that models was set. Each setter calls onMutation before writing, and the pre- and
 * post-bind hooks check that the model has not changed since it was added. When Epoxy rebinds a
 * view with a previous model of this class, bind calls only the setters whose values differ;
 * unbind detaches the scroll callback and clears the carousel.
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

public class ContainerGridCarouselModel_ extends EpoxyModel<ContainerGridCarousel> implements GeneratedModel<ContainerGridCarousel>, ContainerGridCarouselModelBuilder {
  /**
   * Inner models the carousel shows; required, and never null once set through models().
   */
  private List<? extends EpoxyModel<?>> models_List = null;
  /**
   * Bits 2 to 7 record which attributes were given: 2 numViewsToShowOnScreen, 3
   * initialPrefetchItemCount, 4 paddingRes, 5 paddingDp, 6 padding, 7 models. The setters keep at
   * most one bit set within 2–3 and within 4–6.
   */
  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(8);
  private Runnable onScrollEndListener_Runnable = null;
  private boolean hasFixedSize_Boolean = false;
  private float numViewsToShowOnScreen_Float = 0.0F;
  private int initialPrefetchItemCount_Int = 0;
  private int paddingRes_Int = 0;
  /**
   * -1 is what bind passes to setPaddingDp when no padding of any kind was given, and each of the
   * other padding setters restores it.
   */
  private int paddingDp_Int = -1;
  private Carousel.Padding padding_Padding = null;
  /**
   * Optional callbacks; equals and hashCode look only at whether each is null, so swapping one
   * non-null listener for another does not change the model for diffing.
   */
  private OnModelBoundListener<ContainerGridCarouselModel_, ContainerGridCarousel> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<ContainerGridCarouselModel_, ContainerGridCarousel> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<ContainerGridCarouselModel_, ContainerGridCarousel> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<ContainerGridCarouselModel_, ContainerGridCarousel> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // The required check runs after the model is handed to the controller and its debug
    // validation, so a missing list surfaces here as an IllegalStateException.
    if (!assignedAttributes_epoxyGeneratedModel.get(7)) {
      throw new IllegalStateException("A value is required for setModels");
    }
  }

  @Override
  public ContainerGridCarousel buildView(ViewGroup parent) {
    // Built in code with full parent width and wrap-content height; no layout resource is
    // involved, which is why getDefaultLayout and layout throw.
    ContainerGridCarousel v = new ContainerGridCarousel(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Returns the whole span count so the carousel fills a full row when the outer list is a grid;
    // with 3 spans it takes all 3.
    return totalSpanCount;
  }

  @Override
  public int getViewType() {
    return 0;
  }

  @Override
  public boolean shouldSaveViewState() {
    // Lets Epoxy save the carousel's view state, such as its scroll position, and restore it when
    // this model is bound again.
    return true;
  }

  public ContainerGridCarouselModel_ models(
      List<? extends EpoxyModel<?>> models) {
    // Null is rejected before any state changes, so a failed call leaves bit 7 unset.
    if (models == null) {
      throw new IllegalArgumentException("models cannot be null");
    }
    assignedAttributes_epoxyGeneratedModel.set(7);
    // Called before the write so Epoxy can flag a change to a model that was already added to a
    // controller.
    onMutation();
    this.models_List = models;
    return this;
  }

  public List<? extends EpoxyModel<?>> models(
      ) {
    return this.models_List;
  }

  public ContainerGridCarouselModel_ onScrollEndListener(Runnable onScrollEndListener) {
    onMutation();
    this.onScrollEndListener_Runnable = onScrollEndListener;
    return this;
  }

  public Runnable onScrollEndListener(
      ) {
    return onScrollEndListener_Runnable;
  }

  public ContainerGridCarouselModel_ hasFixedSize(boolean hasFixedSize) {
    onMutation();
    this.hasFixedSize_Boolean = hasFixedSize;
    return this;
  }

  public boolean hasFixedSize(
      ) {
    return hasFixedSize_Boolean;
  }

  public ContainerGridCarouselModel_ numViewsToShowOnScreen(float numViewsToShowOnScreen) {
    // Choosing numViewsToShowOnScreen drops any earlier initialPrefetchItemCount: bit 3 is cleared
    // and its value reset to 0, so equals and hashCode never see a stale alternative.
    assignedAttributes_epoxyGeneratedModel.set(2);
    assignedAttributes_epoxyGeneratedModel.clear(3);
    initialPrefetchItemCount_Int = 0;
    onMutation();
    this.numViewsToShowOnScreen_Float = numViewsToShowOnScreen;
    return this;
  }

  public float numViewsToShowOnScreenFloat(
      ) {
    return numViewsToShowOnScreen_Float;
  }

  public ContainerGridCarouselModel_ initialPrefetchItemCount(int initialPrefetchItemCount) {
    // Mirror of numViewsToShowOnScreen: sets bit 3, clears bit 2 and zeroes the float.
    assignedAttributes_epoxyGeneratedModel.set(3);
    assignedAttributes_epoxyGeneratedModel.clear(2);
    numViewsToShowOnScreen_Float = 0.0F;
    onMutation();
    this.initialPrefetchItemCount_Int = initialPrefetchItemCount;
    return this;
  }

  public int initialPrefetchItemCountInt(
      ) {
    return initialPrefetchItemCount_Int;
  }

  public ContainerGridCarouselModel_ paddingRes(int paddingRes) {
    // Padding comes from one of three sources; choosing the resource form clears bits 5 and 6 and
    // puts paddingDp back to -1 and padding back to null.
    assignedAttributes_epoxyGeneratedModel.set(4);
    assignedAttributes_epoxyGeneratedModel.clear(5);
    paddingDp_Int = -1;
    assignedAttributes_epoxyGeneratedModel.clear(6);
    padding_Padding = null;
    onMutation();
    this.paddingRes_Int = paddingRes;
    return this;
  }

  public int paddingResInt(
      ) {
    return paddingRes_Int;
  }

  public ContainerGridCarouselModel_ paddingDp(int paddingDp) {
    // Same exclusion for dp padding: the resource id goes back to 0 and the Padding object to
    // null.
    assignedAttributes_epoxyGeneratedModel.set(5);
    assignedAttributes_epoxyGeneratedModel.clear(4);
    paddingRes_Int = 0;
    assignedAttributes_epoxyGeneratedModel.clear(6);
    padding_Padding = null;
    onMutation();
    this.paddingDp_Int = paddingDp;
    return this;
  }

  public int paddingDpInt(
      ) {
    return paddingDp_Int;
  }

  public ContainerGridCarouselModel_ padding(Carousel.Padding padding) {
    // The Padding object form returns the resource and dp forms to 0 and -1.
    assignedAttributes_epoxyGeneratedModel.set(6);
    assignedAttributes_epoxyGeneratedModel.clear(4);
    paddingRes_Int = 0;
    assignedAttributes_epoxyGeneratedModel.clear(5);
    paddingDp_Int = -1;
    onMutation();
    this.padding_Padding = padding;
    return this;
  }

  public Carousel.Padding paddingPadding(
      ) {
    return padding_Padding;
  }

  public ContainerGridCarouselModel_ onBind(
      OnModelBoundListener<ContainerGridCarouselModel_, ContainerGridCarousel> listener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public ContainerGridCarouselModel_ onUnbind(
      OnModelUnboundListener<ContainerGridCarouselModel_, ContainerGridCarousel> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public ContainerGridCarouselModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ContainerGridCarouselModel_, ContainerGridCarousel> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public ContainerGridCarouselModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<ContainerGridCarouselModel_, ContainerGridCarousel> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void handlePostBind(final ContainerGridCarousel object, int position) {
    // The bound listener runs before the state check, so a listener that changes this model is
    // caught as soon as it returns.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final ContainerGridCarousel object, final int position) {
    // Checks that no setter changed the model between addTo and binding.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public ContainerGridCarouselModel_ reset() {
    // Every field returns to its declared default, including paddingDp -1, and all bits are
    // cleared, so models must be set again before the next addTo.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    assignedAttributes_epoxyGeneratedModel.clear();
    onScrollEndListener_Runnable = null;
    hasFixedSize_Boolean = false;
    numViewsToShowOnScreen_Float = 0.0F;
    initialPrefetchItemCount_Int = 0;
    paddingRes_Int = 0;
    paddingDp_Int = -1;
    padding_Padding = null;
    models_List = null;
    super.reset();
    return this;
  }

  @Override
  public void unbind(ContainerGridCarousel object) {
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
    // Detaching the Runnable keeps a recycled view from calling this model's scroll callback; the
    // carousel is then cleared before another model binds it.
    object.setOnScrollEndListener(null);
    object.clear();
  }

  @Override
  public void bind(final ContainerGridCarousel object) {
    super.bind(object);
    // Padding priority follows the bits: resource, then dp, then Padding object, and with none set
    // it falls back to setPaddingDp(-1). Because the setters keep at most one of bits 4–6 set,
    // only the last padding call takes effect.
    if (assignedAttributes_epoxyGeneratedModel.get(4)) {
      object.setPaddingRes(paddingRes_Int);
    } else     if (assignedAttributes_epoxyGeneratedModel.get(5)) {
      object.setPaddingDp(paddingDp_Int);
    } else     if (assignedAttributes_epoxyGeneratedModel.get(6)) {
      object.setPadding(padding_Padding);
    } else     {
      object.setPaddingDp(paddingDp_Int);
    }
    object.setHasFixedSize(hasFixedSize_Boolean);
    // Same pattern for sizing: bit 2 uses the float, bit 3 the prefetch count, and with neither
    // the float's default 0 is passed to setNumViewsToShowOnScreen.
    if (assignedAttributes_epoxyGeneratedModel.get(2)) {
      object.setNumViewsToShowOnScreen(numViewsToShowOnScreen_Float);
    } else     if (assignedAttributes_epoxyGeneratedModel.get(3)) {
      object.setInitialPrefetchItemCount(initialPrefetchItemCount_Int);
    } else     {
      object.setNumViewsToShowOnScreen(numViewsToShowOnScreen_Float);
    }
    object.setModels(models_List);
    object.setOnScrollEndListener(onScrollEndListener_Runnable);
  }

  @Override
  public void bind(final ContainerGridCarousel object, EpoxyModel previousModel) {
    // Diffing needs another model of this class; anything else falls back to a full bind.
    if (!(previousModel instanceof ContainerGridCarouselModel_)) {
      bind(object);
      return;
    }
    ContainerGridCarouselModel_ that = (ContainerGridCarouselModel_) previousModel;
    super.bind(object);
    // Each padding branch reapplies only when the chosen value differs from the previous model's
    // field: paddingDp 8 after 8 does nothing, 8 after 16 calls setPaddingDp(8).
    if (assignedAttributes_epoxyGeneratedModel.get(4)) {
      if (paddingRes_Int != that.paddingRes_Int) {
        object.setPaddingRes(paddingRes_Int);
      }
    } else     if (assignedAttributes_epoxyGeneratedModel.get(5)) {
      if (paddingDp_Int != that.paddingDp_Int) {
        object.setPaddingDp(paddingDp_Int);
      }
    } else     if (assignedAttributes_epoxyGeneratedModel.get(6)) {
      // If the previous model used another padding form, setPadding runs unconditionally;
      // otherwise it runs only when the two objects differ by a null-safe equals.
      if (that.assignedAttributes_epoxyGeneratedModel.get(6)) {
        if ((padding_Padding != null ? !padding_Padding.equals(that.padding_Padding) : that.padding_Padding != null)) {
          object.setPadding(padding_Padding);
        }
      } else       {
        object.setPadding(padding_Padding);
      }
    } else     if (that.assignedAttributes_epoxyGeneratedModel.get(4) || that.assignedAttributes_epoxyGeneratedModel.get(5) || that.assignedAttributes_epoxyGeneratedModel.get(6)) {
      object.setPaddingDp(paddingDp_Int);
    }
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
    } else     if (that.assignedAttributes_epoxyGeneratedModel.get(2) || that.assignedAttributes_epoxyGeneratedModel.get(3)) {
      object.setNumViewsToShowOnScreen(numViewsToShowOnScreen_Float);
    }
    // List equality compares the inner models element by element, so an equal list built anew does
    // not reset the carousel's models.
    if ((models_List != null ? !models_List.equals(that.models_List) : that.models_List != null)) {
      object.setModels(models_List);
    }
    // The scroll callback is pushed only when one side is null and the other is not, matching how
    // equals treats it.
    if ((onScrollEndListener_Runnable == null) != (that.onScrollEndListener_Runnable == null)) {
      object.setOnScrollEndListener(onScrollEndListener_Runnable);
    }
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, ContainerGridCarousel object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      // The model's own listener is told first, then the base class handles the same event.
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, ContainerGridCarousel object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public ContainerGridCarouselModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ContainerGridCarouselModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ContainerGridCarouselModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public ContainerGridCarouselModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ContainerGridCarouselModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public ContainerGridCarouselModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public ContainerGridCarouselModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ContainerGridCarouselModel_ show() {
    super.show();
    return this;
  }

  @Override
  public ContainerGridCarouselModel_ hide() {
    super.hide();
    return this;
  }

  public ContainerGridCarouselModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public ContainerGridCarouselModel_ layout(int layoutRes) {
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public String toString() {
    // The bind, unbind and visibility listeners are left out of this text.
    return "ContainerGridCarouselModel_{" +
        "onScrollEndListener_Runnable=" + onScrollEndListener_Runnable +
        ", hasFixedSize_Boolean=" + hasFixedSize_Boolean +
        ", numViewsToShowOnScreen_Float=" + numViewsToShowOnScreen_Float +
        ", initialPrefetchItemCount_Int=" + initialPrefetchItemCount_Int +
        ", paddingRes_Int=" + paddingRes_Int +
        ", paddingDp_Int=" + paddingDp_Int +
        ", padding_Padding=" + padding_Padding +
        ", models_List=" + models_List +
        "}" + super.toString();
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof ContainerGridCarouselModel_)) {
      return false;
    }
    // The base comparison covers what EpoxyModel holds, such as the id, before this class's own
    // fields are compared.
    if (!super.equals(o)) {
      return false;
    }
    ContainerGridCarouselModel_ that = (ContainerGridCarouselModel_) o;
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
    if ((onScrollEndListener_Runnable == null) != (that.onScrollEndListener_Runnable == null)) {
      return false;
    }
    if (hasFixedSize_Boolean != that.hasFixedSize_Boolean) {
      return false;
    }
    // Float.compare treats NaN as equal to itself and 0.0 and -0.0 as different, unlike ==.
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
    if ((padding_Padding != null ? !padding_Padding.equals(that.padding_Padding) : that.padding_Padding != null)) {
      return false;
    }
    if ((models_List != null ? !models_List.equals(that.models_List) : that.models_List != null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Starts from EpoxyModel's hash and folds in each field with the 31 multiplier; for example, a
    // running result r followed by hasFixedSize true becomes 31*r + 1.
    int result = super.hashCode();
    // Each listener adds only 1 or 0, in line with equals comparing them by nullness.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onScrollEndListener_Runnable != null ? 1 : 0);
    result = 31 * result + (hasFixedSize_Boolean ? 1 : 0);
    // 0.0 contributes 0 directly, and so does -0.0 because -0.0f != 0.0f is false; they share a
    // hash although equals tells them apart, which still keeps equal models on equal hashes.
    result = 31 * result + (numViewsToShowOnScreen_Float != 0.0f ? Float.floatToIntBits(numViewsToShowOnScreen_Float) : 0);
    result = 31 * result + initialPrefetchItemCount_Int;
    result = 31 * result + paddingRes_Int;
    result = 31 * result + paddingDp_Int;
    result = 31 * result + (padding_Padding != null ? padding_Padding.hashCode() : 0);
    result = 31 * result + (models_List != null ? models_List.hashCode() : 0);
    return result;
  }
}
