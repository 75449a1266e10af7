package org.zenvevex.belrotro.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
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
import org.zenvevex.belrotro.ui.activity.SettingActivity;

/** The side menu's "Settings" row (res/raw/menu_options.json) opens the settings. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class MenuSettingsTest {

    private ActivityController<MainActivity> controller;

    @After
    public void close() {
        if (controller != null) controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void settingsRowOpensSettings() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        main.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, MenuFragment.newInstance()).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = main.findViewById(R.id.itemsRecyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 20000);
        while (shadowOf(main).getNextStartedActivity() != null) ;
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.titleTextView);
            if ("Settings".contentEquals(title.getText())) list.getChildAt(i).performClick();
        }
        assertEquals(SettingActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
