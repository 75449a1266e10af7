/*
 * Lays out one navigation tab with a title, an icon and an unread badge. The constructor inflates
 * the tab's layout, and the three child views are looked up lazily on first use, so the lookups
 * depend on that inflation. Selection drives three things together: setFocus flips the view's
 * selected flag, swaps the title between the medium and regular typefaces, and picks the selected
 * or normal icon. After applyTabColors, the title colour and icon tint come from a ColorStateList
 * keyed on the selected state, so they follow setSelected without further calls.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import kotlin.jvm.internal.DefaultConstructorMarker;
import androidx.core.content.ContextCompat;
import com.bumptech.glide.Glide;
import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * A tab view showing an icon, a title and an unread badge.
 */
public final class NavTabView extends RelativeLayout {


    /**
     * Each child lookup runs once and is cached by its Lazy; if the inflated layout lacks the id,
     * findViewById yields null.
     */
    public final Lazy titleTextView$delegate = LazyKt.lazy(() -> findTitleTextView(this));

    public final Lazy iconImageView$delegate = LazyKt.lazy(() -> findIconImageView(this));

    public final Lazy unreadBadgeView$delegate = LazyKt.lazy(() -> findUnreadBadgeView(this));

    /**
     * Set in the constructor because the lambda captures the constructor's context; the typeface
     * is loaded only when first used.
     */
    public final Lazy activeTextTypeface$delegate;

    public final Lazy inActiveTextTypeface$delegate;

    /**
     * Shown while unselected, and also while selected when selectedIcon is null.
     */
    public TabIcon icon;
    public TabIcon selectedIcon;


    public String tabId;

    public static Typeface createMediumTypeface(Context context) {
        return FontLoader.getInstance().getTypeface(context, FontStyle.MEDIUM_FD);
    }

    public static Typeface createRegularTypeface(Context context) {
        return FontLoader.getInstance().getTypeface(context, FontStyle.REGULAR_FD);
    }

    public static TextView findTitleTextView(NavTabView navTabView) {
        return navTabView.findViewById(IdRes.TITLE);
    }

    public static View findUnreadBadgeView(NavTabView navTabView) {
        return navTabView.findViewById(IdRes.UNREAD_BADGE);
    }

    public static ImageView findIconImageView(NavTabView navTabView) {
        return navTabView.findViewById(IdRes.ICON);
    }

    public NavTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.tabId = "";
        this.activeTextTypeface$delegate = LazyKt.lazy(() -> createMediumTypeface(context));
        this.inActiveTextTypeface$delegate = LazyKt.lazy(() -> createRegularTypeface(context));
        // Must run before updateTitleTypeface, which forces the title lookup.
        View.inflate(context, Layouts.NAV_TAB, this);
        // Picks the typeface for the initial selected state, since setFocus returns early when the
        // state does not change.
        updateTitleTypeface(isSelected());
    }

    public NavTabView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // Default-argument bridge: bit 2 of mask replaces attrs with null and bit 4 replaces
        // defStyleAttr with 0, so mask 6 yields (context, null, 0).
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    private final Typeface getActiveTextTypeFace() {
        return (Typeface) this.activeTextTypeface$delegate.getValue();
    }

    private final ImageView getIconImageView() {
        return (ImageView) this.iconImageView$delegate.getValue();
    }

    private final Typeface getInActiveTextTypeFace() {
        return (Typeface) this.inActiveTextTypeface$delegate.getValue();
    }

    private final TextView getTitleTextView() {
        return (TextView) this.titleTextView$delegate.getValue();
    }

    private final View getUnreadBadgeView() {
        return (View) this.unreadBadgeView$delegate.getValue();
    }

    /**
     * A resource id of 0 leaves the current drawable unchanged; URL icons are loaded by Glide into
     * the icon view.
     */
    public final void applyIcon(TabIcon tabIcon) {
        if (tabIcon instanceof TabIcon.ResourceIcon) {
            if (((TabIcon.ResourceIcon) tabIcon).getResId() != 0) {
                this.getIconImageView().setImageDrawable(ContextCompat.getDrawable(this.getContext(), ((TabIcon.ResourceIcon) tabIcon).getResId()));
            }
        } else if (tabIcon instanceof TabIcon.UrlIcon) {
            Glide.with(this.getContext()).load(((TabIcon.UrlIcon) tabIcon).getUrl()).into(this.getIconImageView());
        } else {
            Stubs.fail();
        }
    }

    public final void applyTabColors(TabStyle tabStyle) {
        int selectedColor = tabStyle.getSelectedColor();
        int unselectedColor = tabStyle.getUnselectedColor();

        // The selected entry must come first: ColorStateList uses the first state set that
        // matches, and the empty set matches every state, so with the order swapped the unselected
        // colour would always win.
        int[] selectedStates = {android.R.attr.state_selected};
        int[] defaultStates = {};

        ColorStateList colorStates = new ColorStateList(
                new int[][]{selectedStates, defaultStates},
                new int[]{selectedColor, unselectedColor}
        );

        getTitleTextView().setTextColor(colorStates);
        getIconImageView().setImageTintList(colorStates);
        getUnreadBadgeView().setBackgroundResource(tabStyle.getBadgeBackgroundRes());
    }

    public final String getTabId() {
        return this.tabId;
    }

    /**
     * Falls back to icon when unselected or when selectedIcon is null; if both are null the
     * current drawable stays.
     */
    public final void applySelectedIcon(boolean selected) {
        TabIcon tabIcon = null;
        if (selected) {
            tabIcon = this.selectedIcon;
        }
        if (tabIcon == null) {
            tabIcon = this.icon;
        }
        if (tabIcon != null) {
            applyIcon(tabIcon);
        }
    }

    public final void updateTitleTypeface(boolean selected) {
        getTitleTextView().setTypeface(selected ? getActiveTextTypeFace() : getInActiveTextTypeFace());
    }

    public final void setFocus(boolean selected) {
        // Returning early when nothing changes avoids reapplying the icon, which for URL icons
        // would start another Glide load.
        if (isSelected() == selected) {
            return;
        }
        setSelected(selected);
        updateTitleTypeface(selected);
        applySelectedIcon(selected);
    }

    public final void setIcon(TabIcon tabIcon) {
        this.icon = tabIcon;
        // While selected, the new icon is stored but not drawn, even when selectedIcon is null and
        // this icon is the fallback; it appears on the next setFocus.
        if (!isSelected()) {
            applyIcon(tabIcon);
        }
    }

    public final void setSelectedIcon(TabIcon selectedIcon) {
        this.selectedIcon = selectedIcon;
        // A null selectedIcon while selected leaves the current drawable in place.
        if (isSelected() && selectedIcon != null) {
            applyIcon(selectedIcon);
        }
    }

    public final void setTabId(String tabId) {
        this.tabId = tabId;
    }

    public final void setTitle(TextSource textSource) {
        getTitleTextView().setText(textSource.resolve(getContext()));
    }

    public final void setUnreadBadgeVisibility(boolean visible) {
        // GONE rather than INVISIBLE, so the hidden badge takes no space in the layout.
        getUnreadBadgeView().setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
