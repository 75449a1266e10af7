package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import androidx.fragment.app.FragmentManager;
import java.time.Duration;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.zenvevex.belrotro.core.BaseApplication;
import org.zenvevex.belrotro.ui.activity.MainActivity;

/** The "needs login" sheet shows its texts; its primary pill hands the request key back and closes the sheet. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ActionBlockedSheetTest {

    private ActivityController<MainActivity> opened;

    @After
    public void stop() {
        if (opened != null) opened.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void primaryPillHandsBackTheRequest() {
        opened = Robolectric.buildActivity(MainActivity.class).setup();
        FragmentManager fm = opened.get().getSupportFragmentManager();
        String[] answered = {null};
        ActionBlockedSheet.showWithCallback(fm, opened.get(), key -> answered[0] = key);
        ActionBlockedSheet.showWithText(fm, "login", IconIds.login, "Log in first", "Saving needs an account", "Log in", "Not now");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ActionBlockedSheet sheet = (ActionBlockedSheet) fm.findFragmentByTag("ActionBlockedBottomSheet");
        ViewRootForTest compose = (ViewRootForTest) ((ViewGroup) sheet.requireView()).getChildAt(0);
        SemanticsNode root = compose.getSemanticsOwner().getRootSemanticsNode();
        assertTrue(find(root, "Log in first") != null && find(root, "Saving needs an account") != null && find(root, "Not now") != null);

        find(root, "Log in").getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("login", answered[0]);
        assertNull(fm.findFragmentByTag("ActionBlockedBottomSheet"));
    }

    private static SemanticsNode find(SemanticsNode node, String text) {
        List<AnnotatedString> texts = node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> null);
        if (texts != null) for (AnnotatedString t : texts) if (t.getText().equals(text)) return node;
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = find(child, text);
            if (found != null) return found;
        }
        return null;
    }
}
