package unnamed;

import android.app.AlertDialog;
import android.content.Context;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * Tells the user that their review was deleted; the review screen closes when it is dismissed.
 */
public class ReviewDeletedDialog extends AlertDialog {

    public ReviewDeletedDialog(Context context) {
        super(context);
        setMessage(context.getString(R.string.review_deleted_message));
        setButton(BUTTON_POSITIVE, context.getString(R.string.got_it), (dialog, which) -> dismiss());
    }
}
