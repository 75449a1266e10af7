package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * Error dialog with a message, a positive action (retry by default) and a back action. Either
 * button closes the dialog after running its listener.
 */
public class ActionDialog {
    public final Activity activity;
    public final View.OnClickListener positiveListener;
    public final View.OnClickListener negativeListener;
    public String message;
    public String positiveText;

    public ActionDialog(Activity activity, View.OnClickListener positiveListener, View.OnClickListener negativeListener) {
        this(activity, null, positiveListener, negativeListener);
    }

    public ActionDialog(Activity activity, String message, View.OnClickListener positiveListener, View.OnClickListener negativeListener) {
        this.activity = activity;
        this.message = message;
        this.positiveListener = positiveListener;
        this.negativeListener = negativeListener;
        this.positiveText = activity.getString(R.string.retry);
    }

    public ActionDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public ActionDialog setPositiveText(String positiveText) {
        this.positiveText = positiveText;
        return this;
    }

    public void show() {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(positiveText, null)
                .setNegativeButton(activity.getString(R.string.back), null)
                .create();
        dialog.show();
        bind(dialog, DialogInterface.BUTTON_POSITIVE, positiveListener);
        bind(dialog, DialogInterface.BUTTON_NEGATIVE, negativeListener);
    }

    private static void bind(AlertDialog dialog, int which, View.OnClickListener listener) {
        View button = dialog.getButton(which);
        button.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onClick(v);
            }
        });
    }
}
