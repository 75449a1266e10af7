/*
 * Compound view holding one MaterialButton whose taps run a callback that can be replaced.
 * setupTheme recolours the button's text, icon and stroke for a light or dark theme.
 */
package org.zenvevex.belrotro.home.ui.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;

import unnamed.ColorIds3;
import unnamed.Function0;
import unnamed.LayoutIds9;
import kotlin.Unit;
import unnamed.ViewIds;
import androidx.core.content.ContextCompat;

public final class ThingsYouCanSearchInBelrotroCustomView extends FrameLayout {

    @NonNull
    public final MaterialButton button;

    @NonNull
    public Function0<Unit> clickListener = ThingsYouCanSearchInBelrotroCustomView::emptyAction;

    public ThingsYouCanSearchInBelrotroCustomView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        View root = LayoutInflater.from(context)
                .inflate(LayoutIds9.thingsYouCanSearchLayout, this, true);

        button = root.findViewById(ViewIds.thingsYouCanSearchButton);

        bindClickListener();
    }

    public static Unit emptyAction() {
        return Unit.INSTANCE;
    }

    public static void handleClick(ThingsYouCanSearchInBelrotroCustomView thingsYouCanSearchInBelrotroCustomView, View view) {
        thingsYouCanSearchInBelrotroCustomView.clickListener.invoke();
    }

    public final void bindClickListener() {
        // Bound once. handleClick reads clickListener when the tap happens, so a later
        // setOnClickListener needs no rebinding.
        button.setOnClickListener(view -> handleClick(this, view));
    }

    @NonNull
    public final Function0<Unit> getOnClickListener() {
        return clickListener;
    }

    public final void setOnClickListener(@NonNull Function0<Unit> value) {
        // This overloads View.setOnClickListener with a Function0 parameter, so the frame's own
        // click handling is left alone.
        clickListener = value;
    }

    public final void setupTheme(boolean isDarkTheme) {
        // In the dark theme, text and icon share the accent color. In the light theme, both use
        // the light button text color. In each branch the stroke takes that theme's stroke
        // resource.
        if (isDarkTheme) {
            button.setTextColor(ContextCompat.getColor(getContext(), ColorIds3.accent));
            button.setIconTint(ContextCompat.getColorStateList(getContext(), ColorIds3.accent));
            button.setStrokeColor(ContextCompat.getColorStateList(getContext(), ColorIds3.buttonStrokeDark));
        } else {
            button.setTextColor(ContextCompat.getColor(getContext(), ColorIds3.buttonTextLight));
            button.setIconTint(ContextCompat.getColorStateList(getContext(), ColorIds3.buttonTextLight));
            button.setStrokeColor(ContextCompat.getColorStateList(getContext(), ColorIds3.buttonStrokeLight));
        }
    }
}
