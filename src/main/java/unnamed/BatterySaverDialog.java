/*
 * Shows a dialog with no title and a transparent background whose message can carry an extra
 * sentence. Its three buttons map to StateCallbacks: confirm calls onPause, cancel calls
 * onRelease, and help opens a web page. onCreate inflates the layout, then runs bindViews, then
 * bindClickListeners, so the view fields are only set after creation. Every dismissal ends with
 * onReset.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

public class BatterySaverDialog extends Dialog {
    public final StateCallbacks callback;
    public TextView helpButton;
    public TextView confirmButton;
    public TextView cancelButton;
    public TextView messageText;
    public boolean showExtra;

    public BatterySaverDialog(final Context context, final StateCallbacks callback, final boolean showExtra) {
        super(context);
        this.callback = callback;
        this.showExtra = showExtra;
        // This runs on every dismissal, so a confirm or cancel click reports its own callback
        // first and onReset after it.
        setOnDismissListener(dialog -> callback.onReset());
    }

    public final void bindClickListeners() {
        helpButton.setOnClickListener(v -> {
            if (getContext() == null) return;
            UriLauncher.openUri(getContext(), Uri.parse("https://help.example/navigator/article"));

        });
        confirmButton.setOnClickListener(v -> {
            callback.onPause();
            dismiss();
        });
        cancelButton.setOnClickListener(v -> {
            callback.onRelease();
            dismiss();
        });
    }

    public final void bindViews() {
        helpButton = findViewById(ViewIds2.helpButton);
        confirmButton = findViewById(ViewIds2.confirmButton);
        cancelButton = findViewById(ViewIds2.cancelButton);
        messageText = (TextView) findViewById(ViewIds2.messageText);
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(getContext().getString(StringIds.dialogMessage));
        // The extra sentence is joined with one space, so the text reads message, then a space,
        // then the extra text, when showExtra is true.
        if (showExtra) stringBuilder.append(" " + getContext().getString(StringIds.dialogMessageExtra));
        messageText.setText(stringBuilder.toString());
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            // requestFeature has to come before setContentView below, or the window throws.
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        setContentView(LayoutIds8.dialogLayout);

        // The layout is set after the content view so that the dialog fills the width and wraps
        // its height.
        if (window != null) window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        bindViews();
        bindClickListeners();
    }
}
