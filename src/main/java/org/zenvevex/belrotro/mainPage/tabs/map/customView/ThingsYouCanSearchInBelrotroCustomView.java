/*
 * Wraps one MaterialButton from its layout. Button clicks go through dispatchClick to the stored
 * function, and setupTheme recolours the button's text, icon and outline for light or dark mode.
 */
package org.zenvevex.belrotro.mainPage.tabs.map.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.google.android.material.button.MaterialButton;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * Button inflated from item_things_you_can_search_in_belrotro. Its clicks run onClickListener, which
 * does nothing by default.
 */
public final class ThingsYouCanSearchInBelrotroCustomView extends FrameLayout {
    public final MaterialButton searchButton;
    /**
     * dispatchClick reads this field on every click, so replacing the function after construction
     * takes effect on the next click.
     */
    public Function0<Unit> onClickListener = () -> defaultOnClick();

    public static final Unit defaultOnClick() {
        return Unit.INSTANCE;
    }

    public ThingsYouCanSearchInBelrotroCustomView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // attachToRoot is true, so the layout's views sit under this frame and the button lookup
        // searches them.
        View view = LayoutInflater.from(context).inflate(R.layout.item_things_you_can_search_in_belrotro, this, true);
        this.searchButton = (MaterialButton) view.findViewById(R.id.thingsWeCanSearchInBelrotroMaterialButton);
        // Runs last because the listener is attached to searchButton, which must already be
        // assigned.
        setupClickListener();
    }

    public final void setupClickListener() {
        this.searchButton.setOnClickListener(clickedView -> dispatchClick(this, clickedView));
    }

    /**
     * Static bridge from the button's View listener to the stored Kotlin function. The clicked
     * view argument is not used.
     */
    public static final void dispatchClick(ThingsYouCanSearchInBelrotroCustomView view, View clickedView) {
        view.onClickListener.invoke();
    }

    public final Function0<Unit> getOnClickListener() {
        return this.onClickListener;
    }

    public final void setOnClickListener(Function0<Unit> listener) {
        this.onClickListener = listener;
    }

    /**
     * In night mode, text colour, icon tint and stroke come from the dark palette and the method
     * returns early. Otherwise the same three properties come from the light palette. Text uses a
     * single resolved colour, while tint and stroke use colour state lists.
     */
    public final void setupTheme(boolean isNightMode) {
        if (isNightMode) {
            this.searchButton.setTextColor(ContextCompat.getColor(getContext(), org.belrotro.utils.R.color.nds_sys_dark_primary));
            this.searchButton.setIconTint(ContextCompat.getColorStateList(getContext(), org.belrotro.utils.R.color.nds_sys_dark_primary));
            this.searchButton.setStrokeColor(ContextCompat.getColorStateList(getContext(), org.belrotro.utils.R.color.nds_sys_dark_outline_variant));
            return;
        }
        this.searchButton.setTextColor(ContextCompat.getColor(getContext(), org.belrotro.utils.R.color.nds_sys_light_primary));
        this.searchButton.setIconTint(ContextCompat.getColorStateList(getContext(), org.belrotro.utils.R.color.nds_sys_light_primary));
        this.searchButton.setStrokeColor(ContextCompat.getColorStateList(getContext(), org.belrotro.utils.R.color.nds_sys_light_outline_variant));
    }
}
