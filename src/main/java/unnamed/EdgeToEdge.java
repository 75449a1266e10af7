/*
 * Turns on edge-to-edge drawing for an activity window. It picks a WindowStyler by SDK level,
 * caches it in impl, and applies the light and dark bar styles. It also adds a hidden child to the
 * decor view that applies them again on each configuration change. The styling runs once right
 * away, and then the window is configured.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import java.util.Iterator;

public final class EdgeToEdge {
    public static final int DARK_SCRIM_COLOR = Color.argb(128, 27, 27, 27);
    public static WindowStyler impl = null;
    public static final int LIGHT_SCRIM_COLOR = Color.argb(230, 255, 255, 255);

    public static final void enableEdgeToEdge(ActionContext2 activity, BarStyle lightStyle, BarStyle darkStyle) {
        View decorView = activity.getWindow().getDecorView();
        // impl is filled on the first call and reused later; if it is already set, that styler is
        // used with no SDK check.
        WindowStyler styler = impl;
        if (styler == null) {
            int sdk = Build.VERSION.SDK_INT;
            // The highest matching level wins: SDK 31 gets WindowStylerApi30, SDK 27 gets
            // WindowStylerApi26, and anything below 26 gets WindowStylerBase.
            if (sdk >= 35) {
                styler = new WindowStylerApi35();
            } else if (sdk >= 30) {
                styler = new WindowStylerApi30();
            } else if (sdk >= 29) {
                styler = new WindowStylerApi29();
            } else if (sdk >= 28) {
                styler = new WindowStylerApi28();
            } else if (sdk >= 26) {
                styler = new WindowStylerApi26();
            } else {
                styler = new WindowStylerBase();
            }
            impl = styler;
        }
        WindowStyler selected = styler;
        Runnable restyle = () -> applyStyle(selected, lightStyle, darkStyle, activity, decorView);
        // The decor view must be a ViewGroup, or this cast throws ClassCastException.
        ViewGroup group = (ViewGroup) decorView;
        // Attach a hidden view that re-applies the style on configuration changes, replacing one that is already present
        Iterator iterator = ViewGroups.children(group).iterator();
        // A child counts as the listener when its tag is a WindowStyler. The new view is tagged
        // that way below, so repeated calls keep only one view.
        View existing = null;
        while (iterator.hasNext()) {
            View child = (View) iterator.next();
            if (child.getTag() instanceof WindowStyler) {
                existing = child;
                break;
            }
        }
        if (existing != null) {
            group.removeView(existing);
        }
        Context context = group.getContext();
        View listener = new View(context) {
            @Override
            public void onConfigurationChanged(Configuration configuration) {
                restyle.run();
            }
        };
        listener.setTag(selected);
        // GONE and setWillNotDraw keep the listener out of layout and drawing, so it serves only
        // to receive onConfigurationChanged.
        listener.setVisibility(View.GONE);
        listener.setWillNotDraw(true);
        group.addView(listener);
        // The style is applied now as well, because the listener acts only on later configuration
        // changes.
        restyle.run();
        selected.configureWindow(activity.getWindow());
    }

    public static final void applyStyle(WindowStyler styler, BarStyle lightStyle, BarStyle darkStyle, ActionContext2 activity, View decor) {
        // Both dark-mode detectors are asked again on each call with the decor view's current
        // resources, so the flags match the configuration at restyle time.
        styler.setupWindow(lightStyle, darkStyle, activity.getWindow(), decor, ((Boolean) lightStyle.getDarkModeDetector().invoke(decor.getResources())).booleanValue(), ((Boolean) darkStyle.getDarkModeDetector().invoke(decor.getResources())).booleanValue());
    }
}
