/*
 * Draws the control-panel header: remaining distance, time and arrival text for the current route,
 * a sound-mode icon, and an optional footer message with an action image, in either a collapsed or
 * an expanded layout. Each setter keeps the last value it applied and returns early when handed an
 * equal one, so repeated updates leave the views untouched. The controller and the three
 * formatting use cases are injected through `accept` or the setters. They must be present before a
 * tap reaches a click handler, or before `setRoute` gets a non-null route. Setting the height
 * listener arms a one-shot layout listener that reports the header height, less the action image
 * when it is shown.
 */
package org.zenvevex.belrotro.controlpanel.ui.headerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import unnamed.ControlPanelComponent;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.DistanceFormatter;
import unnamed.DrawableIds;
import unnamed.FormattedDistanceUseCase;
import kotlin.jvm.functions.Function1;
import unnamed.GetArrivalTimeTextUseCase;
import unnamed.HeaderFlags;
import unnamed.HeaderInfo;
import unnamed.ItemViewHolder8;
import unnamed.ObjectsUtil;
import unnamed.PanelController;
import unnamed.PanelEvent;
import unnamed.RouteProgress;
import unnamed.SoundMode;
import unnamed.StringResources;
import unnamed.Stubs;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class ControlPanelHeaderView extends FrameLayout {
    /**
     * The last route applied, compared with equals, so an equal route skips all formatting.
     */
    public RouteProgress currentRoute;
    /**
     * Boxed so that null means never set; the first `setCollapsed` call therefore always applies,
     * even with false.
     */
    public Boolean collapsed;

    /**
     * The last header info applied; starts null, so a first call with null info returns early and
     * changes no views.
     */
    public HeaderInfo headerInfo;
    /**
     * Starts null, so the first `setSoundMode` call with any mode sets the icon.
     */
    public SoundMode soundMode;

    public PanelController controlPanelViewModel;
    /**
     * Receives a height in pixels; each call to `setOnHeightCalculatedListener` leads to at most
     * one report.
     */
    public Function1<? super Integer, Unit> onHeightCalculatedListener;
    public FormattedDistanceUseCase getFormattedDistanceUseCase;
    /**
     * Despite its type name, `setRoute` uses this to turn remaining seconds into the title text.
     */
    public DistanceFormatter convertSecondToFormattedTimeUseCase;
    public GetArrivalTimeTextUseCase getArrivalTimeTextUseCase;
    public final ItemViewHolder8 binding;

    public ControlPanelHeaderView(Context context, AttributeSet attributeSet) {
        // Mask 4 defaults defStyleAttr to 0 and keeps attributeSet.
        this(context, attributeSet, 0, 4, null);
    }

    public ControlPanelHeaderView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.binding = new ItemViewHolder8(context, this);
        // Listeners are attached once, at construction. Each tap goes through
        // `getControlPanelViewModel`, so the controller must be injected before the first tap.
        bindClicks();
    }

    // Kotlin default-argument constructor: the mask bits select which arguments take their defaults.
    public ControlPanelHeaderView(Context context, AttributeSet attributeSet, int defStyleAttr, int defaultsMask, DefaultConstructorMarker defaultConstructorMarker) {
        // Worked example: mask 4 keeps attributeSet, since (4 & 2) == 0, and replaces defStyleAttr
        // with 0, since (4 & 4) != 0.
        this(context, (defaultsMask & 2) != 0 ? null : attributeSet, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
    }

    public final PanelController getControlPanelViewModel() {
        PanelController panelController = this.controlPanelViewModel;
        if (panelController != null) {
            return panelController;
        }
        return null;
    }

    public final void bindClicks() {
        // The card, icon card and badge card each send their own `PanelEvent` singleton to the
        // controller.
        this.binding.getCardView().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ControlPanelHeaderView.onCardClicked(ControlPanelHeaderView.this, view);
            }
        });
        this.binding.getIconCardView().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ControlPanelHeaderView.onIconCardClicked(ControlPanelHeaderView.this, view);
            }
        });
        this.binding.getBadgeCardView().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ControlPanelHeaderView.onBadgeCardClicked(ControlPanelHeaderView.this, view);
            }
        });
    }

    public static final void onCardClicked(ControlPanelHeaderView headerView, View clickedView) {
        PanelController controlPanelViewModel = headerView.getControlPanelViewModel();
        controlPanelViewModel.dispatch(PanelEvent.CardClicked.INSTANCE);
    }

    public static final void onIconCardClicked(ControlPanelHeaderView headerView, View clickedView) {
        PanelController controlPanelViewModel = headerView.getControlPanelViewModel();
        controlPanelViewModel.dispatch(PanelEvent.IconCardClicked.INSTANCE);
    }

    public static final void onBadgeCardClicked(ControlPanelHeaderView headerView, View clickedView) {
        PanelController controlPanelViewModel = headerView.getControlPanelViewModel();
        controlPanelViewModel.dispatch(PanelEvent.BadgeCardClicked.INSTANCE);
    }

    /**
     * Uses empty strings so the three text views keep their slots with no content; `setRoute`
     * calls this for a null route.
     */
    public final void clearTexts() {
        this.binding.getSubtitleView().setText("");
        this.binding.getTitleView().setText("");
        this.binding.getDescriptionView().setText("");
    }

    // Once laid out, reports the header height without the action image when that image is shown.
    public final void notifyHeightWhenLaidOut() {
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Function1<Integer, Unit> onHeightCalculatedListener;
                // Layout passes that leave the height at 0 keep the listener registered. Example:
                // height 180 with a visible action image 40 high reports 140; if the image is not
                // VISIBLE (0), 180 is reported.
                if (ControlPanelHeaderView.this.getHeight() > 0) {
                    onHeightCalculatedListener = ControlPanelHeaderView.this.getOnHeightCalculatedListener();
                    if (onHeightCalculatedListener != null) {
                        ControlPanelHeaderView view = ControlPanelHeaderView.this;
                        onHeightCalculatedListener.invoke(Integer.valueOf(ControlPanelHeaderView.access$getBinding(view).getActionImage().getVisibility() == 0 ? view.getHeight() - ControlPanelHeaderView.access$getBinding(view).getActionImage().getHeight() : view.getHeight()));
                    }
                    // Removed after the first positive height, even when no callback is set, so
                    // the report fires at most once per arming.
                    ControlPanelHeaderView.this.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
    }

    /**
     * Static accessor for the binding, used by the layout listener above.
     */
    public static final ItemViewHolder8 access$getBinding(ControlPanelHeaderView controlPanelHeaderView) {
        return controlPanelHeaderView.binding;
    }

    public final void setCollapsed(boolean collapsed) {
        // Example: collapsed is null and the call passes false; the values differ, so the layout
        // is applied and then cached.
        if (Intrinsics.areEqual(this.collapsed, Boolean.valueOf(collapsed))) {
            return;
        }
        this.collapsed = Boolean.valueOf(collapsed);
        // Collapsed hides the overlay image (8 is `View.GONE`) and shows the compact title at
        // 16sp; expanded shows the overlay and the full title at 22sp.
        this.binding.getOverlayImageView().setVisibility(collapsed ? 8 : 0);
        TextView priceView = this.binding.getPriceView();
        priceView.setText(collapsed ? StringResources.compactTitle : StringResources.fullTitle);
        priceView.setTextSize(collapsed ? 16.0f : 22.0f);
        // Despite its name, this holds a visibility constant: description and title are VISIBLE
        // (0) when collapsed and GONE (8) when expanded.
        int isVisible = collapsed ? 0 : 8;
        this.binding.getDescriptionView().setVisibility(isVisible);
        this.binding.getTitleView().setVisibility(isVisible);
    }

    /**
     * Packs the three flags into one `HeaderFlags` for the binding.
     */
    public final void setFlags(boolean trafficEnabled, boolean muteSound, boolean config) {
        this.binding.bind(new HeaderFlags(trafficEnabled, muteSound, config));
    }

    public final void setSoundMode(SoundMode mode) {
        int i;
        // Enum values compare by identity, so the same mode skips the icon update. Each known mode
        // maps to one drawable; any other value goes to `Stubs.fail()` and returns without
        // touching the icon.
        if (this.soundMode != mode) {
            this.soundMode = mode;
            switch (mode) {
                case SPEAKER:
                    i = DrawableIds.icSpeaker;
                    break;
                case SILENT:
                    i = DrawableIds.icSilent;
                    break;
                case ALERT:
                    i = DrawableIds.icAlert;
                    break;
                default:
                    Stubs.fail();
                    return;
            }
            this.binding.getIconView().setImageResource(i);
        }
    }

    public final void setRoute(RouteProgress route, boolean detailedDistance) {
        if (Intrinsics.areEqual(this.currentRoute, route)) {
            return;
        }
        this.currentRoute = route;
        if (route != null) {
            // Detailed distance passes 2 as the precision argument, otherwise 1. Mask 24 (8 plus
            // 16), in the same default-argument scheme as the constructors, marks the two boolean
            // arguments for the function's defaults.
            this.binding.getSubtitleView().setText(FormattedDistanceUseCase.format$default(getGetFormattedDistanceUseCase(), getContext(), route.getDistance(), detailedDistance ? 2 : 1, false, false, 24, null));
            // Title and description both derive from the same remaining seconds: one as a
            // duration, the other as arrival text.
            this.binding.getTitleView().setText(getConvertSecondToFormattedTimeUseCase().format(route.getRemainingSeconds()));
            this.binding.getDescriptionView().setText(getGetArrivalTimeTextUseCase().getText(route.getRemainingSeconds()));
            return;
        }
        // A null route clears the texts and is cached as null, so the next non-null route renders
        // in full.
        clearTexts();
    }

    public final void setHeaderInfo(HeaderInfo info, boolean isClickable) {
        if (Intrinsics.areEqual(this.headerInfo, info)) {
            return;
        }
        this.headerInfo = info;
        boolean showMessage = false;
        if (info != null) {
            CharSequence message = info.getMessage();
            // The message shows only when it is non-null, non-empty and `isClickable` is true.
            // Example: message "Go" with `isClickable` false sets the footer text but keeps it and
            // the action image GONE.
            if (message != null && message.length() > 0 && isClickable) {
                showMessage = true;
            }
        }
        ItemViewHolder8 itemViewHolder8 = this.binding;
        TextView footerTextView = itemViewHolder8.getFooterTextView();
        String footerText = info != null ? info.getMessage() : null;
        // A null message, or a null info, becomes an empty footer string.
        footerTextView.setText(footerText == null ? "" : footerText);
        footerTextView.setVisibility(showMessage ? 0 : 8);
        ImageView actionImage = itemViewHolder8.getActionImage();
        if (info != null) {
            // With null info the previous icon stays set, but the image is hidden below because
            // `showMessage` is false.
            actionImage.setImageResource(info.getIconId());
        }
        // This visibility decides whether `notifyHeightWhenLaidOut` subtracts the image height.
        actionImage.setVisibility(showMessage ? 0 : 8);
    }

    public final void setControlPanelViewModel(PanelController panelController) {
        this.controlPanelViewModel = panelController;
    }

    /**
     * The component injects the controller and the formatting use cases into this view.
     */
    public final void accept(ControlPanelComponent controlPanelComponent) {
        controlPanelComponent.injectHeaderView(this);
    }

    /**
     * Injected through the setter below; `setRoute` calls it only for a non-null route.
     */
    public final DistanceFormatter getConvertSecondToFormattedTimeUseCase() {
        DistanceFormatter distanceFormatter = this.convertSecondToFormattedTimeUseCase;
        if (distanceFormatter != null) {
            return distanceFormatter;
        }
        return null;
    }

    public final void setConvertSecondToFormattedTimeUseCase(DistanceFormatter distanceFormatter) {
        this.convertSecondToFormattedTimeUseCase = distanceFormatter;
    }

    public final GetArrivalTimeTextUseCase getGetArrivalTimeTextUseCase() {
        GetArrivalTimeTextUseCase arrivalTimeTextUseCase = this.getArrivalTimeTextUseCase;
        if (arrivalTimeTextUseCase != null) {
            return arrivalTimeTextUseCase;
        }
        return null;
    }

    public final void setGetArrivalTimeTextUseCase(GetArrivalTimeTextUseCase arrivalTimeTextUseCase) {
        this.getArrivalTimeTextUseCase = arrivalTimeTextUseCase;
    }

    public final FormattedDistanceUseCase getGetFormattedDistanceUseCase() {
        FormattedDistanceUseCase formattedDistanceUseCase = this.getFormattedDistanceUseCase;
        if (formattedDistanceUseCase != null) {
            return formattedDistanceUseCase;
        }
        return null;
    }

    public final void setGetFormattedDistanceUseCase(FormattedDistanceUseCase formattedDistanceUseCase) {
        this.getFormattedDistanceUseCase = formattedDistanceUseCase;
    }

    public final Function1<Integer, Unit> getOnHeightCalculatedListener() {
        return (Function1<Integer, Unit>) this.onHeightCalculatedListener;
    }

    /**
     * Each call arms a fresh one-shot layout listener, so a listener set after layout still gets a
     * report on the next layout pass with a positive height.
     */
    public final void setOnHeightCalculatedListener(Function1<? super Integer, Unit> function1) {
        this.onHeightCalculatedListener = function1;
        notifyHeightWhenLaidOut();
    }
}
