package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import kotlin.Unit;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.zenvevex.belrotro.core.BaseApplication;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;
import org.zenvevex.belrotro.ui.activity.MainActivity;

/** The GPS-fix sheet shows its state (still trying, then found) and its button runs the retry it was given. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class LocationStatusSheetTest {

    private ActivityController<MainActivity> opened;

    @After
    public void stop() {
        if (opened != null) opened.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsTheStateAndRetries() {
        opened = Robolectric.buildActivity(MainActivity.class).setup();
        LocationStatusBottomSheetFragment sheet = LocationStatusBottomSheetFragment.Companion.createWithArguments(SheetState.Error.INSTANCE, "Retry");
        boolean[] retried = {false};
        sheet.setRetryCallback(() -> { retried[0] = true; return Unit.INSTANCE; });
        sheet.show(opened.get().getSupportFragmentManager(), "LocationStatusBottomSheet");
        shadowOf(Looper.getMainLooper()).idle();
        View root = sheet.requireView();
        TextView title = root.findViewById(R.id.titleView);
        assertEquals(opened.get().getString(R.string.errorTitle), title.getText().toString());
        assertEquals(View.VISIBLE, root.findViewById(R.id.detailsContainer).getVisibility());

        sheet.sendEvent(SheetState.Success.INSTANCE);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(opened.get().getString(R.string.successTitle), title.getText().toString());
        assertEquals(View.GONE, root.findViewById(R.id.detailsContainer).getVisibility());

        TextView action = root.findViewById(R.id.actionButton);
        assertEquals("Retry", action.getText().toString());
        action.performClick();
        assertTrue(retried[0]);
    }
}
