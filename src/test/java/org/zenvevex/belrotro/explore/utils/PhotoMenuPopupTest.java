package org.zenvevex.belrotro.explore.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The photo viewer's menu: its options list in a popup on the menu icon and a picked one reaches the viewer. */
@RunWith(RobolectricTestRunner.class)
public class PhotoMenuPopupTest {

    @Test
    public void menuIconOpensOptionsAndPickReachesListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        View menuIcon = new View(activity);
        menuIcon.setVisibility(View.GONE);
        root.addView(menuIcon, 48, 48);
        ShadowLooper.idleMainLooper();
        List<Integer> picked = new ArrayList<>();

        // As PhotoViewerDialogFragment.showPopupMenu hands the photo's options over.
        ListPopupWindowCompat.makePopupMenu(menuIcon, Arrays.asList("Report", "Remove"),
                (parent, view, position, id) -> picked.add(position));

        assertEquals(View.VISIBLE, menuIcon.getVisibility());
        menuIcon.performClick();
        ShadowLooper.idleMainLooper();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ListView list = findList(popup.getContentView());
        assertEquals(2, list.getAdapter().getCount());
        TextView row = (TextView) list.getAdapter().getView(1, null, list);
        assertEquals("Remove", row.getText().toString().trim());

        list.performItemClick(row, 1, 1);
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList(1), picked);
        assertFalse(popup.isShowing());
    }

    private static ListView findList(View view) {
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ListView list = findList(group.getChildAt(i));
                if (list != null) return list;
            }
        }
        return null;
    }
}
