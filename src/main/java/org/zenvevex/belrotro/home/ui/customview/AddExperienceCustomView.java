/*
 * Compound view that inflates its layout into itself, looks up its cards, icons and texts, and
 * sends taps on the primary card to a callback that can be replaced. The click is bound once in
 * the constructor. handleClick reads clickListener at tap time, so a callback set later through
 * setOnClickListener takes effect without rebinding. setupTheme passes isDarkTheme together with a
 * light and a dark color resource to the card, icon and text helper companions for each styled
 * view.
 */
package org.zenvevex.belrotro.home.ui.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.card.MaterialCardView;

import unnamed.CardColorHelper;
import unnamed.ColorIds3;
import unnamed.Function0;
import unnamed.LayoutIds9;
import unnamed.TextColorHelper;
import kotlin.Unit;
import unnamed.ViewIds;
import unnamed.ImageStateTinter;

public final class AddExperienceCustomView extends FrameLayout {

    @NonNull
    public final Context context;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final MaterialCardView primaryCard;

    @NonNull
    public final MaterialCardView secondaryCard;

    @NonNull
    public final ImageView primaryIcon;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final ImageView secondaryIcon;

    /**
     * Starts as emptyAction, so a tap before any callback is set does nothing and never meets
     * null.
     */
    @NonNull
    public Function0<Unit> clickListener = AddExperienceCustomView::emptyAction;

    public AddExperienceCustomView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

        // Inflated with this as parent and attach set to true, so the layout's views become
        // children of this frame and root is this view itself.
        View root = LayoutInflater.from(context)
                .inflate(LayoutIds9.addExperienceLayout, this, true);

        container = root.findViewById(ViewIds.addExperienceContainer);
        primaryCard = root.findViewById(ViewIds.addExperiencePrimaryCard);
        secondaryCard = root.findViewById(ViewIds.addExperienceSecondaryCard);
        primaryIcon = root.findViewById(ViewIds.addExperiencePrimaryIcon);
        titleText = root.findViewById(ViewIds.addExperienceTitle);
        subtitleText = root.findViewById(ViewIds.addExperienceSubtitle);
        secondaryIcon = root.findViewById(ViewIds.addExperienceSecondaryIcon);

        // Must come after the lookups, because it uses primaryCard.
        bindClickListener();
    }

    public static Unit emptyAction() {
        return Unit.INSTANCE;
    }

    public static void handleClick(AddExperienceCustomView addExperienceCustomView, View view){
        addExperienceCustomView.clickListener.invoke();
    }

    public final void bindClickListener() {
        // primaryCard is the only view given a click listener here.
        primaryCard.setOnClickListener(view -> handleClick(this, view));
    }

    @NonNull
    public final Function0<Unit> getOnClickListener() {
        return clickListener;
    }

    /**
     * This overloads View.setOnClickListener rather than overriding it, because it takes a
     * Function0. Calling it leaves the frame's own click handling alone and only changes what a
     * primary-card tap runs.
     */
    public final void setOnClickListener(@NonNull Function0<Unit> value) {
        clickListener = value;
    }

    public final void setupTheme(boolean isDarkTheme) {
        CardColorHelper.Companion cardHelper = CardColorHelper.companion;

        // Each helper call gets isDarkTheme with the light resource first and the dark resource
        // second.
        cardHelper.applyCardColors(primaryCard, isDarkTheme, ColorIds3.backgroundLight, ColorIds3.backgroundDark);

        cardHelper.applyCardStrokeColors(primaryCard, isDarkTheme, ColorIds3.cardStrokeLight, ColorIds3.cardStrokeDark);

        ImageStateTinter.Companion iconTinter = ImageStateTinter.companion;

        iconTinter.applyTintList(secondaryIcon, isDarkTheme, ColorIds3.primaryTextLight, ColorIds3.primaryTextDark);

        TextColorHelper.Companion textHelper = TextColorHelper.companion;

        textHelper.applyTextColors(titleText, isDarkTheme, ColorIds3.primaryTextLight, ColorIds3.primaryTextDark);

        textHelper.applyTextColors(subtitleText, isDarkTheme, ColorIds3.secondaryTextLight, ColorIds3.secondaryTextDark);

        // The secondary card takes the accent pair, while the primary card takes the background
        // pair.
        cardHelper.applyCardColors(secondaryCard, isDarkTheme, ColorIds3.accent, ColorIds3.accentDark);
    }


}
