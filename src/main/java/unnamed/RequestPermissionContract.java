/*
 * Activity-result contract that asks for one permission and reports whether it was granted.
 * getSynchronousResult skips the launch when the permission is already held. Otherwise the
 * multiple-permissions intent is launched, and parseResult reads the grant array that comes back.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import androidx.core.content.ContextCompat;

public final class RequestPermissionContract extends ActivityResultContract<String, Boolean> {
    @Override
    public Intent createIntent(Context context, String input) {
        // Wraps the single permission in a one-element array so the multiple-permissions request
        // intent can be reused.
        return RequestMultiplePermissions.Companion.createIntent(new String[]{input});
    }

    @Override
    public ActivityResultContract.SynchronousResult<Boolean> getSynchronousResult(Context context, String input) {
        // 0 is PERMISSION_GRANTED. Returning null tells the caller to launch createIntent instead.
        if (ContextCompat.checkSelfPermission(context, input) == 0) {
            return new ActivityResultContract.SynchronousResult<>(true);
        }
        return null;
    }

    @Override
    public Boolean parseResult(int resultCode, Intent intent) {
        // -1 is RESULT_OK, so a cancelled request or a missing intent counts as denied.
        if (intent == null || resultCode != -1) return false;

        int[] grantResults = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");

        // Granted if any result is PERMISSION_GRANTED (0)
        boolean granted = false;
        // A missing grant array also counts as denied.
        if (grantResults != null) {
            for (int result : grantResults) {
                if (result == 0) {
                    granted = true;
                    break;
                }
            }
        }
        return granted;
    }
}
