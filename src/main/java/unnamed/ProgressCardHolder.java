/*
 * Inflates the progress card layout without attaching it and exposes its child views and three
 * dimensions. Each is looked up or read only on first use and then kept by its Lazy. bind copies
 * the colors of a LayoutStyle onto texts, panel, cards and action button and remembers that style
 * in model. The three apply*CardState methods then switch one card between a selected look, with
 * stroke and raised elevation, and a resting look, tinting that card's image from model when a
 * style is bound. The constructor reads the progress bar at once to set its maximum.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

/**
 * Wraps the views of the progress_card layout. Each child view is found through root by a finder
 * wrapped in a Lazy, not in the constructor.
 */
public final class ProgressCardHolder {
    /**
     * The Lazy fields below are initialized before root is assigned. That works only because their
     * finders run on first getValue, and the first such call, at the end of the constructor, comes
     * after root is set.
     */
    public final View root;

    /**
     * Each Lazy is untyped, so its getter casts the value; a layout view of another type fails
     * with ClassCastException on first access, not at inflation.
     */
    public final Lazy titleText = LazyFactory.create(() -> findTitleText(this));

    public final Lazy subtitleText = LazyFactory.create(() -> findSubtitleText(this));

    public final Lazy detailText = LazyFactory.create(() -> findDetailText(this));

    public final Lazy headerText = LazyFactory.create(() -> findHeaderText(this));

    public final Lazy labelText = LazyFactory.create(() -> findLabelText(this));

    public final Lazy descriptionText = LazyFactory.create(() -> findDescriptionText(this));

    public final Lazy progressBar = LazyFactory.create(() -> findProgressBar(this));

    public final Lazy topCard = LazyFactory.create(() -> findTopCard(this));

    public final Lazy imageCard = LazyFactory.create(() -> findImageCard(this));

    public final Lazy iconView = LazyFactory.create(() -> findIconView(this));

    public final Lazy bottomCard = LazyFactory.create(() -> findBottomCard(this));

    public final Lazy badgeIcon = LazyFactory.create(() -> findBadgeIcon(this));

    public final Lazy thumbView = LazyFactory.create(() -> findThumbView(this));

    public final Lazy extraContainer = LazyFactory.create(() -> findExtraContainer(this));

    public final Lazy actionRow = LazyFactory.create(() -> findActionRow(this));

    public final Lazy fab = LazyFactory.create(() -> findFab(this));

    /**
     * These are assigned in the constructor because their readers need attrs, which the lambdas
     * keep referenced until the first read.
     */
    public final Lazy strokeWidth;
    public final Lazy elevation;
    public final Lazy restingElevation;

    /**
     * Holds the style from the last bind. While it is null, the apply*CardState methods still
     * change stroke and elevation but skip the icon tint.
     */
    public LayoutStyle model;

    public ProgressCardHolder(LayoutInflater inflater, ViewGroup parent, MapSource attrs) {
        // With attachToRoot false, inflate returns the card's own root and leaves adding it to
        // parent to the caller.
        this.root = inflater.inflate(LayoutRes.progress_card, parent, false);
        this.strokeWidth = LazyFactory.create(() -> readStrokeWidth(attrs));
        this.elevation = LazyFactory.create(() -> readElevation(attrs));
        this.restingElevation = LazyFactory.create(() -> readRestingElevation(attrs));
        // Resolves the progress bar right away and puts progress on a 0 to 100 scale.
        getProgressBar().setMax(100);
    }

    public final TextView getTitleText() {
        return (TextView) titleText.getValue();
    }

    public final TextView getSubtitleText() {
        return (TextView) subtitleText.getValue();
    }

    public final TextView getDetailText() {
        return (TextView) detailText.getValue();
    }

    public final TextView getHeaderText() {
        return (TextView) headerText.getValue();
    }

    public final TextView getLabelText() {
        return (TextView) labelText.getValue();
    }

    public final TextView getDescriptionText() {
        return (TextView) descriptionText.getValue();
    }

    public final LinearProgressIndicator getProgressBar() {
        return (LinearProgressIndicator) progressBar.getValue();
    }

    public final MaterialCardView getTopCard() {
        return (MaterialCardView) topCard.getValue();
    }

    public final MaterialCardView getImageCard() {
        return (MaterialCardView) imageCard.getValue();
    }

    public final MaterialCardView getBottomCard() {
        return (MaterialCardView) bottomCard.getValue();
    }

    public final ImageView getIconView() {
        return (ImageView) iconView.getValue();
    }

    public final ImageView getBadgeIcon() {
        return (ImageView) badgeIcon.getValue();
    }

    public final ImageView getThumbView() {
        return (ImageView) thumbView.getValue();
    }

    public final LinearLayout getExtraContainer() {
        return (LinearLayout) extraContainer.getValue();
    }

    public final LinearLayout getActionRow() {
        return (LinearLayout) actionRow.getValue();
    }

    public final FloatingActionButton getFab() {
        return (FloatingActionButton) fab.getValue();
    }

    /**
     * The reader's int is boxed inside the Lazy, so it comes back as a Number.
     */
    public final int getStrokeWidth() {
        return ((Number) strokeWidth.getValue()).intValue();
    }

    public final int getElevation() {
        return ((Number) elevation.getValue()).intValue();
    }

    public final int getRestingElevation() {
        return ((Number) restingElevation.getValue()).intValue();
    }

    public final View getRoot() {
        return root;
    }

    /**
     * Selected gives stroke from getStrokeWidth and elevation from getElevation; unselected gives
     * stroke 0 and getRestingElevation. With a bound style, the icon view takes the selected or
     * plain icon color, so calling this before bind leaves the old tint.
     */
    public final void applyTopCardState(boolean selected) {
        getTopCard().setStrokeWidth(selected ? getStrokeWidth() : 0);
        getTopCard().setCardElevation(selected ? getElevation() : getRestingElevation());
        int colorRes;
        LayoutStyle layoutStyle = model;
        if (layoutStyle != null) {
            if (selected) {
                colorRes = layoutStyle.getSelectedIconColor();
            } else {
                colorRes = layoutStyle.getIconColor();
            }
            ViewTints.setImageTint(getIconView(), colorRes);
        }
    }

    /**
     * Applies the same switch as applyTopCardState to the image card, tinting the thumb view.
     */
    public final void applyImageCardState(boolean selected) {
        getImageCard().setStrokeWidth(selected ? getStrokeWidth() : 0);
        getImageCard().setCardElevation(selected ? getElevation() : getRestingElevation());
        int colorRes;
        LayoutStyle layoutStyle = model;
        if (layoutStyle != null) {
            if (selected) {
                colorRes = layoutStyle.getSelectedIconColor();
            } else {
                colorRes = layoutStyle.getIconColor();
            }
            ViewTints.setImageTint(getThumbView(), colorRes);
        }
    }

    /**
     * Applies the same switch to the bottom card, tinting the badge icon.
     */
    public final void applyBottomCardState(boolean selected) {
        getBottomCard().setStrokeWidth(selected ? getStrokeWidth() : 0);
        getBottomCard().setCardElevation(selected ? getElevation() : getRestingElevation());
        int colorRes;
        LayoutStyle layoutStyle = model;
        if (layoutStyle != null) {
            if (selected) {
                colorRes = layoutStyle.getSelectedIconColor();
            } else {
                colorRes = layoutStyle.getIconColor();
            }
            ViewTints.setImageTint(getBadgeIcon(), colorRes);
        }
    }

    /**
     * Binding a style equal to the current model does nothing. Otherwise model is stored first so
     * later card-state calls tint with it. Title and detail then take the primary text color, the
     * other four texts the secondary one, the three cards the card color, and the action button
     * its own background and icon tints. Card icon tints are not set here; they follow from the
     * next apply*CardState call.
     */
    public final void bind(final LayoutStyle layout) {
        if (Intrinsics.areEqual(model, layout)) {
            return;
        }
        model = layout;
        ViewTints.setTextColor(getTitleText(), layout.getPrimaryTextColor());
        ViewTints.setTextColor(getHeaderText(), layout.getSecondaryTextColor());
        ViewTints.setTextColor(getLabelText(), layout.getSecondaryTextColor());
        ViewTints.setTextColor(getDescriptionText(), layout.getSecondaryTextColor());
        ViewTints.setTextColor(getDetailText(), layout.getPrimaryTextColor());
        ViewTints.setTextColor(getSubtitleText(), layout.getSecondaryTextColor());
        ViewTints.setBackgroundColor(getExtraContainer(), layout.getPanelColor());
        ViewTints.setCardBackground(getTopCard(), layout.getCardColor());
        ViewTints.setCardBackground(getImageCard(), layout.getCardColor());
        ViewTints.setCardBackground(getBottomCard(), layout.getCardColor());
        ViewTints.setBackgroundTint(getFab(), layout.getFabColor());
        ViewTints.setImageTint(getFab(), layout.getFabIconColor());
    }

    /**
     * Each finder searches the inflated root by id and casts the result; it runs once, on first
     * access to its Lazy.
     */
    public static TextView findTitleText(ProgressCardHolder progressCardHolder) {
        return (TextView) progressCardHolder.root.findViewById(ViewIds.title_text);
    }

    public static TextView findSubtitleText(ProgressCardHolder progressCardHolder) {
        return (TextView) progressCardHolder.root.findViewById(ViewIds.subtitle_text);
    }

    public static TextView findDetailText(ProgressCardHolder progressCardHolder) {
        return (TextView) progressCardHolder.root.findViewById(ViewIds.detail_text);
    }

    public static TextView findHeaderText(ProgressCardHolder progressCardHolder) {
        return (TextView) progressCardHolder.root.findViewById(ViewIds.header_text);
    }

    public static TextView findLabelText(ProgressCardHolder progressCardHolder) {
        return (TextView) progressCardHolder.root.findViewById(ViewIds.label_text);
    }

    public static TextView findDescriptionText(ProgressCardHolder progressCardHolder) {
        return (TextView) progressCardHolder.root.findViewById(ViewIds.description_text);
    }

    public static LinearProgressIndicator findProgressBar(ProgressCardHolder progressCardHolder) {
        return (LinearProgressIndicator) progressCardHolder.root.findViewById(ViewIds.progress_bar);
    }

    public static MaterialCardView findTopCard(ProgressCardHolder progressCardHolder) {
        return (MaterialCardView) progressCardHolder.root.findViewById(ViewIds.top_card);
    }

    public static MaterialCardView findImageCard(ProgressCardHolder progressCardHolder) {
        return (MaterialCardView) progressCardHolder.root.findViewById(ViewIds.image_card);
    }

    public static ImageView findIconView(ProgressCardHolder progressCardHolder) {
        return (ImageView) progressCardHolder.root.findViewById(ViewIds.icon_view);
    }

    public static MaterialCardView findBottomCard(ProgressCardHolder progressCardHolder) {
        return (MaterialCardView) progressCardHolder.root.findViewById(ViewIds.bottom_card);
    }

    public static ImageView findBadgeIcon(ProgressCardHolder progressCardHolder) {
        return (ImageView) progressCardHolder.root.findViewById(ViewIds.badge_icon);
    }

    public static ImageView findThumbView(ProgressCardHolder progressCardHolder) {
        return (ImageView) progressCardHolder.root.findViewById(ViewIds.thumb_view);
    }

    public static LinearLayout findExtraContainer(ProgressCardHolder progressCardHolder) {
        return (LinearLayout) progressCardHolder.root.findViewById(ViewIds.extra_container);
    }

    public static LinearLayout findActionRow(ProgressCardHolder progressCardHolder) {
        return (LinearLayout) progressCardHolder.root.findViewById(ViewIds.action_row);
    }

    public static FloatingActionButton findFab(ProgressCardHolder progressCardHolder) {
        return (FloatingActionButton) progressCardHolder.root.findViewById(ViewIds.fab);
    }

    /**
     * Stroke width is attrs dimension index 3 in pixels; elevation uses index 4 and resting
     * elevation index 2.
     */
    public static int readStrokeWidth(MapSource attrs) {
        return attrs.getDimensionPixels(3);
    }

    public static int readElevation(MapSource attrs) {
        return attrs.getDimensionPixels(4);
    }

    public static int readRestingElevation(MapSource attrs) {
        return attrs.getDimensionPixels(2);
    }
}
