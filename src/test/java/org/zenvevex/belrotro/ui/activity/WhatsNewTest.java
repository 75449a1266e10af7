package org.zenvevex.belrotro.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import java.lang.reflect.Field;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.zenvevex.belrotro.core.BaseApplication;
import org.zenvevex.belrotro.prefs.PrefKey;
import org.zenvevex.belrotro.prefs.PrefsManager;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;
import unnamed.ChangelogDialog;
import unnamed.WhatsNewStore;

/** After an app update the main screen shows what's new (res/raw/whats_new.json) once, and not on the next start. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class WhatsNewTest {

    private ActivityController<MainActivity> controller;

    @After
    public void close() throws Exception {
        if (controller != null) controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        // The store is kept per process; the next test's application gets a new one.
        Field instance = WhatsNewStore.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void shownOnceAfterAnUpdate() {
        // The version whose changelog was last seen, before this build's.
        PrefsManager.getInstance(RuntimeEnvironment.getApplication()).putInt(PrefKey.Main, "whatsNewSeenVersion", 70063);

        controller = Robolectric.buildActivity(MainActivity.class).setup();
        Fragment dialog = controller.get().getSupportFragmentManager().findFragmentByTag(ChangelogDialog.class.getName());
        RecyclerView list = dialog.requireView().findViewById(R.id.list_view);
        for (long end = System.nanoTime() + 10_000_000_000L; list.getAdapter() == null && System.nanoTime() < end; )
            shadowOf(Looper.getMainLooper()).idle();
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("What's new in this version",
                ((TextView) list.getChildAt(0).findViewById(R.id.changelog_text)).getText().toString());
        controller.pause().stop().destroy();

        controller = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(controller.get().getSupportFragmentManager().findFragmentByTag(ChangelogDialog.class.getName()));
    }
}
