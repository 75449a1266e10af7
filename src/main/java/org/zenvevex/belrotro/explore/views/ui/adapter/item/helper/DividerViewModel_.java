/*
 * Holds the state of one full-width divider item whose only attribute, a dark-mode flag, is
 * required. darkMode rejects null and marks bit 0 of a BitSet, addTo throws while that bit is
 * unset, and reset clears it, so a model that passes addTo carries a non-null flag. buildView
 * creates a DividerView in code and bind applies the flag to it. A rebind against an earlier
 * DividerViewModel_ applies the flag only if it changed. equals and hashCode compare the flag by
 * value and the four lifecycle listeners only by presence.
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

import java.util.BitSet;

public class DividerViewModel_ extends EpoxyModel<DividerView>
        implements GeneratedModel<DividerView>, DividerViewModelBuilder {
    /**
     * Bit 0 records whether darkMode has been set, the one required attribute.
     */
    private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(1);
    private OnModelBoundListener<DividerViewModel_, DividerView> onModelBoundListener_epoxyGeneratedModel;
    private OnModelUnboundListener<DividerViewModel_, DividerView> onModelUnboundListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<DividerViewModel_, DividerView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    private OnModelVisibilityChangedListener<DividerViewModel_, DividerView> onModelVisibilityChangedListener_epoxyGeneratedModel;
    /**
     * Boxed, so null can mean "not yet set"; after a successful darkMode call it is never null.
     */
    private Boolean darkMode;


    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // The check runs at add time, so a model without darkMode fails with IllegalStateException
        // as it is added rather than later at bind.
        if (!assignedAttributes_epoxyGeneratedModel.get(0)) {
            throw new IllegalStateException("A value is required for setDarkMode");
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof DividerViewModel_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        DividerViewModel_ that = (DividerViewModel_) o;
        if ((onModelBoundListener_epoxyGeneratedModel == null)
                != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onModelUnboundListener_epoxyGeneratedModel == null)
                != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        // Null-safe value comparison: two unset flags are equal, an unset flag never equals a set
        // one, and set flags compare with Boolean.equals.
        if (darkMode != null ? !darkMode.equals(that.darkMode) : that.darkMode != null) {
            return false;
        }
        return true;
    }

    @Override
    public int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null
                ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null
                ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        // An unset flag adds 0 and a set one adds Boolean.hashCode, which is 1231 for true and
        // 1237 for false. Example: no listeners and true give ((((h*31)*31)*31)*31)*31+1231.
        result = 31 * result + (darkMode != null ? darkMode.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "DividerViewModel_{" +
                "darkMode_Boolean=" + darkMode +
                "}" + super.toString();
    }

    @Override
    public DividerView buildView(ViewGroup parent) {
        DividerView v = new DividerView(parent.getContext());
        // Width matches the parent and height wraps the content, so the divider spans the full
        // row.
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return v;
    }

    @Override
    public DividerViewModel_ darkMode(Boolean darkMode) {
        // Null is rejected before the bit is set, so a failed call leaves the model still counted
        // as unset.
        if (darkMode == null) {
            throw new IllegalArgumentException("darkMode cannot be null");
        }
        assignedAttributes_epoxyGeneratedModel.set(0);
        onMutation();
        this.darkMode = darkMode;
        return this;
    }

    @Override
    public void handlePostBind(final DividerView object, int position) {
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
        }

        // Runs after the bound listener, so a change made inside that listener is reported here.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, final DividerView object, int position) {
        // Catches changes made after the model was added but before its view is bound.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public DividerViewModel_ hide() {
        super.hide();
        return this;
    }

    @Override
    public DividerViewModel_ layout(int layoutRes) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public DividerViewModel_ onBind(OnModelBoundListener<DividerViewModel_, DividerView> onModelBoundListener) {
        onMutation();
        this.onModelBoundListener_epoxyGeneratedModel = onModelBoundListener;
        return this;
    }

    @Override
    public DividerViewModel_ onUnbind(OnModelUnboundListener<DividerViewModel_, DividerView> onModelUnboundListener) {
        onMutation();
        this.onModelUnboundListener_epoxyGeneratedModel = onModelUnboundListener;
        return this;
    }

    @Override
    public DividerViewModel_ reset() {
        this.onModelBoundListener_epoxyGeneratedModel = null;
        this.onModelUnboundListener_epoxyGeneratedModel = null;
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = null;
        this.assignedAttributes_epoxyGeneratedModel.clear();
        this.darkMode = null;
        super.reset();
        return this;
    }

    @Override
    public void unbind(final DividerView object) {
        // Only the unbound callback follows the base unbind; nothing on the view is reset, so it
        // keeps its last color.
        super.unbind(object);
        if (onModelUnboundListener_epoxyGeneratedModel != null) {
            onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
        }
    }

    @Override
    public void bind(final DividerView object) {
        super.bind(object);
        // darkMode is non-null here for any model that passed addTo, which matters because
        // DividerView unboxes it.
        object.setDarkMode(darkMode);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, DividerView object) {
        if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, DividerView object) {
        if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public DividerViewModel_ show() {
        super.show();
        return this;
    }

    @Override
    public DividerViewModel_ spanSizeOverride(
            EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    /**
     * May return null on a model that has not been given a flag yet.
     */
    public Boolean darkMode() {
        return darkMode;
    }

    @Override
    public DividerViewModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public void bind(final DividerView object, EpoxyModel previousModel) {
        if (!(previousModel instanceof DividerViewModel_)) {
            bind(object);
            return;
        }
        DividerViewModel_ that = (DividerViewModel_) previousModel;
        super.bind(object);
        if (darkMode != null ? !darkMode.equals(that.darkMode) : that.darkMode != null) {
            object.setDarkMode(darkMode);
        }
    }

    @Override
    public DividerViewModel_ onVisibilityChanged(
            OnModelVisibilityChangedListener<DividerViewModel_, DividerView>
                    onModelVisibilityChangedListener) {
        onMutation();
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = onModelVisibilityChangedListener;
        return this;
    }

    @Override
    public DividerViewModel_ onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<DividerViewModel_, DividerView>
                    onModelVisibilityStateChangedListener) {
        onMutation();
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = onModelVisibilityStateChangedListener;
        return this;
    }

    @Override
    public DividerViewModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public DividerViewModel_ id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public DividerViewModel_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public DividerViewModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public DividerViewModel_ id(CharSequence key, CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public DividerViewModel_ id(CharSequence key, long id) {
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
