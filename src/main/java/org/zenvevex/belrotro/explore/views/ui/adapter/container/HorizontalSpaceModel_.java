/*
 * Describes a full-width spacer row for an Epoxy list: it builds a HorizontalSpace view in code
 * and holds optional bind, unbind and visibility listeners. The controller adds the model, and the
 * adapter then calls handlePreBind, bind and handlePostBind, with unbind when the view is
 * recycled. Every listener setter calls onMutation before storing, so changes after the model is
 * added to a controller are rejected. equals and hashCode fold in only whether each listener is
 * set. This keeps the hash check between add and bind stable, and lets diffing treat models with
 * different listener instances as equal.
 */
package org.zenvevex.belrotro.explore.views.ui.adapter.container;

import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public class HorizontalSpaceModel_ extends EpoxyModel<HorizontalSpace> implements GeneratedModel<HorizontalSpace>, HorizontalSpaceModelBuilder { 
    /**
     * Each listener is null until its setter is called, and reset clears all of them; every call
     * site checks for null before invoking.
     */
    private OnModelBoundListener<HorizontalSpaceModel_, HorizontalSpace> onModelBoundListener_epoxyGeneratedModel;
    private OnModelUnboundListener<HorizontalSpaceModel_, HorizontalSpace> onModelUnboundListener_epoxyGeneratedModel;
    private OnModelVisibilityChangedListener<HorizontalSpaceModel_, HorizontalSpace> onModelVisibilityChangedListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<HorizontalSpaceModel_, HorizontalSpace> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

    @Override
    public void addTo(EpoxyController epoxyController) {
        // The superclass adds the model first; the debug validation then records state so later
        // changes can be detected against it.
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
    }


    @Override
    public HorizontalSpaceModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public HorizontalSpaceModel_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public HorizontalSpaceModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public HorizontalSpaceModel_ id(CharSequence key1, CharSequence... key2) {
        super.id(key1, key2);
        return this;
    }

    @Override
    public HorizontalSpaceModel_ id(CharSequence key1, long key2) {
        super.id(key1, key2);
        return this;
    }

    @Override
    public HorizontalSpaceModel_ id(Number... ids) {
        super.id(ids);
        return this;
    }


    @Override
    public HorizontalSpaceModel_ layout(int layoutRes) {
        // There is no layout resource because the view is built in buildView, so this setter
        // always throws.
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public HorizontalSpaceModel_ onBind(OnModelBoundListener<HorizontalSpaceModel_, HorizontalSpace> listener) {
        // Called before the field changes so that a model already added to a controller fails fast
        // instead of being silently altered.
        onMutation();
        this.onModelBoundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public HorizontalSpaceModel_ onUnbind(OnModelUnboundListener<HorizontalSpaceModel_, HorizontalSpace> listener) {
        onMutation();
        this.onModelUnboundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public HorizontalSpaceModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<HorizontalSpaceModel_, HorizontalSpace> listener) {
        onMutation();
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public HorizontalSpaceModel_ onVisibilityChanged(OnModelVisibilityChangedListener<HorizontalSpaceModel_, HorizontalSpace> listener) {
        onMutation();
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
        return this;

    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, HorizontalSpace object, int position) {
        // Compares the current state with the state recorded in addTo, so any setter called after
        // adding, but before binding, is reported with this position.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }


    @Override
    public void handlePostBind(HorizontalSpace object, int position) {
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            // The bound listener runs after the view is bound, and the check that follows catches
            // a listener that changes this model during the callback.
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
        }

        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, HorizontalSpace view) {
        if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
            // The listener is notified before the superclass handling, so it sees the visibility
            // state first.
            onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, view, visibilityState);
        }

        super.onVisibilityStateChanged(visibilityState, view);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
            int visibleHeight, int visibleWidth, HorizontalSpace view) {
        if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }

        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    @Override
    public void unbind(HorizontalSpace object) {
        // Unlike the visibility callbacks, the superclass runs first here and the unbound listener
        // is notified afterwards.
        super.unbind(object);
        if (onModelUnboundListener_epoxyGeneratedModel != null) {
            onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
        }
    }

    @Override
    public HorizontalSpaceModel_ hide() {
        super.hide();
        return this;
    }

    @Override
    public HorizontalSpaceModel_ show() {
        super.show();
        return this;
    }

    @Override
    public HorizontalSpaceModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public HorizontalSpaceModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }


    @Override
    public int getDefaultLayout() {
        // A layout id cannot be supplied, so the view type below is a fixed 0 rather than a layout
        // resource id.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public int getViewType() {
        return 0;
    }

    @Override
    public void bind(HorizontalSpace object) {
        super.bind(object);
    }

    @Override
    public void bind(HorizontalSpace object, EpoxyModel previousModel) {
        // A previous model of another class gives nothing to diff against, so this falls back to a
        // full bind; with the same class there are no attributes to compare, so both paths end in
        // super.bind.
        if (!(previousModel instanceof HorizontalSpaceModel_)) {
            bind(object);
            return;
        }
        HorizontalSpaceModel_ that = (HorizontalSpaceModel_) previousModel;
        super.bind(object);
    }

    @Override
    public HorizontalSpaceModel_ reset() {
        // Listeners are cleared before super.reset so the model returns to the same state a new
        // instance would have.
        onModelBoundListener_epoxyGeneratedModel = null;
        onModelUnboundListener_epoxyGeneratedModel = null;
        onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
        onModelVisibilityChangedListener_epoxyGeneratedModel = null;
        super.reset();
        return this;
    }

    @Override
    public int getSpanSize(int width, int height, int second) {
        // Returns its first argument, which Epoxy passes as the total span count, so the spacer
        // fills an entire grid row whatever the column count.
        return width;
    }

    @Override
    public HorizontalSpace buildView(ViewGroup parent) {
        HorizontalSpace view = new HorizontalSpace(parent.getContext());
        // Width matches the parent and height wraps content, so the spacer's height comes from
        // HorizontalSpace itself; MarginLayoutParams lets margins be set later.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof HorizontalSpaceModel_)) return false;
        if (!super.equals(o)) return false;
        HorizontalSpaceModel_ that = (HorizontalSpaceModel_) o;
        // Only the presence of each listener is compared, not its identity, so swapping one
        // non-null listener for another does not make the models unequal or trigger a rebind.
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
    public int hashCode() {
        int result = super.hashCode();
        // Each listener adds 1 or 0, matching equals; for example, a model with only a bound
        // listener hashes as super.hashCode() × 31⁴ + 31³.
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "HorizontalSpaceModel_{" +
                "}" + super.toString();
    }
}
