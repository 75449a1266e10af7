package org.zenvevex.belrotro.addpoint.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import androidx.viewpager.widget.ViewPager;
import java.lang.reflect.Field;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.zenvevex.belrotro.core.BaseApplication;
import org.zenvevex.belrotro.data.remote.ServiceFactory;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * The add-point tutorial (PagerDialogView over the form, shown until its intro is passed): its pages
 * fill the screen with the indicator and "previous" under them, "previous" walks back a page, and
 * the last page's primary button closes it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class AddPointTutorialTest {

    @Before
    public void answerInProcess() throws Exception {
        clientField().set(null, new OkHttpClient.Builder().addInterceptor(chain -> new Response.Builder()
                .request(chain.request()).protocol(Protocol.HTTP_1_1).code(404).message("")
                .body(ResponseBody.create("{}", MediaType.get("application/json"))).build()).build());
    }

    @After
    public void restore() throws Exception {
        clientField().set(null, null); // the app makes its client anew
    }

    @Test
    public void tutorialPagesShowAndItClosesFromItsLastPage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddPointActivity.class)
                .putExtra("name", "Cafe Naderi").putExtra("LOCATION_LAT", 35.69)
                .putExtra("LOCATION_LNG", 51.41).putExtra("ZOOM", 17.5f).putExtra("source", "long_press");
        AddPointActivity form = Robolectric.buildActivity(AddPointActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ViewPager pager = form.findViewById(R.id.viewPager);
        View root = form.rootLayout;
        View previous = form.findViewById(R.id.previousButton);
        View indicator = form.findViewById(R.id.pagerIndicator);
        assertEquals(3, pager.getCurrentItem()); // starts on the last page
        assertTrue("pager " + pager.getHeight() + " of " + root.getHeight(), pager.getHeight() > root.getHeight() / 2);
        assertTrue(pager.findViewById(R.id.pagerItemTitle).getHeight() > 0);
        assertTrue(indicator.getTop() >= pager.getBottom());
        assertEquals(View.VISIBLE, previous.getVisibility());
        assertTrue(previous.getHeight() > 0 && bottomIn(previous, root) <= root.getHeight());

        previous.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, pager.getCurrentItem());

        pager.setCurrentItem(3, false);
        shadowOf(Looper.getMainLooper()).idle();
        View primary = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            View button = pager.getChildAt(i).findViewById(R.id.pagerItemPositive);
            if (button.getVisibility() == View.VISIBLE) primary = button;
        }
        primary.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(form.findViewById(R.id.viewPager));
    }

    /** The view's bottom edge in the tutorial's container. */
    private static int bottomIn(View view, View container) {
        int bottom = view.getBottom();
        for (View p = (View) view.getParent(); p != container; p = (View) p.getParent()) bottom += p.getTop();
        return bottom;
    }

    private static Field clientField() throws NoSuchFieldException {
        Field field = ServiceFactory.class.getDeclaredField("client");
        field.setAccessible(true);
        return field;
    }
}
