/*
 * Shows a confirmation dialog. Accepting routes audio to the speaker output, updates the sound
 * preferences, then runs the caller's callback. Cancelling only closes the dialog. Both buttons
 * get a bold typeface and a shared text color when the dialog appears.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Typeface;

import androidx.appcompat.app.AlertDialog;

import org.zenvevex.belrotro.core.BaseApplication;
import org.belrotro.utils.FontUtils;

public class SpeakerDialogHelper {
    public static void showSpeakerConfirmDialog(final Activity activity, final Runnable onAccept) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // Every setting is written before onAccept runs, so the callback sees the new route and
        // confirmed preferences.
        builder.setPositiveButton(StringIds.dialogConfirm, (dialog, which) -> {
            RouteDataSource routeRepo = BaseApplication.getAppGraph().getDataStore().getRouteDataSource();
            SoundPreferences prefs = BaseApplication.getAppGraph().getDataStore().getSoundPreferences();
            routeRepo.setRouteSelection(AudioOutput.SPEAKER.getId());
            // The current primary entry becomes the route URL, and the secondary one is deleted.
            routeRepo.setRouteUrl(routeRepo.getRouteState().getPrimary());
            routeRepo.deleteRoute(routeRepo.getRouteState().getSecondary());
            prefs.setVolumeLevel(10);
            prefs.setStreamType(2);
            prefs.setEnabled(true);
            prefs.setConfirmed(true);
            onAccept.run();
        });
        builder.setNegativeButton(StringIds.dialogCancel, (dialog, which) -> dialog.cancel());

        builder.setTitle(FontUtils.getSpannableString(activity, activity.getString(StringIds.speakerDialogTitle)));
        builder.setMessage(FontUtils.getSpannableString(activity, activity.getString(StringIds.speakerDialogMessage)));

        Typeface typeface = FontLoader.getInstance().getTypeface(activity, FontStyle.BOLD_FD);
        AlertDialog dialog = builder.create();
        // The styling runs in the show listener because getButton returns the buttons only once
        // the dialog is shown. -1 and -2 are the positive and negative button ids.
        dialog.setOnShowListener(dialog1 -> {
            dialog.getButton(-2).setTypeface(typeface);
            dialog.getButton(-1).setTypeface(typeface);
            dialog.getButton(-2).setTextColor(activity.getResources().getColor(ColorIds.dialogButtonText));
            dialog.getButton(-1).setTextColor(activity.getResources().getColor(ColorIds.dialogButtonText));
        });
        dialog.show();
    }
}
