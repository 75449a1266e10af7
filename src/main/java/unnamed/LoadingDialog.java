package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * A spinner with an optional message, shown while a request runs, in the dark or light colours of
 * the screen that shows it. Back cancels it unless the caller makes it not cancelable.
 */
public class LoadingDialog extends Dialog {
    private final String message;
    private final boolean dark;

    /**
     * A light dialog with the spinner alone.
     */
    public LoadingDialog(Context context) {
        this(context, null, false);
    }

    public LoadingDialog(Context context, String message, boolean dark) {
        super(context);
        this.message = message;
        this.dark = dark;
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        int padding = Math.round(24 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        layout.setBackgroundColor(ContextCompat.getColor(context, dark ? ColorIds3.darkBackground : ColorIds3.lightSurface));

        ProgressBar progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        layout.addView(progressBar);

        if (message != null) {
            TextView text = new TextView(context);
            text.setText(message);
            text.setPadding(padding, 0, 0, 0);
            text.setTextColor(ContextCompat.getColor(context, dark ? ColorIds3.lightSurface : ColorIds3.darkContent));
            layout.addView(text);
        }
        setContentView(layout);
    }
}
