package org.zenvevex.belrotro.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import androidx.appcompat.app.AppCompatActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.zenvevex.belrotro.core.BaseApplication;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/** The full-screen message: the system recreates it after a rotation, still in night colours. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class MessageFragmentTest {

    @Test
    public void recreatedMessageKeepsNightMode() {
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class);
        host.get().setTheme(R.style.AppTheme);
        host.setup().get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new MessageFragment(true), "message").commitNow();

        host.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        MessageFragment message = (MessageFragment) host.get().getSupportFragmentManager().findFragmentByTag("message");
        assertEquals(host.get().getColor(R.color.background_night),
                ((ColorDrawable) message.llMessage.getBackground()).getColor());
        host.pause().stop().destroy();
    }
}
