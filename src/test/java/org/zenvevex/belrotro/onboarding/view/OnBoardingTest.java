package org.zenvevex.belrotro.onboarding.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.URLSpan;
import androidx.appcompat.app.AppCompatActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;
import steps.InfoStepFragment;

/** Onboarding: the privacy notice links the policy; next shows the info step, whose button completes it. */
@RunWith(RobolectricTestRunner.class)
public class OnBoardingTest {

    @Test
    public void infoStepLeadsOnAndCompletesWithTheLocationAllowed() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        AppCompatActivity host = controller.get();
        shadowOf(host.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        int[] completed = {0};
        OnBoardingFragment onBoarding = OnBoardingFragment.newInstance();
        onBoarding.setListener(new OnBoardingFragment.Listener() {
            @Override public void onComplete() { completed[0]++; }
            @Override public void onExit() { }
        });
        onBoarding.show(host.getSupportFragmentManager(), null);
        shadowOf(Looper.getMainLooper()).idle();
        URLSpan[] links = ((Spanned) onBoarding.privacyPolicyText.getText()).getSpans(0, 1000, URLSpan.class);
        assertEquals("https://maps.example/privacy_policy", links[0].getURL());

        onBoarding.nextButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        InfoStepFragment info = (InfoStepFragment) onBoarding.getChildFragmentManager()
                .findFragmentByTag(InfoStepFragment.class.getName());
        info.requireView().findViewById(R.id.btnStep).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, completed[0]);
        assertTrue(onBoarding.isRemoving() || !onBoarding.isAdded());
        controller.destroy();
    }
}
