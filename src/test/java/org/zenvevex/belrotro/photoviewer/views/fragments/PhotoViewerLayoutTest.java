package org.zenvevex.belrotro.photoviewer.views.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import androidx.appcompat.app.AppCompatActivity;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.zenvevex.belrotro.photoviewer.PhotoViewer;
import org.zenvevex.belrotro.photoviewer.models.Photo;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/** The photo viewer: the photo fills the screen under its top and bottom bars, and a tap slides the bars off. */
@RunWith(RobolectricTestRunner.class)
public class PhotoViewerLayoutTest {

    private PhotoViewer.UserLoginChecker loginChecker;
    private PhotoViewer.AnonymousInterface anonymous;

    @Before
    public void checkers() {
        loginChecker = PhotoViewer.userLoginChecker;
        anonymous = PhotoViewer.anonymousInterface;
        PhotoViewer.userLoginChecker = () -> false;
        PhotoViewer.anonymousInterface = context -> true;
    }

    @After
    public void restore() {
        PhotoViewer.userLoginChecker = loginChecker;
        PhotoViewer.anonymousInterface = anonymous;
    }

    @Test
    public void photoFillsTheViewerAndATapSlidesTheBarsOff() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        AppCompatActivity activity = controller.setup().get();
        // As ProfilePhotosFragment opens a photo whose details it already holds (a local path: no network).
        Photo photo = new Photo("p1", "file:///nonexistent/p1.jpg", null);
        photo.setUsername("rider");
        photo.setCaption("Bridge at dusk");
        photo.setLikeCount(3);
        photo.setLiked(false);
        photo.setOwner(false);
        PhotoViewerDialogFragment viewer = new PhotoViewerDialogFragment(id -> { }, review -> { }, () -> { },
                reviewId -> { }, () -> { }, false);
        viewer.addPhoto(photo);
        viewer.showPhotoById("p1");
        viewer.show(activity.getSupportFragmentManager(), "photo");
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);

        View main = viewer.mainContainer;
        assertTrue(main.getHeight() > 0);
        assertEquals(main.getHeight(), viewer.photosListView.getHeight());
        assertEquals(main.getWidth(), viewer.photosListView.getWidth());
        // The close icon and the poster sit in the top bar, the caption and likes in the bottom one.
        assertSame(viewer.photoContainer, viewer.imgClose.getParent());
        assertSame(viewer.photoContainer, viewer.txtUsername.getParent());
        assertSame(viewer.dataContainer, viewer.txtCaption.getParent());
        assertEquals(0, viewer.photoContainer.getTop());
        assertEquals(main.getHeight(), viewer.dataContainer.getBottom());
        assertEquals(View.VISIBLE, viewer.txtCaption.getVisibility());
        assertEquals("Bridge at dusk", viewer.txtCaption.getText().toString());
        assertEquals("3", viewer.txtNumberOfLikes.getText().toString());

        viewer.photosListView.performClick();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertTrue(viewer.photoContainer.getHeight() > 0);
        assertTrue(viewer.photoContainer.getY() + viewer.photoContainer.getHeight() <= 0);
        assertTrue(viewer.dataContainer.getY() >= main.getHeight());

        viewer.photosListView.performClick();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(0f, viewer.photoContainer.getY(), 0.5f);
        assertEquals(main.getHeight(), viewer.dataContainer.getY() + viewer.dataContainer.getHeight(), 0.5f);
        viewer.dismissAllowingStateLoss();
        ShadowLooper.idleMainLooper();
    }
}
