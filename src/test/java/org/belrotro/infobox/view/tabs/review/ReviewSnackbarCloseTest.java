package org.belrotro.infobox.view.tabs.review;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.zenvevex.belrotro.core.BaseApplication;
import unnamed.ReviewMapper;
import unnamed.ViewIds2;

/** The review screen's own snackbar shows its message on a bar whose close icon can be tapped and dismisses it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ReviewSnackbarCloseTest {

    @Test
    public void closeIconIsShownAndDismissesTheSnackbar() {
        ReviewActivity screen = Robolectric.buildActivity(ReviewActivity.class,
                new ReviewActivity.IntentBuilder(RuntimeEnvironment.getApplication()).setReviewItem(new ReviewMapper("r1"))
                        .setOrigin("profile-reviews-tab").build()).setup().get();
        screen.showSnackbar("Sent", "Your reply was sent");
        ShadowLooper.idleMainLooper();

        View bar = screen.snackbar.getView();
        View close = bar.findViewById(ViewIds2.d2);
        assertEquals("Your reply was sent", ((TextView) bar.findViewById(ViewIds2.c2)).getText().toString());
        assertTrue("the bar has height", bar.findViewById(ViewIds2.e2).getHeight() > 0);
        assertTrue("the close icon can be seen and tapped", close.getWidth() > 0 && close.getHeight() > 0);
        assertTrue(screen.snackbar.isShownOrQueued());

        close.performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(screen.snackbar.isShownOrQueued());
    }
}
