/*
 * Epoxy model that builds an ItemEmpty view in code, sized to full width and content height, and
 * spanning every column of a grid. It holds four optional listeners for bind, unbind, visibility
 * and visibility state. Fluent setters store them after calling onMutation, and the matching Epoxy
 * hooks call them. Equality and hash use the base model plus whether each listener is set, so
 * diffing sees a listener being added or removed but not one listener being swapped for another.
 * Layout resources are rejected because the view always comes from buildView; the id, show, hide
 * and spanSizeOverride overrides only narrow the return type for chaining.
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

public class ItemEmptyModel_ extends EpoxyModel<ItemEmpty> implements GeneratedModel<ItemEmpty>, ItemEmptyModelBuilder {

    /**
     * Each listener field is null until its setter runs and goes back to null on reset; every hook
     * checks for null before calling.
     */
    private OnModelBoundListener<ItemEmptyModel_, ItemEmpty> onModelBoundListener_epoxyGeneratedModel;
    private OnModelUnboundListener<ItemEmptyModel_, ItemEmpty> onModelUnboundListener_epoxyGeneratedModel;
    private OnModelVisibilityChangedListener<ItemEmptyModel_, ItemEmpty> onModelVisibilityChangedListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<ItemEmptyModel_, ItemEmpty> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

    public ItemEmptyModel_() {
        super();
    }

    @Override
    public void addTo(EpoxyController epoxyController) {
        // The base call adds the model to the controller. The debug-validation step then lets
        // validateStateHasNotChangedSinceAdded in handlePreBind and handlePostBind report any
        // change made after the add.
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ItemEmptyModel_)) {
            return false;
        }
        // Base-model state is compared before the listener checks, so two models with different
        // base state are unequal whatever listeners they hold.
        if (!super.equals(o)) {
            return false;
        }
        ItemEmptyModel_ that = (ItemEmptyModel_) o;
        // Listeners are compared only by whether they are set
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
        // There is no layout id to return, so any path that asks for one fails at once instead of
        // inflating a wrong layout.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public int getViewType() {
        // With no layout id to stand for the view type, a fixed 0 is returned.
        return 0;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // The item always takes the whole row; in a 3-column grid it spans all 3 columns.
        return totalSpanCount;
    }

    @Override
    public int hashCode() {
        // Mirrors equals, with each listener adding 1 if set and 0 if not. For a base hash h with
        // only the bound listener set, the result is ((((h*31+1)*31+0)*31+0)*31+0).
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ItemEmptyModel_{}"
                + super.toString();
    }

    @Override
    public void handlePostBind(ItemEmpty object, int position) {
        // The bound listener runs before validation, so a listener that changes the model during
        // binding is caught by the check below.
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
        }

        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public ItemEmptyModel_ onBind(OnModelBoundListener<ItemEmptyModel_, ItemEmpty> listener) {
        // onMutation runs before the field changes, which lets the base model refuse the change
        // once the model has been added to a controller.
        onMutation();
        this.onModelBoundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, ItemEmpty object, int position) {
        // Catches changes made between addTo and the start of binding, with the position included
        // in the report.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public ItemEmptyModel_ onUnbind(OnModelUnboundListener<ItemEmptyModel_, ItemEmpty> listener) {
        onMutation();
        this.onModelUnboundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public ItemEmptyModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ItemEmptyModel_, ItemEmpty> listener) {
        onMutation();
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public ItemEmptyModel_ onVisibilityChanged(OnModelVisibilityChangedListener<ItemEmptyModel_, ItemEmpty> listener) {
        onMutation();
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
        return this;
    }


    @Override
    public void unbind(ItemEmpty object) {
        // The base unbind finishes before the unbound listener sees the view.
        super.unbind(object);
        if (onModelUnboundListener_epoxyGeneratedModel != null) {
            onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
        }
    }

    @Override
    public ItemEmpty buildView(ViewGroup parent) {
        // Uses the parent's context so theme and resources match the list. MarginLayoutParams with
        // match-parent width and wrap-content height make the row full width and as tall as its
        // content.
        ItemEmpty v = new ItemEmpty(parent.getContext());
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return v;
    }

    @Override
    public void bind(ItemEmpty object) {
        super.bind(object);
    }
    @Override
    public void bind(ItemEmpty object, EpoxyModel previousModel) {
        // A previous model of another type gives no baseline to diff against, so a full bind is
        // done.
        if (!(previousModel instanceof ItemEmptyModel_)) {
            bind(object);
            return;
        }

        ItemEmptyModel_ that = (ItemEmptyModel_) previousModel;
        // This model carries no view properties of its own, so binding against a same-type
        // previous model is the same as a plain bind.
        super.bind(object);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, ItemEmpty object) {
        // The model's listener is called before the base handling of the visibility event.
        if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, ItemEmpty object) {
        if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public ItemEmptyModel_ reset() {
        // Listeners are cleared before the base reset so a reused model keeps no stale callbacks.
        onModelBoundListener_epoxyGeneratedModel = null;
        onModelUnboundListener_epoxyGeneratedModel = null;
        onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
        onModelVisibilityChangedListener_epoxyGeneratedModel = null;
        super.reset();
        return this;
    }

    @Override
    public ItemEmptyModel_ hide() {
        super.hide();
        return this;
    }

    @Override
    public ItemEmptyModel_ show() {
        super.show();
        return this;
    }

    @Override
    public ItemEmptyModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public ItemEmptyModel_ layout(@androidx.annotation.LayoutRes int res) {
        // Views are built in code, so setting a layout resource is always refused.
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public ItemEmptyModel_ id(long id) {
        // This and the other id overloads only narrow the return type for chaining.
        super.id(id);
        return this;
    }

    @Override
    public ItemEmptyModel_ id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public ItemEmptyModel_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public ItemEmptyModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public ItemEmptyModel_ id(CharSequence key1, CharSequence... keys) {
        super.id(key1, keys);
        return this;
    }

    @Override
    public ItemEmptyModel_ id(CharSequence key1, long id2) {
        super.id(key1, id2);
        return this;
    }

    @Override
    public ItemEmptyModel_ spanSizeOverride(SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }


}
