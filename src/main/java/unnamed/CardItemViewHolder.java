/*
 * Inflates a card item layout into a parent and exposes its card, switch, icon, title, subtitle
 * and divider views through ReadableState wrappers. Each wrapper holds a supplier that calls a
 * static find method, and each find method runs findViewById on root. bind stores the new state
 * and pushes its card background, title and subtitle into the views. It skips all work when the
 * state equals the one already bound.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import kotlin.jvm.internal.Intrinsics;

public final class CardItemViewHolder {
    public final View root;
    public CardItemState state;

    /**
     * Field initializers run before the constructor assigns root, so these suppliers must not run
     * until a getter asks for the value; doing a lookup during initialization would dereference a
     * null root.
     */
    public final ReadableState cardView = Lazy.of(() -> findCard(this));
    public final ReadableState switchView = Lazy.of(() -> findSwitch(this));
    public final ReadableState iconView = Lazy.of(() -> findIcon(this));
    public final ReadableState titleView = Lazy.of(() -> findTitle(this));
    public final ReadableState subtitleView = Lazy.of(() -> findSubtitle(this));
    public final ReadableState dividerView = Lazy.of(() -> findDivider(this));


    public CardItemViewHolder(Context context, ViewGroup parent) {
        // With a non-null parent, View.inflate attaches the layout to it and returns the parent,
        // so root is then the parent itself and every lookup searches the whole parent.
        this.root = View.inflate(context, LayoutRes.cardItem, parent);
    }

    public static View findDivider(CardItemViewHolder holder) {
        return holder.root.findViewById(IdRes.divider);
    }

    public static SwitchMaterial findSwitch(CardItemViewHolder holder) {
        return holder.root.findViewById(IdRes.toggle);
    }

    public static ImageView findIcon(CardItemViewHolder holder) {
        return holder.root.findViewById(IdRes.icon);
    }

    public static MaterialCardView findCard(CardItemViewHolder holder) {
        return holder.root.findViewById(IdRes.card);
    }

    public static TextView findTitle(CardItemViewHolder holder) {
        return holder.root.findViewById(IdRes.title);
    }

    public static TextView findSubtitle(CardItemViewHolder holder) {
        return holder.root.findViewById(IdRes.subtitle);
    }


    public final MaterialCardView getCardView() {
        // The cast throws ClassCastException if the view under the card id is some other type; the
        // same holds for each getter below.
        return (MaterialCardView) cardView.getValue();
    }

    public final TextView getSubtitleView() {
        return (TextView) subtitleView.getValue();
    }

    public final ImageView getIconView() {
        return (ImageView) iconView.getValue();
    }

    public final View getDividerView() {
        return (View) dividerView.getValue();
    }

    public final SwitchMaterial getSwitchView() {
        return (SwitchMaterial) switchView.getValue();
    }

    public final TextView getTitleView() {
        return (TextView) titleView.getValue();
    }

    public final void bind(CardItemState state) {
        // Intrinsics.areEqual is a null-safe equals, so rebinding an equal state (per
        // CardItemState.equals) does nothing.
        if (Intrinsics.areEqual(this.state, state)) return;
        this.state = state;
        // Only the card, title and subtitle are filled here; the switch, icon and divider keep
        // whatever the caller sets on them.
        ViewBindings.bindCard(getCardView(), state.getCardBackground());
        ViewBindings.bindText(getTitleView(), state.getTitle());
        ViewBindings.bindText(getSubtitleView(), state.getSubtitle());
    }
}
