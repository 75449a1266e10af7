package org.zenvevex.belrotro.core;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A yes/no dialog: an optional title, a message and two buttons, each running its click
 * listener with the clicked button. Made through {@link Builder}.
 */
public class ConfirmDialog extends Dialog {

    protected ConfirmDialog(Context context) {
        super(context);
    }

    /**
     * Collects the texts and listeners; {@link #build()} lays them out in a new dialog.
     */
    public static class Builder {
        private final Context context;
        private boolean showTitle = true;
        private String title;
        private String message;
        private String positiveText;
        private String negativeText;
        private View.OnClickListener positiveListener;
        private View.OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder noTitle() {
            showTitle = false;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(String text, View.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, View.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        public Dialog build() {
            ConfirmDialog dialog = new ConfirmDialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            int padding = Math.round(16 * context.getResources().getDisplayMetrics().density);

            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setPadding(padding, padding, padding, padding);
            if (showTitle && title != null) {
                TextView titleView = new TextView(context);
                titleView.setText(title);
                titleView.setTextSize(18);
                root.addView(titleView);
            }
            TextView messageView = new TextView(context);
            messageView.setText(message);
            messageView.setPadding(0, padding / 2, 0, padding);
            root.addView(messageView);

            LinearLayout buttons = new LinearLayout(context);
            buttons.setGravity(Gravity.END);
            if (negativeText != null)
                buttons.addView(button(negativeText, negativeListener));
            if (positiveText != null)
                buttons.addView(button(positiveText, positiveListener));
            root.addView(buttons);

            dialog.setContentView(root);
            return dialog;
        }

        private Button button(String text, View.OnClickListener listener) {
            Button button = new Button(context);
            button.setText(text);
            button.setOnClickListener(listener);
            return button;
        }
    }
}
