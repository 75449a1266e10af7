/*
 * Declares the screens the infobox needs from its host: dialogs, activities and fragments for
 * bookmarks, work hours, photos, comments, point editing, profiles, login, map error reports,
 * validation and the offline state. Each method receives the Android object to act from, which is
 * a FragmentTransaction, FragmentManager, Fragment, Activity or Context, so the infobox never
 * builds these screens itself. Dialog methods give their outcome back through a Function callback
 * instead of returning a value.
 */
package org.belrotro.infobox.repository.consumer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Pair;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import session.SessionInfo;

import com.rallevia.core.MapPos;

import org.belrotro.infobox.utils.Function;
import org.belrotro.infobox.view.entity.ProfileSource;

public interface InfoboxViewer {

    /**
     * The Boolean handed to callback carries the dialog's outcome; its exact meaning is set by the
     * implementation.
     */
    void showWorkHours(FragmentTransaction fragmentTransaction, String hashId, Function<Boolean> callback);

    /**
     * The result comes back through callback as a Pair of a Long and a String, not as a return
     * value.
     */
    void showAddEditBookmarkDialog(FragmentTransaction fragmentTransaction, String bookmarkName, MapPos mapPos, String hashId, Function<Pair<Long, String>> callback);

    void showDeleteBookmarkDialog(FragmentTransaction fragmentTransaction, String bookmarkName, Function<Boolean> callback);

    void openPhotoLikersActivity(String photoId);

    void openCommentLikersActivity(String reviewId);

    void showReportMapError(Fragment fragment, MapPos targetPos, String targetName, String hashId, String type);

    void showLoginDialog(Activity activity);

    /**
     * Same action as the Activity overload, for callers that run inside a fragment.
     */
    void showLoginDialog(Fragment fragment);

    void showAddPoint(Fragment fragment, String hashId, MapPos targetPos, int mode, float zoom);

    void showEditPoint(FragmentManager childFragmentManager, String hashId, String shareText, String address, String category, int mode, float zoom, String name, boolean isApproved, boolean isBookmarked);

    void showProfileActivity(Activity activity, long ownerId, @ProfileSource String source);

    /**
     * The launcher lets the implementation start a screen whose result goes back to whoever
     * registered that launcher.
     */
    void showAddPhoto(Activity parent, ActivityResultLauncher<Intent> launcher, String hashId, String type, String categorikName, SessionInfo sessionInfo);

    void showMiniMap(Context mContext, String hashId, String address);

    /**
     * Like showAddPhoto, it returns its result through the launcher; tabPosition selects which tab
     * opens first.
     */
    void showCommentFragment(Activity activity, ActivityResultLauncher<Intent> launcher, boolean showKeyboard, String replyTo, String hashId, String type, int tabPosition, String address);

    /**
     * Identifies the point by bookmarkId; the Boolean outcome arrives through callback.
     */
    void showDeletePersonalPointDialog(FragmentTransaction fragmentTransaction, long bookmarkId, Function<Boolean> callback);

    void showMiddleDestinationFragment(AppCompatActivity parent, String hashId, MapPos targetPos, boolean isPersonalPointDestination);

    void showValidation(FragmentManager childFragmentManager, String hashId);

    void showOffline(Context mContext);
}
