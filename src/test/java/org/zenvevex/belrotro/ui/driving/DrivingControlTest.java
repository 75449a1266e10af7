package org.zenvevex.belrotro.ui.driving;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.zenvevex.belrotro.core.BaseApplication;
import org.zenvevex.belrotro.model.uimode.UiMode;
import org.zenvevex.belrotro.model.uimode.submodes.driving.DrivingUnfollowSubMode;
import org.zenvevex.belrotro.model.viewModel.MainActivityViewModel;
import org.zenvevex.belrotro.ui.activity.MainActivity;

/** The driving mode's control panel on the main screen: follow again, and leave driving mode. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class DrivingControlTest {

    private ActivityController<MainActivity> opened;

    @After
    public void stop() {
        if (opened != null) opened.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void followReturnsToFollowingAndCloseLeavesDrivingMode() {
        opened = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity screen = opened.get();
        MainActivityViewModel viewModel = MainActivityViewModel.provideMainViewModel(screen);
        viewModel.setUiMode(new UiMode.Factory(2, new DrivingUnfollowSubMode()).build());
        DrivingControlFragment panel = DrivingControlFragment.newInstance(false);
        screen.getSupportFragmentManager().beginTransaction().add(android.R.id.content, panel).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        panel.followButton.performClick();
        assertTrue(viewModel.getUiMode().getValue().isInDrivingFollowSubMode());

        panel.closeCard.performClick();
        assertTrue(viewModel.getUiMode().getValue().isInMainPageSubMode());
    }
}
