package org.zenvevex.belrotro.explore.presentation.utils.view;

import android.content.Context;
import android.util.AttributeSet;

import com.airbnb.epoxy.EpoxyRecyclerView;

import org.zenvevex.belrotro.explore.presentation.utils.ViewUtils;

/**
 * Recycler view that gets fixed item spacing from every constructor, through init().
 */
public class EpoxyView extends EpoxyRecyclerView {
    public EpoxyView(Context context) {
        super(context);
        init();
    }

    public EpoxyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EpoxyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    @Override
    public void init() {
        // Base setup runs first, then the decoration adds a ViewUtils.px(4) gap between items.
        super.init();
        //here we can apply any predefined configuration to make it globally useful

        //add item decoration to keep some margin between items
        addItemDecoration(new com.airbnb.epoxy.EpoxyItemSpacingDecorator(ViewUtils.px(4)));
    }
}
