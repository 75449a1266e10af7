/*
 * Epoxy model that places an ItemWebView in a list, holding its HTML content as a
 * StringAttributeData along with four optional lifecycle listeners. A controller adds the model
 * through addTo, which demands that content was set. Epoxy then calls buildView to create the view
 * and bind to load the content, with pre- and post-bind hooks checking that the model was not
 * changed in the meantime. Setters call onMutation first so Epoxy can refuse edits to an added
 * model. equals and hashCode feed Epoxy's diffing, which decides whether a row must be rebound,
 * and reset returns the model to its empty state.
 */
package org.zenvevex.belrotro.explore.presentation.ui.adapter.item;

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

public class ItemWebViewModel_ extends EpoxyModel<ItemWebView> implements GeneratedModel<ItemWebView>, ItemWebViewModelBuilder {
    /**
     * Bit 0 records whether any data setter has run; addTo checks it and reset clears it.
     */
    private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(1);

    /**
     * Holds either literal text or a resource id with format arguments or a quantity. It resolves
     * to text only when a Context is at hand, as in bind and getData.
     */
    private StringAttributeData data_StringAttributeData = new StringAttributeData();

    /**
     * Each listener field is optional; null means none is registered, and each is invoked only
     * after a null check.
     */
    private OnModelBoundListener<ItemWebViewModel_, ItemWebView> onModelBoundListener_epoxyGeneratedModel;

    private OnModelUnboundListener<ItemWebViewModel_, ItemWebView> onModelUnboundListener_epoxyGeneratedModel;

    private OnModelVisibilityStateChangedListener<ItemWebViewModel_, ItemWebView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

    private OnModelVisibilityChangedListener<ItemWebViewModel_, ItemWebView> onModelVisibilityChangedListener_epoxyGeneratedModel;

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // The required-content check runs as the model is added, so a model without data fails
        // with IllegalStateException at addTo rather than later at bind.
        addWithDebugValidation(controller);
        if (!assignedAttributes_epoxyGeneratedModel.get(0)) {
            throw new IllegalStateException("A value is required for setData");
        }
    }

    @Override
    public void handlePreBind(final EpoxyViewHolder holder, final ItemWebView view,
                              final int position) {
        // Checks before binding that nothing changed after the model was added; the position lets
        // the error point at the row.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(final ItemWebView object, int position) {
        // The bound listener runs after bind has loaded the content. The validation that follows
        // catches a listener that changes the model during that call.
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public ItemWebViewModel_ onBind(
            OnModelBoundListener<ItemWebViewModel_, ItemWebView> listener) {
        // onMutation comes before the assignment so Epoxy can refuse the change before the field
        // is touched; the same order holds in every setter.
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

    @Override
    public void onVisibilityChanged(float percentVisibleHeight,
                                    float percentVisibleWidth, int totalViewVisibleHeight,
                                    int totalViewVisibleWidth, ItemWebView view) {
        // The model's own listener is told first, then the base class handles the same event; the
        // state-change override below follows the same order.
        if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, totalViewVisibleHeight, totalViewVisibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalViewVisibleHeight, totalViewVisibleWidth, view);
    }

    @Override
    public void onVisibilityStateChanged(int state, ItemWebView view) {
        if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, view, state);
        }
        super.onVisibilityStateChanged(state, view);
    }

    @Override
    public ItemWebViewModel_ reset() {
        // Clears the listeners and the assigned bit, and replaces the content with a fresh
        // StringAttributeData rather than emptying the old one, then lets the base class reset its
        // own attributes.
        onModelBoundListener_epoxyGeneratedModel = null;
        onModelUnboundListener_epoxyGeneratedModel = null;
        onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
        onModelVisibilityChangedListener_epoxyGeneratedModel = null;
        assignedAttributes_epoxyGeneratedModel.clear();
        data_StringAttributeData = new StringAttributeData();
        super.reset();
        return this;
    }

    @Override
    public void unbind(ItemWebView view) {
        // The base unbind runs before the unbound listener, the reverse of post-bind, where the
        // listener follows bind.
        super.unbind(view);
        if (onModelUnboundListener_epoxyGeneratedModel != null) {
            onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, view);
        }
    }

    @Override
    public int getDefaultLayout() {
        // The view is built in code by buildView, so no layout resource exists: both asking for
        // one here and setting one through layout throw UnsupportedOperationException.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public ItemWebViewModel_ layout(
            @androidx.annotation.LayoutRes int layoutRes) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    /**
     * Resolves the content against the given Context, so a resource id becomes its formatted or
     * plural string.
     */
    public CharSequence getData(Context context) {
        return data_StringAttributeData.toString(context);
    }

    @Override
    public void bind(ItemWebView view) {
        super.bind(view);
        // A full bind resolves the content and hands it to the view, which wraps it in an HTML
        // page and reloads the WebView.
        view.setData(data_StringAttributeData.toString(view.getContext()));
    }

    @Override
    public void bind(ItemWebView view, EpoxyModel previousModel) {
        // A previous model of another type gives nothing to compare against, so the full bind
        // runs.
        if (!(previousModel instanceof ItemWebViewModel_)) {
            bind(view);
            return;
        }
        ItemWebViewModel_ that = (ItemWebViewModel_) previousModel;
        super.bind(view);
        // Only changed content reloads the WebView. If both models held data("<p>Hi</p>"), setData
        // is skipped and the page already shown stays.
        if ((data_StringAttributeData != null ? !data_StringAttributeData.equals(that.data_StringAttributeData) : that.data_StringAttributeData != null)) {
            view.setData(data_StringAttributeData.toString(view.getContext()));
        }
    }

    @Override
    public ItemWebViewModel_ data(@androidx.annotation.StringRes int dataRes) {
        onMutation();
        // Each content setter marks bit 0 and overwrites the previous value, so the last setter
        // called wins.
        assignedAttributes_epoxyGeneratedModel.set(0);
        data_StringAttributeData.setValue(dataRes);
        return this;
    }

    @Override
    public ItemWebViewModel_ data(@androidx.annotation.StringRes int dataRes, Object... formatArgs) {
        onMutation();
        assignedAttributes_epoxyGeneratedModel.set(0);
        data_StringAttributeData.setValue(dataRes, formatArgs);
        return this;
    }

    @Override
    public ItemWebViewModel_ dataQuantityRes(
            @androidx.annotation.PluralsRes int dataRes, int quantity, Object... formatArgs) {
        onMutation();
        assignedAttributes_epoxyGeneratedModel.set(0);
        data_StringAttributeData.setValue(dataRes, quantity, formatArgs);
        return this;
    }

    @Override
    public ItemWebViewModel_ data(CharSequence data) {
        onMutation();
        assignedAttributes_epoxyGeneratedModel.set(0);
        // Null text is rejected with IllegalArgumentException instead of being stored.
        if (data == null) {
            throw new IllegalArgumentException("data cannot be null");
        }
        data_StringAttributeData.setValue(data);
        return this;
    }

    @Override
    public ItemWebViewModel_ show() {
        // show, hide, the id overloads and spanSizeOverride only delegate to EpoxyModel and return
        // this as ItemWebViewModel_, so chained calls keep the concrete type.
        super.show();
        return this;
    }

    @Override
    public ItemWebViewModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public ItemWebViewModel_ hide() {
        super.hide();
        return this;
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
    public ItemWebViewModel_ id(CharSequence key1, CharSequence... key2) {
        super.id(key1, key2);
        return this;
    }

    @Override
    public ItemWebViewModel_ id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public ItemWebViewModel_ spanSizeOverride(
            @org.jetbrains.annotations.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ItemWebViewModel_)) {
            return false;
        }
        // Base attributes must match first. Listeners are then compared only by whether each is
        // set, so swapping one listener for another does not make two models differ; the content
        // is compared last.
        if (!super.equals(o)) {
            return false;
        }
        ItemWebViewModel_ that = (ItemWebViewModel_) o;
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
        if ((data_StringAttributeData != null ? !data_StringAttributeData.equals(that.data_StringAttributeData) : that.data_StringAttributeData != null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Mirrors equals: each listener adds 1 or 0 depending on whether it is set, and the
        // content adds its own hash, so models that are equal hash alike.
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (data_StringAttributeData != null ? data_StringAttributeData.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Only the content is printed, followed by the base class's description.
        return "ItemWebViewModel_{" +
                "data_StringAttributeData=" + data_StringAttributeData +
                "}" + super.toString();
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // The row fills a whole grid line: with a span count of 3, this returns 3 at every
        // position.
        return totalSpanCount;
    }

    @Override
    public ItemWebView buildView(@androidx.annotation.NonNull ViewGroup parent) {
        ItemWebView view = new ItemWebView(parent.getContext());
        // The view fills the width and is as tall
        // as its content.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public int getViewType() {
        return 0;
    }
}
