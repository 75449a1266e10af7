package org.zenvevex.belrotro.explore.presentation.ui.adapter.item;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * Builds the list model for ItemEmpty. It offers only an id and the Epoxy lifecycle hooks, since
 * the view has nothing to configure. Ids must still be unique and stable within one list, because
 * Epoxy matches models by id across updates. The multi-key overloads fold their inputs into one
 * long id, so distinct inputs can in rare cases collide. spanSizeOverride lets the row take a
 * chosen number of columns in a grid.
 */
public interface ItemEmptyModelBuilder {

    /**
     * Set an id from a CharSequence
     *
     * @param key   key used to generate the id
     * @param other more keys if needed to generate a unique id
     */
    ItemEmptyModelBuilder id(CharSequence key, CharSequence... other);

    /**
     * Set a two element id, typically from a CharSequence key and a number
     *
     * @param key    key used to generate the id
     * @param number a number used to generate the id
     */
    ItemEmptyModelBuilder id(CharSequence key, long number);

    /**
     * Set a two element id from two numbers
     *
     * @param id1 first number used to generate the id
     * @param id2 second number used to generate the id
     */
    ItemEmptyModelBuilder id(long id1, long id2);

    /**
     * Set a single element id
     *
     * @param id a number used to generate the id
     */
    ItemEmptyModelBuilder id(long id);

    /**
     * Set a single element id, typically from a CharSequence key
     *
     * @param key a key used to generate the id
     */
    ItemEmptyModelBuilder id(CharSequence key);

    /**
     * Set an id from one or more numbers
     *
     * @param ids2 numbers used to generate the id
     */
    ItemEmptyModelBuilder id(Number... ids2);

    /**
     * Register a listener for when this model is bound to a view
     */
    ItemEmptyModelBuilder onBind(OnModelBoundListener<ItemEmptyModel_, ItemEmpty> listener);

    /**
     * Register a listener for when this model is unbound from a view
     */
    ItemEmptyModelBuilder onUnbind(OnModelUnboundListener<ItemEmptyModel_, ItemEmpty> listener);

    /**
     * Register a listener for when the visibility state of this model's view changes
     * @see #onVisibilityChanged(OnModelVisibilityChangedListener)
     */
    ItemEmptyModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ItemEmptyModel_, ItemEmpty> listener);

    /**
     * Register a listener for when the visibility of this model's view changes
     * This can be implemented to detect when the view for this model is attached or detached
     */
    ItemEmptyModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<ItemEmptyModel_, ItemEmpty> listener);

    /**
     * Allow for customizing spans for different model sizes in a GridLayoutManager
     *
     */
    ItemEmptyModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

}
