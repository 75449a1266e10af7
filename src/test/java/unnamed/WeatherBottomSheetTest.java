package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import androidx.appcompat.app.AppCompatActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import java.time.Duration;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.zenvevex.belrotro.core.BaseApplication;
import org.robolectric.android.controller.ActivityController;

/** The weather sheet opens the web app's weather page for the map's centre and zoom. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class WeatherBottomSheetTest {

    private ActivityController<AppCompatActivity> host;

    @After
    public void close() {
        if (host != null) host.destroy();
    }

    @Test
    public void opensTheWeatherPageOfTheMapCentre() throws InterruptedException {
        host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        WeatherBottomSheet sheet = WeatherBottomSheet.newInstance(15f, new LatLng(35.7041, 51.4021), 0.5f);
        sheet.show(host.get().getSupportFragmentManager(), "weather");
        shadowOf(Looper.getMainLooper()).idle();
        WebView page = (WebView) ((ViewGroup) sheet.requireView().findViewById(org.zenvevex.webview.ui.R.id.h)).getChildAt(0);
        String loaded = null;
        for (long end = System.nanoTime() + 10_000_000_000L; loaded == null && System.nanoTime() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            loaded = shadowOf(page).getLastLoadedUrl();
        }
        assertEquals("https://app.maps.example/weather?zoom=15.0&lat=35.7041&lng=51.4021&token=&source=weather_bottom_sheet", loaded);
    }

    @Test
    public void closesWhenDraggedDown() {
        host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        WeatherBottomSheet sheet = WeatherBottomSheet.newInstance(15f, new LatLng(35.7041, 51.4021), 0.5f);
        sheet.show(host.get().getSupportFragmentManager(), "weather");
        shadowOf(Looper.getMainLooper()).idle();
        sheet.getBottomSheetDialog().getBehavior().setState(BottomSheetBehavior.STATE_COLLAPSED);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(host.get().getSupportFragmentManager().findFragmentByTag("weather"));
    }
}
