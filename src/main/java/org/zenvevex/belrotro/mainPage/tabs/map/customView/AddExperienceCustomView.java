/*
 * Card-style view that inflates its layout into itself, looks up the card, icon, title,
 * description and arrow views, and sends taps on the inner card to a replaceable Kotlin function.
 * The constructor inflates first, then fills the view fields, then attaches the card's click
 * handler, so every reference is set before a click can arrive. The click path runs from the
 * card's View listener through the static dispatchClick to whatever function onClickListener holds
 * at that moment. setupTheme recolours the card, its stroke, the arrow tint, both texts and the
 * icon background, picking one of two colour resources for each from the night-mode flag.
 */
package org.zenvevex.belrotro.mainPage.tabs.map.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

import theme.CardThemeHelper;
import theme.IconThemeHelper;
import theme.TextThemeHelper;

public final class AddExperienceCustomView extends FrameLayout {
    public final Context context;
    public final MaterialCardView iconBackgroundView;
    public final ImageView iconImageView;
    public final TextView titleTextView;
    public final TextView descriptionTextView;
    public final ImageView leftArrowImageView;
    public final FrameLayout rootView;
    public final MaterialCardView cardRootView;
    /**
     * The default does nothing. dispatchClick reads this field on every click, so a function set
     * later takes effect on the next tap without registering the listener again.
     */
    public Function0<Unit> onClickListener = () -> defaultOnClick();

    public static final Unit defaultOnClick() {
        return Unit.INSTANCE;
    }

    public AddExperienceCustomView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        // With attachToRoot true, the layout's views become children of this frame and the
        // returned view is this frame, so the lookups below search the inflated hierarchy.
        View view = LayoutInflater.from(context).inflate(R.layout.item_add_experience, this, true);
        this.rootView = (FrameLayout) view.findViewById(R.id.rootViewFrameLayout);
        this.cardRootView = (MaterialCardView) view.findViewById(R.id.cardRootViewMaterialCardView);
        this.iconBackgroundView = (MaterialCardView) view.findViewById(R.id.iconBackgroundMaterialCardView);
        // This id comes from org.belrotro.utils.R rather than the app's R, so the layout must use
        // that id.
        this.iconImageView = (ImageView) view.findViewById(org.belrotro.utils.R.id.iconImageView);
        this.titleTextView = (TextView) view.findViewById(R.id.titleTextView);
        this.descriptionTextView = (TextView) view.findViewById(R.id.descriptionTextView);
        this.leftArrowImageView = (ImageView) view.findViewById(R.id.leftArrowImageView);
        // Must come after cardRootView is assigned, because the handler is attached to that card.
        setupClickListener();
    }

    public final void setupClickListener() {
        // Only the inner card gets a View listener here, so taps on the outer frame outside the
        // card don't reach onClickListener.
        this.cardRootView.setOnClickListener(clickedView -> dispatchClick(this, clickedView));
    }

    public static final void dispatchClick(AddExperienceCustomView view, View clickedView) {
        view.onClickListener.invoke();
    }

    public final Function0<Unit> getOnClickListener() {
        return this.onClickListener;
    }

    /**
     * This overloads View's setOnClickListener by parameter type. It takes a Kotlin function and
     * stores it for card taps; it does not register anything on the frame itself.
     */
    public final void setOnClickListener(Function0<Unit> listener) {
        this.onClickListener = listener;
    }

    /**
     * Each helper call receives the night flag and two colour resources and applies one of them to
     * a single element, so five elements are recoloured on every call.
     */
    public final void setupTheme(boolean isNightMode) {
        CardThemeHelper.Companion cardTheme = CardThemeHelper.Companion;
        cardTheme.setCardBackgroundColor(this.cardRootView, isNightMode, org.belrotro.utils.R.color.white,
                org.belrotro.utils.R.color.nds_sys_dark_surface);
        cardTheme.setStrokeColor(this.cardRootView, isNightMode, org.belrotro.utils.R.color.nds_sys_light_surface_variant,
                org.belrotro.utils.R.color.nds_sys_dark_surface_variant);
        IconThemeHelper.Companion.setTint(this.leftArrowImageView, isNightMode,
                org.belrotro.utils.R.color.nds_sys_light_on_surface_1, org.belrotro.utils.R.color.nds_sys_dark_on_surface);
        TextThemeHelper.Companion textTheme = TextThemeHelper.Companion;
        textTheme.setTextColor(this.titleTextView, isNightMode, org.belrotro.utils.R.color.nds_sys_light_on_surface_1,
                org.belrotro.utils.R.color.nds_sys_dark_on_surface);
        textTheme.setTextColor(this.descriptionTextView, isNightMode, org.belrotro.utils.R.color.nds_sys_light_on_surface_3,
                org.belrotro.utils.R.color.nds_sys_dark_on_surface_2);
        cardTheme.setCardBackgroundColor(this.iconBackgroundView, isNightMode, org.belrotro.utils.R.color.nds_sys_dark_primary,
                org.belrotro.utils.R.color.nds_sys_light_on_primary_container);
    }
}
