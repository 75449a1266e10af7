package org.zenvevex.belrotro.explore.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import com.squareup.picasso.PicassoProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentFactory;
import androidx.recyclerview.widget.RecyclerView;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.ResponseBody;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.zenvevex.belrotro.explore.Explore;
import org.zenvevex.belrotro.explore.R;
import org.zenvevex.belrotro.explore.models.datasource.PreferencesHelper;
import org.zenvevex.belrotro.explore.presentation.models.ExploreItemPhotoViewEntity;
import org.zenvevex.belrotro.explore.presentation.models.ExploreItemViewEntity;
import org.zenvevex.belrotro.explore.presentation.ui.details.photo.ExplorePhotoViewerDialog;
import org.zenvevex.belrotro.explore.presentation.ui.details.photo.ShowExplorePhotoDialog;
import org.zenvevex.belrotro.explore.views.entities.PhotoViewEntity;

/** The photo viewer's menu: its options list in a popup on the menu icon and a picked one reaches the viewer; and
 * explore's photo viewers, which the system makes again (with their photos) when the screen turns. */
@RunWith(RobolectricTestRunner.class)
public class PhotoMenuPopupTest {

    @After
    public void tearDown() throws Exception {
        Explore.initialized = false;
        Field helper = PreferencesHelper.class.getDeclaredField("instance");
        helper.setAccessible(true);
        helper.set(null, null);
    }

    @Test
    public void theItemsPhotoViewerKeepsItsPhotosWhenTheScreenTurns() {
        ExploreItemViewEntity item = new ExploreItemViewEntity();
        item.setPhotos(new ArrayList<>(Arrays.asList(new ExploreItemPhotoViewEntity("https://photos.test/1.jpg", "p1", null))));
        assertEquals(1, photosAfterTurning(new ExplorePhotoViewerDialog(item, 0)));
    }

    @Test
    public void thePhotoListsViewerKeepsItsPhotosWhenTheScreenTurns() {
        List<PhotoViewEntity> photos = Arrays.asList(new PhotoViewEntity("https://photos.test/1.jpg", null, "p1", null),
                new PhotoViewEntity("https://photos.test/2.jpg", null, "p2", null));
        assertEquals(2, photosAfterTurning(new org.zenvevex.belrotro.explore.views.dialogs.ExplorePhotoViewerDialog(photos, 1)));
    }

    @Test
    public void theShownPhotoDialogCanBeMadeAgainAsTheSystemDoes() {
        Bundle arguments = new ShowExplorePhotoDialog(new ExploreItemViewEntity(), 0).getArguments();
        Fragment again = new FragmentFactory().instantiate(getClass().getClassLoader(), ShowExplorePhotoDialog.class.getName());
        again.setArguments(arguments);
        assertTrue(again instanceof ShowExplorePhotoDialog);
    }

    /** Shows the viewer over explore's client (a server that answers 404), turns the screen, and counts the pages. */
    private static int photosAfterTurning(androidx.fragment.app.DialogFragment viewer) {
        OkHttpClient server = new OkHttpClient.Builder().addInterceptor(chain -> new okhttp3.Response.Builder().request(chain.request())
                .protocol(Protocol.HTTP_1_1).code(404).message("Not Found").body(ResponseBody.create("", MediaType.get("application/json"))).build()).build();
        // The manifest's provider hands Picasso the application as a device's start does.
        Robolectric.setupContentProvider(PicassoProvider.class);
        Explore.init(RuntimeEnvironment.getApplication(), server, "https://explore.test/", "https://log.test/", null, "device", false, null, null);
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        viewer.show(screen.get().getSupportFragmentManager(), "viewer");
        ShadowLooper.idleMainLooper();

        screen.recreate();
        ShadowLooper.idleMainLooper();

        Fragment shown = screen.get().getSupportFragmentManager().findFragmentByTag("viewer");
        RecyclerView pager = shown.requireView().findViewById(R.id.photoViewPager);
        return pager.getAdapter().getItemCount();
    }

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
