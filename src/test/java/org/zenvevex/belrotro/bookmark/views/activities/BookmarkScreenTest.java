package org.zenvevex.belrotro.bookmark.views.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.zenvevex.authentication.view.LoginActivity;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;
import org.zenvevex.belrotro.ui.activity.ChooseFromMapActivity;
import org.zenvevex.belrotro.ui.activity.MainScreenRouteTest;
import unnamed.AddEditBookmarkBottomSheet;
import unnamed.BookmarkSource;
import unnamed.LoginManager;
import unnamed.SearchType;
import unnamed.SessionData;

/**
 * The bookmarks screen as the add-point screen opens it: the login prompt without a session; with one, the list,
 * the add button, and the add sheet for a home picked on the map.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainScreenRouteTest.FakeServerApp.class)
public class BookmarkScreenTest {

    private final MainScreenRouteTest server = new MainScreenRouteTest();

    @Before
    public void answerInProcess() throws Exception {
        server.useFakeServer();
    }

    @After
    public void restore() throws Exception {
        server.stopNavigator();
    }

    /** Opens the screen from the intent BookmarkActivity.Companion.start sends. */
    private static Activity open() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        BookmarkActivity.Companion.start(host, SearchType.ADD_POINT_SOURCE_TYPE, false, BookmarkSource.ADD_POINT, null);
        Intent sent = shadowOf(host).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(BookmarkActivity.class, sent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return screen;
    }

    @Test
    public void withoutSessionOnlyTheLoginPromptShowsAndOpensLogin() {
        Activity screen = open();

        assertTrue(screen.findViewById(R.id.loginButton).isShown());
        assertFalse(screen.findViewById(R.id.addBookmarkButton).isShown());
        assertFalse(screen.findViewById(R.id.recyclerView).isShown());

        screen.findViewById(R.id.loginButton).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @Config(qualifiers = "land")
    public void inLandscapeAnEmptyListStillShowsItsMessage() {
        SessionData session = new SessionData();
        session.token = "t";
        session.refreshToken = "r";
        session.expiry = System.currentTimeMillis() + 86_400_000L;
        session.verified = true;
        LoginManager.getInstance().saveSession(session);

        Activity screen = open();
        for (long end = System.nanoTime() + 10_000_000_000L; !screen.findViewById(R.id.emptyText).isShown() && System.nanoTime() < end; )
            shadowOf(Looper.getMainLooper()).idle();

        assertTrue(screen.findViewById(R.id.emptyText).isShown());
        assertFalse(screen.findViewById(R.id.emptyIcon).isShown());
    }

    @Test
    public void withSessionTheListShowsAndHomeOpensTheAddSheetAfterThePick() {
        SessionData session = new SessionData();
        session.token = "t";
        session.refreshToken = "r";
        session.expiry = System.currentTimeMillis() + 86_400_000L;
        session.loginType = "GOOGLE_LOGIN";
        session.verified = true;
        LoginManager.getInstance().saveSession(session);

        Activity screen = open();

        assertFalse(screen.findViewById(R.id.loginButton).isShown());
        assertFalse(screen.findViewById(R.id.incognitoButton).isShown());
        assertTrue(screen.findViewById(R.id.recyclerView).isShown());
        assertTrue(screen.findViewById(R.id.addBookmarkButton).isShown());

        // Home is picked on the map; the add sheet opens with the picked point half a second later.
        for (long end = System.nanoTime() + 10_000_000_000L; screen.findViewById(R.id.homeBookmark) == null && System.nanoTime() < end; )
            shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.homeBookmark).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(ChooseFromMapActivity.class.getName(), pick.intent.getComponent().getClassName());
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putExtra("mapPosX", 5724000.0).putExtra("mapPosY", 4263000.0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Fragment sheet = ((FragmentActivity) screen).getSupportFragmentManager().findFragmentByTag(AddEditBookmarkBottomSheet.class.getName());
        assertTrue(sheet.getView().findViewById(R.id.saveButton).isShown());
        assertFalse(sheet.getView().findViewById(R.id.pinContainer).isShown());

        // The server refuses the save; home's name stays locked once loading ends.
        sheet.getView().findViewById(R.id.saveButton).performClick();
        for (long end = System.nanoTime() + 10_000_000_000L; !sheet.getView().findViewById(R.id.errorContainer).isShown() && System.nanoTime() < end; )
            shadowOf(Looper.getMainLooper()).idle();
        assertTrue(sheet.getView().findViewById(R.id.errorContainer).isShown());
        assertFalse(sheet.getView().findViewById(R.id.nameInputLayout).isEnabled());
    }
}
