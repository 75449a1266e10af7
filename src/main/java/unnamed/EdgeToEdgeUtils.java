/*
 * Keeps app content and system bars consistent when a window draws edge to edge. It decides
 * whether edge-to-edge applies, adds tagged background views for the status and navigation bars to
 * the decor view, and installs window-insets listeners that resize those views or add inset sizes
 * to a view's padding or top margin. Original padding and top margin are cached in view tags on
 * first use, so every listener pass recomputes from the same base. Light-status-bar appearance set
 * on a window is also pushed to sub-windows registered through addSubWindow, which are kept in a
 * weak map keyed by the parent window.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.core.graphics.ColorUtils;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EdgeToEdgeUtils {
    /**
     * Shared instance through which the static methods reach the instance helpers.
     */
    public static final EdgeToEdgeUtils instance = new EdgeToEdgeUtils();
    /**
     * Maps each parent window to the sub-windows registered with addSubWindow. The weak keys let
     * an entry go once its parent window is no longer referenced elsewhere, and each set keeps
     * insertion order and ignores duplicates.
     */
    public static final WeakHashMap<Window, Set<Window>> subWindows = new WeakHashMap<>();

    // The original padding is cached in a view tag so insets are never added twice
    public final Rect getSavedPadding(View receiver) {
        Object tag = receiver.getTag(R.id.edge_to_edge_saved_padding);
        Rect savedPadding = tag instanceof Rect ? (Rect) tag : null;

        if (savedPadding != null) {
            // A copy is returned, so callers cannot alter the cached base through the result.
            return new Rect(savedPadding);
        }

        Rect rect = new Rect(
                receiver.getPaddingLeft(),
                receiver.getPaddingTop(),
                receiver.getPaddingRight(),
                receiver.getPaddingBottom()
        );

        // The tag stores its own copy, so padding of (8,8,8,8) read here stays the base even after
        // a listener later sets the top to 71.
        receiver.setTag(R.id.edge_to_edge_saved_padding, new Rect(rect));

        return rect;
    }

    /**
     * Caches the top margin the same way getSavedPadding caches padding. It returns null, and
     * caches nothing, when the layout params are missing or are not MarginLayoutParams;
     * applyStatusBarTopMargin then skips the view.
     */
    public final Integer getSavedTopMargin(View receiver) {
        Object tag = receiver.getTag(R.id.edge_to_edge_saved_top_margin);
        Integer savedMargin = tag instanceof Integer ? (Integer) tag : null;

        if (savedMargin != null) {
            return savedMargin;
        }

        ViewGroup.LayoutParams params = receiver.getLayoutParams();
        ViewGroup.MarginLayoutParams marginParams = params instanceof ViewGroup.MarginLayoutParams
                ? (ViewGroup.MarginLayoutParams) params
                : null;

        if (marginParams == null) {
            return null;
        }

        int topMargin = marginParams.topMargin;
        receiver.setTag(R.id.edge_to_edge_saved_top_margin, topMargin);
        return topMargin;
    }

    public final void removeViewByTag(ViewGroup parent, String tag) {
        View view = parent.findViewWithTag(tag);
        if (view != null) parent.removeView(view);
    }

    /**
     * Sets only the sub-window's light-status-bar appearance, and only when it differs from the
     * requested value. Its navigation-bar appearance is left unchanged.
     */
    public final void syncNavBarContrast(Window subWindow, boolean statusBarLight) {
        WindowInsetsControllerCompat subInsets = WindowCompat.getInsetsController(subWindow, subWindow.getDecorView());
        if (subInsets.isAppearanceLightStatusBars() != statusBarLight) {
            subInsets.setAppearanceLightStatusBars(statusBarLight);
        }
    }

    /**
     * Sizes the bottom background view to the navigation-bar bottom inset and picks the bar
     * appearance from its color. The layout params are cast to FrameLayout.LayoutParams, so the
     * view must have been added the way setupNavBarColor and setupTransparentBars add it.
     */
    public final void updateNavBarView(Window window, View navBarView, WindowInsetsCompat insets) {
        WindowInsetsControllerCompat windowInsetsController = WindowCompat.getInsetsController(window, window.getDecorView());
        int navBottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom;

        if (navBottom > 0) {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) navBarView.getLayoutParams();
            lp.gravity = Gravity.BOTTOM;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = navBottom;
            navBarView.setLayoutParams(lp);
            navBarView.setVisibility(View.VISIBLE);

            Drawable drawable = navBarView.getBackground();
            ColorDrawable colorDrawable = drawable instanceof ColorDrawable ? (ColorDrawable) drawable : null;
            if (colorDrawable != null) {
                int color = colorDrawable.getColor();
                double luminance = ColorUtils.calculateLuminance(color);
                // Light navigation-bar appearance is requested only when luminance is above 0.5. A
                // white background (1.0) gives true and black (0.0) gives false. A background that
                // is not a ColorDrawable leaves the appearance as it was.
                windowInsetsController.setAppearanceLightNavigationBars(luminance > 0.5F);
            }
        } else {
            // A zero bottom inset hides the view and resets the bar to non-light appearance.
            navBarView.setVisibility(View.GONE);
            windowInsetsController.setAppearanceLightNavigationBars(false);
        }
    }

    // Edge-to-edge is always on from API 36; on API 35 the theme may opt out
    public static final boolean isEdgeToEdgeEnabled(Context context) {
        if (Build.VERSION.SDK_INT >= 36) {
            return true;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM && context != null) {
            // The attribute defaults to false when the theme does not set it, so API 35 counts as
            // enabled unless the theme opts out. A null context on API 35 falls through to the
            // false branch.
            Resources.Theme theme = context.getTheme();
            int[] attrs = {android.R.attr.windowOptOutEdgeToEdgeEnforcement};
            TypedArray ta = theme.obtainStyledAttributes(attrs);

            boolean optOut;
            try {
                optOut = ta.getBoolean(0, false);
            } finally {
                // Recycled in finally, so the TypedArray is released even if reading it throws.
                ta.recycle();
            }

            return !optOut;
        } else {
            return false;
        }
    }

    public static final View setupNavBarColor(Window window) {
        ViewGroup decorView = (ViewGroup) window.getDecorView();
        // Removing any earlier view with the same tag keeps repeated calls from stacking
        // background views on the decor view.
        instance.removeViewByTag(decorView, "edge_to_edge_nav_bar_background");

        View navBarView = new View(window.getContext());
        navBarView.setTag("edge_to_edge_nav_bar_background");

        // Starts at zero height; the insets listener gives it the navigation-bar height later.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                0,
                Gravity.BOTTOM
        );
        decorView.addView(navBarView, lp);

        // Without edge-to-edge the view is returned at zero height and no listener is set, so the
        // decor still fits system windows.
        if (!isEdgeToEdgeEnabled(window.getContext())) {
            return navBarView;
        }

        WindowCompat.setDecorFitsSystemWindows(window, false);

        View decor = window.getDecorView();
        // Setting a listener replaces any earlier one on the decor view. setupNavBarColor,
        // setupNavBarInsets and setupTransparentBars therefore each take over from whichever of
        // them ran before.
        ViewCompat.setOnApplyWindowInsetsListener(decor, (_view, insets) ->
                setupNavBarColor$lambda$0(window, navBarView, _view, insets)
        );
        // Requests a fresh inset pass, so the new listener runs even if insets were already
        // dispatched.
        ViewCompat.requestApplyInsets(window.getDecorView());
        return navBarView;
    }

    /**
     * Sizes each given view to one side of the insets. Top and side views follow system bars plus
     * cutout, and the bottom view follows the navigation bar; null views are skipped.
     */
    public static final void setupNavBarInsets(Activity receiver, View topView, View bottomView, View startView, View endView) {
        if (!isEdgeToEdgeEnabled(receiver)) return;

        View decorView = receiver.getWindow().getDecorView();
        ViewCompat.setOnApplyWindowInsetsListener(decorView, (view, insets) ->
                setupNavBarInsets$lambda$0(topView, bottomView, startView, endView, view, insets)
        );
        ViewCompat.requestApplyInsets(decorView);
    }

    public static void setupNavBarInsets(Activity receiver, View topView, View bottomView, View startView, View endView, int bitMask, Object any) {
        // Default-argument form: bits 2, 4, 8 and 16 replace top, bottom, start and end with null,
        // and the last parameter is unused. For example, applyEdgeToEdgeInsets passes 24, which is
        // 8 plus 16, so start and end become null.
        if ((bitMask & 2) != 0) {
            topView = null;
        }
        if ((bitMask & 4) != 0) {
            bottomView = null;
        }
        if ((bitMask & 8) != 0) {
            startView = null;
        }
        if ((bitMask & 16) != 0) {
            endView = null;
        }

        setupNavBarInsets(receiver, topView, bottomView, startView, endView);
    }

    public static final void applyEdgeToEdgeInsets(Activity receiver, View topView, View bottomView) {
        setupNavBarInsets(receiver, topView, bottomView, null, null, 24, null);
    }

    public static final void applyNavigationBarBottomPadding(View receiver) {
        // Read before the listener is set, so every pass adds the inset to the same base. A base
        // of 12 and a 48 inset give 60 on each pass, never 108.
        int initialBottomPadding = instance.getSavedPadding(receiver).bottom;

        ViewCompat.setOnApplyWindowInsetsListener(receiver, (view, insets) ->
                applyNavigationBarBottomPadding$lambda$0(initialBottomPadding, view, insets)
        );

        ViewCompat.requestApplyInsets(receiver);
    }

    public static final void applyTopMargin(View view, int savedMargin) {
        updateTopMarginFromInsets(view, savedMargin);
    }

    public static final void updateTopMarginFromInsets(View view, int savedMargin) {
        // Root insets are null while the view is not attached, and then nothing changes.
        WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(view);
        if (insets != null) {
            setTopMargin(view, savedMargin, getStatusBarTopInset(insets));
        }
    }

    public static final void setTopMargin(View view, int savedMargin, int topMarginInset) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();

        ViewGroup.MarginLayoutParams marginLp = lp instanceof ViewGroup.MarginLayoutParams
                ? (ViewGroup.MarginLayoutParams) lp
                : null;

        if (marginLp != null) {
            // A saved margin of 16 and an inset of 24 give 40. Layout params are only set again
            // when the value changes, so an unchanged inset requests no new layout.
            int topMargin = savedMargin + topMarginInset;
            if (marginLp.topMargin != topMargin) {
                marginLp.topMargin = topMargin;
                view.setLayoutParams(marginLp);
            }
        }
    }

    public static final void applyStatusBarTopMargin(View receiver) {
        if (!isEdgeToEdgeEnabled(receiver.getContext())) return;

        Integer savedTopMargin = EdgeToEdgeUtils.instance.getSavedTopMargin(receiver);
        // Null means the view has no margin layout params, so there is nothing to adjust.
        if (savedTopMargin == null) return;

        ViewCompat.setOnApplyWindowInsetsListener(receiver, (view, insets) ->
                applyStatusBarTopMargin$lambda$0(receiver, savedTopMargin, view, insets)
        );

        // An attached view can read its root insets now; otherwise the margin is applied once
        // after the view attaches.
        if (receiver.isAttachedToWindow()) {
            updateTopMarginFromInsets(receiver, savedTopMargin);
        } else {
            receiver.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {

                @Override
                public void onViewAttachedToWindow(View view) {
                    // The listener removes itself, so it acts only on the first attach.
                    view.removeOnAttachStateChangeListener(this);
                    // Posted, so the update runs after the attach callback has returned rather
                    // than inside it.
                    view.post(() -> applyTopMargin(view, savedTopMargin));
                }

                @Override
                public void onViewDetachedFromWindow(View view) {
                }
            });
        }

        ViewCompat.requestApplyInsets(receiver);
    }

    public static final void applyStatusBarTopPadding(View receiver) {
        // Uses the cached base top padding, so repeated inset passes do not accumulate.
        int initialTopPadding = instance.getSavedPadding(receiver).top;

        ViewCompat.setOnApplyWindowInsetsListener(receiver, (view, insets) ->
                applyStatusBarTopPadding$lambda$0(initialTopPadding, view, insets)
        );

        ViewCompat.requestApplyInsets(receiver);
    }

    public static final Pair<View, View> setupTransparentBars(Window window) {
        ViewGroup decorView = (ViewGroup) window.getDecorView();

        EdgeToEdgeUtils edgeToEdgeUtils = instance;
        // The navigation tag is shared with setupNavBarColor, so a view left by either method is
        // removed before the new pair is added.
        edgeToEdgeUtils.removeViewByTag(decorView, "edge_to_edge_status_bar_background");
        edgeToEdgeUtils.removeViewByTag(decorView, "edge_to_edge_nav_bar_background");

        View statusBarView = new View(window.getContext());
        statusBarView.setTag("edge_to_edge_status_bar_background");

        View navBarView = new View(window.getContext());
        navBarView.setTag("edge_to_edge_nav_bar_background");

        FrameLayout.LayoutParams statusLp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                0,
                Gravity.TOP
        );
        decorView.addView(statusBarView, statusLp);

        FrameLayout.LayoutParams navLp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                0,
                Gravity.BOTTOM
        );
        decorView.addView(navBarView, navLp);

        // Without edge-to-edge both views stay at zero height and no listener is installed.
        if (!isEdgeToEdgeEnabled(window.getContext())) {
            return new Pair<>(statusBarView, navBarView);
        }

        WindowCompat.setDecorFitsSystemWindows(window, false);

        // The contrast-enforcement setters exist only from API 29 (Q).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            window.setStatusBarContrastEnforced(false);
            window.setNavigationBarContrastEnforced(false);
        }

        ViewCompat.setOnApplyWindowInsetsListener(decorView, (view, insets) ->
                setupTransparentBars$lambda$0(statusBarView, window, navBarView, view, insets)
        );
        ViewCompat.requestApplyInsets(decorView);

        return new Pair<>(statusBarView, navBarView);
    }

    public static final void applyWindowPadding(Window window, View rootView) {
        // Bitmask 12 sets bits 4 and 8, so this two-argument form ends up with includeTop and
        // includeBottom both true, not false.
        applyWindowPadding(window, rootView, false, false, 12, null);
    }

    public static final void applyWindowPadding(Window window, View rootView, boolean includeTop) {
        // Bitmask 8 forces includeBottom to true, while includeTop is kept as passed.
        applyWindowPadding(window, rootView, includeTop, false, 8, null);
    }

    public static final void applyWindowPadding(Window window, View rootView, boolean includeTop, boolean includeBottom) {
        // Runs without checking isEdgeToEdgeEnabled, and disableSystemBarContrast also stops the
        // decor from fitting system windows.
        disableSystemBarContrast(window);
        Rect initialPadding = instance.getSavedPadding(rootView);
        ViewCompat.setOnApplyWindowInsetsListener(rootView, (view, insets) ->
                applyWindowPadding$lambda$0(initialPadding, includeTop, includeBottom, view, insets)
        );
        ViewCompat.requestApplyInsets(rootView);
    }

    public static void applyWindowPadding(Window window, View rootView, boolean includeTop, boolean includeBottom, int bitMask, Object any) {
        // Default-argument form: bit 4 forces includeTop and bit 8 forces includeBottom to true;
        // the last parameter is unused.
        if ((bitMask & 4) != 0) {
            includeTop = true;
        }
        if ((bitMask & 8) != 0) {
            includeBottom = true;
        }

        applyWindowPadding(window, rootView, includeTop, includeBottom);
    }

    public static final void applyContentPadding(Activity receiver) {
        // Bit 2 makes the four-argument form use the android.R.id.content view as the content
        // view.
        applyContentPadding(receiver, null, 2, null);
    }

    public static final void applyContentPadding(Activity receiver, View contentView) {
        if (!isEdgeToEdgeEnabled(receiver)) return;
        disableSystemBarContrast(receiver.getWindow());

        View view = contentView;
        // The content view must not be null, because getSavedPadding reads its tags directly.
        Rect initialPadding = instance.getSavedPadding(view);

        ViewCompat.setOnApplyWindowInsetsListener(view, (v, insets) ->
                applyContentPadding$lambda$0(initialPadding, v, insets)
        );

        ViewCompat.requestApplyInsets(view);
    }

    public static void applyContentPadding(Activity receiver, View contentView, int bitMask, Object any) {
        if ((bitMask & 2) != 0) {
            View findViewById = receiver.findViewById(android.R.id.content);
            contentView = findViewById;
        }

        applyContentPadding(receiver, contentView);
    }

    public static final void setSystemBarsLightStyle(Window window, boolean lightStatusBars, boolean lightNavBar) {
        WindowInsetsControllerCompat insetsController = WindowCompat.getInsetsController(window, window.getDecorView());
        insetsController.setAppearanceLightStatusBars(lightStatusBars);
        insetsController.setAppearanceLightNavigationBars(lightNavBar);

        // Only the status-bar flag is forwarded to the registered sub-windows.
        Set<Window> windows = subWindows.get(window);
        if (windows != null) {
            for (Window subWindow : windows) {
                instance.syncNavBarContrast(subWindow, lightStatusBars);
            }
        }
    }

    public static final void setBarsStyle(Activity receiver, boolean enableEdgeToEdge, int navigationBarColor) {
        if (!isEdgeToEdgeEnabled(receiver)) return;

        // Both bars get light appearance when enableEdgeToEdge is false and non-light appearance
        // when it is true.
        setSystemBarsLightStyle(receiver.getWindow(), !enableEdgeToEdge, !enableEdgeToEdge);
        setNavigationBarColor(receiver.getWindow(), navigationBarColor);
    }

    public static final void setNavigationBarColor(Window window, int color) {
        window.setNavigationBarColor(color);
    }

    public static final void setNavigationBarStyle(Window window, boolean isDarkTheme, int color) {
        // Contrast enforcement can only be turned off from API 29.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            window.setNavigationBarContrastEnforced(false);
        }

        WindowInsetsControllerCompat windowInsetsController = WindowCompat.getInsetsController(window, window.getDecorView());
        windowInsetsController.setAppearanceLightNavigationBars(!isDarkTheme);
        setNavigationBarColor(window, color);
    }

    public static final int getStatusBarTopInset(WindowInsetsCompat insets) {
        // The union of system bars and cutout takes the larger value for each side. For example, a
        // 63-pixel status bar under an 80-pixel cutout gives 80.
        Insets systemBarsInsets = insets.getInsets(
                WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout()
        );
        return systemBarsInsets.top;
    }

    public static final void setViewWidth(View receiver, int width) {
        if (receiver == null) return;

        // A zero or negative size hides the view instead of applying that size. The width is only
        // reassigned when it changes, and the view must already have layout params.
        if (width <= 0) {
            receiver.setVisibility(View.GONE);
            return;
        }

        receiver.setVisibility(View.VISIBLE);

        if (receiver.getLayoutParams().width != width) {
            ViewGroup.LayoutParams lp = receiver.getLayoutParams();
            lp.width = width;
            receiver.setLayoutParams(lp);
        }
    }

    public static final void setViewHeight(View receiver, int height) {
        if (receiver == null) return;

        // Same rules as setViewWidth: a size of zero or less hides the view, and a positive size
        // is set only when it differs.
        if (height <= 0) {
            receiver.setVisibility(View.GONE);
            return;
        }

        receiver.setVisibility(View.VISIBLE);

        if (receiver.getLayoutParams().height != height) {
            ViewGroup.LayoutParams lp = receiver.getLayoutParams();
            lp.height = height;
            receiver.setLayoutParams(lp);
        }
    }

    public static final Function0<Unit> addSubWindow(Window receiver, Window subWindow) {
        // A new sub-window starts with the parent's current light-status-bar appearance.
        WindowInsetsControllerCompat insetsController = WindowCompat.getInsetsController(receiver, receiver.getDecorView());
        instance.syncNavBarContrast(subWindow, insetsController.isAppearanceLightStatusBars());

        Map subWindowMap = subWindows;
        Set set = (Set) subWindowMap.get(receiver);

        // The set is created on first registration, and a duplicate add leaves it unchanged.
        if (set == null) {
            set = new LinkedHashSet();
            subWindowMap.put(receiver, set);
        }

        set.add(subWindow);

        // Calling the returned function unregisters this sub-window. Calling it again finds
        // nothing to remove and does nothing.
        return () -> unregisterSubWindow(receiver, subWindow);
    }

    public static Unit unregisterSubWindow(Window window, Window subWindow) {
        WeakHashMap<Window, Set<Window>> map = subWindows;
        Set<Window> set = map.get(window);

        if (set != null) {
            set.remove(subWindow);
            // Dropping empty sets keeps the map free of windows with no sub-windows.
            if (set.isEmpty()) {
                map.remove(window);
            }
        }

        // Returns Unit so the lambda in addSubWindow fits Function0<Unit>.
        return Unit.INSTANCE;
    }

    public static final void disableSystemBarContrast(Window receiver) {
        // Content is laid out behind the system bars; the contrast settings below exist only from
        // API 29.
        WindowCompat.setDecorFitsSystemWindows(receiver, false);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) return;

        receiver.setStatusBarContrastEnforced(false);
        receiver.setNavigationBarContrastEnforced(false);
    }

    public static WindowInsetsCompat setupNavBarColor$lambda$0(Window $this_setupNavBarColor, View navBarView, View decorView, WindowInsetsCompat insets) {
        // Insets are returned unconsumed, so child views still receive them.
        instance.updateNavBarView($this_setupNavBarColor, navBarView, insets);

        return insets;
    }

    public static WindowInsetsCompat setupNavBarInsets$lambda$0(View topView, View bottomView, View startView, View endView, View insetsView, WindowInsetsCompat insets) {
        // Top and sides use system bars plus cutout, while the bottom uses navigation bars alone.
        Insets systemBarsCutoutInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
        Insets navigationBarInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars());

        setViewHeight(topView, systemBarsCutoutInsets.top);
        setViewHeight(bottomView, navigationBarInsets.bottom);

        setViewWidth(startView, systemBarsCutoutInsets.left);
        setViewWidth(endView, systemBarsCutoutInsets.right);

        return insets;
    }

    public static WindowInsetsCompat applyNavigationBarBottomPadding$lambda$0(int initialBottomPadding, View navView, WindowInsetsCompat insets) {
        int heightPadding = initialBottomPadding;

        // Only the bottom padding is rebuilt from the saved base; the other sides keep whatever
        // padding the view has now.
        int insetHeight = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom;

        navView.setPadding(
                navView.getPaddingLeft(),
                navView.getPaddingTop(),
                navView.getPaddingRight(),
                heightPadding + insetHeight
        );

        return insets;
    }

    public static WindowInsetsCompat applyStatusBarTopMargin$lambda$0(View $this_applyStatusBarTopMargin, int savedTopMargin, View view, WindowInsetsCompat insets) {
        // Updates the view the listener was registered on, using the same top inset as
        // updateTopMarginFromInsets.
        setTopMargin($this_applyStatusBarTopMargin, savedTopMargin, getStatusBarTopInset(insets));

        return insets;
    }

    public static WindowInsetsCompat applyStatusBarTopPadding$lambda$0(int initialTopPadding, View insetView, WindowInsetsCompat insets) {
        int heightPadding = initialTopPadding;

        // The top inset covers the status bar and any cutout. For example, a base of 8 and a
        // 63-pixel inset give a top padding of 71.
        int insetHeight = insets.getInsets(WindowInsetsCompat.Type.statusBars() | WindowInsetsCompat.Type.displayCutout()).top;

        insetView.setPadding(
                insetView.getPaddingLeft(),
                heightPadding + insetHeight,
                insetView.getPaddingRight(),
                insetView.getPaddingBottom()
        );

        return insets;
    }

    public static WindowInsetsCompat setupTransparentBars$lambda$0(View statusBarView, Window window, View navBarView, View insetsView, WindowInsetsCompat insets) {
        Insets statusBarInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars() | WindowInsetsCompat.Type.displayCutout());

        // The status view follows status bar plus cutout, so a zero inset hides it. The navigation
        // view is then handled by updateNavBarView.
        setViewHeight(statusBarView, statusBarInsets.top);
        instance.updateNavBarView(window, navBarView, insets);

        return insets;
    }

    public static WindowInsetsCompat applyWindowPadding$lambda$0(Rect initialPadding, boolean $includeTop, boolean $includeBottom, View insetView, WindowInsetsCompat insets) {
        Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());

        // Left and right always include the system bars; top and bottom do only when their flags
        // are set. For example, base (8,8,8,8), bars (0,63,0,126), includeTop true and
        // includeBottom false give (8,71,8,8).
        int left = initialPadding.left + systemBars.left;
        int top = initialPadding.top + ($includeTop ? systemBars.top : 0);
        int right = initialPadding.right + systemBars.right;
        int bottom = initialPadding.bottom + ($includeBottom ? systemBars.bottom : 0);

        insetView.setPadding(left, top, right, bottom);

        return insets;
    }

    public static WindowInsetsCompat applyContentPadding$lambda$0(Rect initialPadding, View insetView, WindowInsetsCompat insets) {
        // Passes respectIme as true, so the keyboard inset also counts toward the padding.
        applyInsetsPadding(insetView, initialPadding, insets, true);

        return insets;
    }

    public static final Insets applyInsetsPadding(View receiver, Rect initialPadding, WindowInsetsCompat insets, boolean respectIme) {
        int typeMask = WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout();
        // With the IME included, each side takes the larger of the bar and keyboard insets. A base
        // of 16, a 48 navigation bar and an 800 keyboard give a bottom padding of 816.
        int actualMask = respectIme ? (typeMask | WindowInsetsCompat.Type.ime()) : typeMask;

        Insets systemBars = insets.getInsets(actualMask);

        int leftPadding = initialPadding.left + systemBars.left;
        int topPadding = initialPadding.top + systemBars.top;
        int rightPadding = initialPadding.right + systemBars.right;
        int bottomPadding = initialPadding.bottom + systemBars.bottom;

        receiver.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);

        // Returns the insets that were added, so callers can reuse them.
        return systemBars;
    }

    public static Insets applyInsetsPadding(View receiver, Rect initialPadding, WindowInsetsCompat insets, boolean respectIme, int bitMask, Object any) {
        // Bit 8 turns respectIme off; the last parameter is unused.
        if ((bitMask & 8) != 0) {
            respectIme = false;
        }

        return applyInsetsPadding(receiver, initialPadding, insets, respectIme);
    }
}
