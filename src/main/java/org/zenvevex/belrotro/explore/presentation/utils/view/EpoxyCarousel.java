package org.zenvevex.belrotro.explore.presentation.utils.view;

import android.content.Context;
import android.util.AttributeSet;

import com.airbnb.epoxy.Carousel;

import org.zenvevex.belrotro.explore.presentation.utils.ViewUtils;

/**
 * Carousel that gets fixed spacing between items from every constructor, through init().
 */
public class EpoxyCarousel extends Carousel {

    public EpoxyCarousel(Context context) {
        super(context);
        init();
    }

    public EpoxyCarousel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EpoxyCarousel(Context context, AttributeSet attrs, int defStyleAttr) {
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
