/*
 * Inflates the card layout under a parent view and exposes its three switch-and-text rows,
 * dividers, spacer and layouts as ReadableState values wrapped by Lazy.of. Each field holds a
 * lambda that calls one of the static find methods with this instance, and the typed getters cast
 * whatever that state yields. applyTheme pushes one Theme's card color, dark-mode flag and text
 * colors onto the card and all three rows. It then stores that theme so an equal theme passed
 * later is skipped.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

import view.customView.CustomSwitch;
import kotlin.jvm.internal.Intrinsics;

public final class CardViewHolder2 {

    /**
     * With a non-null parent, View.inflate attaches the layout to parent and returns parent
     * itself, so this holds the parent and every lookup searches the parent's whole subtree; with
     * a null parent it holds the inflated layout's root.
     */
    public final View root;

    /**
     * Each lambda reads root, which is assigned only in the constructor body after these field
     * initializers have run, so Lazy.of must not invoke a lambda before construction finishes or
     * root would still be null.
     */
    public final ReadableState cardView = Lazy.of(()-> findCardView(this));
    /**
     * Goes through findTertiaryLayout2, which looks up ViewIds.PRIMARY_SWITCH as a CustomSwitch.
     */
    public final ReadableState primarySwitch = Lazy.of(()-> findTertiaryLayout2(this));
    public final ReadableState primaryTitle = Lazy.of(()-> findPrimaryTitle(this));
    public final ReadableState primarySubtitle = Lazy.of(()-> findPrimarySubtitle(this));
    /**
     * Goes through findSecondaryTitle, which looks up ViewIds.CONTENT_LAYOUT as a
     * ConstraintLayout.
     */
    public final ReadableState contentLayout = Lazy.of(()-> findSecondaryTitle(this));
    public final ReadableState divider = Lazy.of(()-> findDivider(this));
    public final ReadableState secondarySwitch = Lazy.of(()-> findSecondarySwitch(this));
    /**
     * Goes through findSecondarySubtitle, which looks up ViewIds.SECONDARY_TITLE.
     */
    public final ReadableState secondaryTitle = Lazy.of(()-> findSecondarySubtitle(this));
    /**
     * Goes through findSecondaryLayout2, which looks up ViewIds.SECONDARY_SUBTITLE as a TextView.
     */
    public final ReadableState secondarySubtitle = Lazy.of(()-> findSecondaryLayout2(this));
    public final ReadableState secondaryLayout = Lazy.of(()-> findSecondaryLayout(this));
    public final ReadableState spacer = Lazy.of(()-> findSpacer(this));
    /**
     * Goes through findPrimarySwitch, which looks up ViewIds.TERTIARY_SWITCH.
     */
    public final ReadableState tertiarySwitch = Lazy.of(()-> findPrimarySwitch(this));
    public final ReadableState tertiaryTitle = Lazy.of(()-> findTertiaryTitle(this));
    public final ReadableState tertiarySubtitle = Lazy.of(()-> findTertiarySubtitle(this));
    public final ReadableState tertiaryLayout = Lazy.of(()-> findTertiaryLayout(this));
    public final ReadableState tertiaryDivider = Lazy.of(()-> findTertiaryDivider(this));

    /**
     * Last theme applied by applyTheme; it starts null and is compared against each new theme to
     * skip rebinding.
     */
    public Theme theme;

    public CardViewHolder2(Context context, ViewGroup parent) {
        this.root = View.inflate(context, Layouts.CARD_LAYOUT, parent);
    }

    /**
     * Each finder returns null when no view in root's subtree has the ID, and its cast throws
     * ClassCastException when the found view is of another type.
     */
    public static ConstraintLayout findTertiaryLayout(CardViewHolder2 cardViewHolder2) {
        return (ConstraintLayout) cardViewHolder2.root.findViewById(ViewIds.TERTIARY_LAYOUT);
    }

    public static MaterialCardView findCardView(CardViewHolder2 cardViewHolder2) {
        return (MaterialCardView) cardViewHolder2.root.findViewById(ViewIds.CARD_VIEW);
    }

    public static CustomSwitch findPrimarySwitch(CardViewHolder2 cardViewHolder2) {
        return (CustomSwitch) cardViewHolder2.root.findViewById(ViewIds.TERTIARY_SWITCH);
    }

    public static View findDivider(CardViewHolder2 cardViewHolder2) {
        return cardViewHolder2.root.findViewById(ViewIds.DIVIDER);
    }

    public static View findSpacer(CardViewHolder2 cardViewHolder2) {
        return cardViewHolder2.root.findViewById(ViewIds.SPACER);
    }

    public static TextView findTertiarySubtitle(CardViewHolder2 cardViewHolder2) {
        return (TextView) cardViewHolder2.root.findViewById(ViewIds.TERTIARY_SUBTITLE);
    }

    public static ConstraintLayout findSecondaryLayout(CardViewHolder2 cardViewHolder2) {
        return (ConstraintLayout) cardViewHolder2.root.findViewById(ViewIds.SECONDARY_LAYOUT);
    }

    public static CustomSwitch findSecondarySwitch(CardViewHolder2 cardViewHolder2) {
        return (CustomSwitch) cardViewHolder2.root.findViewById(ViewIds.SECONDARY_SWITCH);
    }

    public static View findTertiaryDivider(CardViewHolder2 cardViewHolder2) {
        return cardViewHolder2.root.findViewById(ViewIds.TERTIARY_DIVIDER);
    }

    public static TextView findTertiaryTitle(CardViewHolder2 cardViewHolder2) {
        return (TextView) cardViewHolder2.root.findViewById(ViewIds.TERTIARY_TITLE);
    }

    public static TextView findPrimarySubtitle(CardViewHolder2 cardViewHolder2) {
        return (TextView) cardViewHolder2.root.findViewById(ViewIds.PRIMARY_SUBTITLE);
    }

    public static TextView findPrimaryTitle(CardViewHolder2 cardViewHolder2) {
        return (TextView) cardViewHolder2.root.findViewById(ViewIds.PRIMARY_TITLE);
    }

    public static ConstraintLayout findSecondaryTitle(CardViewHolder2 cardViewHolder2) {
        return (ConstraintLayout) cardViewHolder2.root.findViewById(ViewIds.CONTENT_LAYOUT);
    }

    public static TextView findSecondarySubtitle(CardViewHolder2 cardViewHolder2) {
        return (TextView) cardViewHolder2.root.findViewById(ViewIds.SECONDARY_TITLE);
    }

    public static TextView findSecondaryLayout2(CardViewHolder2 cardViewHolder2) {
        return (TextView) cardViewHolder2.root.findViewById(ViewIds.SECONDARY_SUBTITLE);
    }

    public static CustomSwitch findTertiaryLayout2(CardViewHolder2 cardViewHolder2) {
        return (CustomSwitch) cardViewHolder2.root.findViewById(ViewIds.PRIMARY_SWITCH);
    }

    /**
     * Each getter casts the state's value to the expected view type; a null value passes through
     * the cast, so callers get null when the ID was not found.
     */
    public final TextView getTertiaryTitle() {
        return (TextView) tertiaryTitle.getValue();
    }

    public final TextView getPrimarySubtitle() {
        return (TextView) this.primarySubtitle.getValue();
    }

    public final ConstraintLayout getContentLayout() {
        return (ConstraintLayout) this.contentLayout.getValue();
    }

    public final View getDivider() {
        return (View) this.divider.getValue();
    }

    public final CustomSwitch getPrimarySwitch() {
        return (CustomSwitch) this.primarySwitch.getValue();
    }

    public final TextView getPrimaryTitle() {
        return (TextView) this.primaryTitle.getValue();
    }

    public final void applyTheme(Theme theme) {
        // areEqual is null-safe, so a first call with null matches the initial null field and
        // returns without binding anything; an equal but distinct Theme object is skipped too.
        if (Intrinsics.areEqual(this.theme, theme)) return;
        // Stored before binding, so a later call with an equal theme is treated as already
        // applied.
        this.theme = theme;

        //Card view
        ViewBindings.bindBackground(getCardView(), theme.getCardColor());

        //primary item
        getPrimarySwitch().setDarkMode(theme.isDarkMode());
        // In each row the title takes the theme's primary text color and the subtitle the
        // secondary one, while that row's switch gets the dark-mode flag.
        ViewBindings.bindTextColor(getPrimaryTitle(), theme.getPrimaryTextColor());
        ViewBindings.bindTextColor(getPrimarySubtitle(), theme.getSecondaryTextColor());

        //secondary item
        getSecondarySwitch().setDarkMode(theme.isDarkMode());
        ViewBindings.bindTextColor(getSecondaryTitle(), theme.getPrimaryTextColor());
        ViewBindings.bindTextColor(getSecondarySubtitle(), theme.getSecondaryTextColor());

        //tertiary item
        getTertiarySwitch().setDarkMode(theme.isDarkMode());
        ViewBindings.bindTextColor(getTertiaryTitle(), theme.getPrimaryTextColor());
        ViewBindings.bindTextColor(getTertiarySubtitle(), theme.getSecondaryTextColor());
    }

    public final ConstraintLayout getSecondaryLayout() {
        return (ConstraintLayout) this.secondaryLayout.getValue();
    }

    public final TextView getSecondarySubtitle() {
        return (TextView) this.secondarySubtitle.getValue();
    }

    public final View getSpacer() {
        return (View) this.spacer.getValue();
    }

    public final CustomSwitch getSecondarySwitch() {
        return (CustomSwitch) this.secondarySwitch.getValue();
    }

    public final TextView getSecondaryTitle() {
        return (TextView) this.secondaryTitle.getValue();
    }

    public final MaterialCardView getCardView() {
        return (MaterialCardView) this.cardView.getValue();
    }

    public final ConstraintLayout getTertiaryLayout() {
        return (ConstraintLayout) this.tertiaryLayout.getValue();
    }

    public final TextView getTertiarySubtitle() {
        return (TextView) this.tertiarySubtitle.getValue();
    }

    public final View getTertiaryDivider() {
        return (View) this.tertiaryDivider.getValue();
    }

    public final CustomSwitch getTertiarySwitch() {
        return (CustomSwitch) this.tertiarySwitch.getValue();
    }
}
