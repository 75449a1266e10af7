/*
 * Confirmation dialog for deleting one offline map. onCreate builds a borderless, full-width
 * window from the delete layout, puts the map name into the title and wires both buttons. Submit
 * calls the listener's onDelete and then dismisses; cancel only dismisses.
 */
package org.zenvevex.belrotro.offline.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

public class DeleteAlertDialog extends Dialog {

    public String mapName;
    public OnMapDeleteListener deleteListener;
    public View cancelButton;
    public View submitButton;
    public TextView titleView;

    public DeleteAlertDialog(@NonNull Context context, String mapName, OnMapDeleteListener deleteListener) {
        super(context);
        this.mapName = mapName;
        this.deleteListener = deleteListener;
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    private void onSubmitClick(View view) {
        // deleteListener must be non-null. It runs before dismiss, so an exception it throws
        // leaves the dialog open.
        deleteListener.onDelete();
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        if (window != null) {
            // The window feature must be requested before setContentView, or Android throws.
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        setContentView(R.layout.dialog_delete_offline_map);

        // The size is set after the content view, so the dialog spans the screen width and wraps
        // its content height.
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }

        // These ids come from other modules' R classes and must exist in the inflated layout;
        // otherwise the views are null and the setText and listener calls below throw.
        cancelButton = findViewById(org.zenvevex.belrotro.explore.R.id.cancel);
        submitButton = findViewById(org.zenvevex.belrotro.explore.R.id.submit);
        titleView = findViewById(org.belrotro.utils.R.id.title);

        // mapName fills the format argument of the confirmation string; the text is empty only
        // when there is no context.
        titleView.setText(getContext() != null ? String.format(getContext().getString(R.string.remove_offline_map_confirmation), mapName) : "");

        cancelButton.setOnClickListener(this::onCancelClick);
        submitButton.setOnClickListener(this::onSubmitClick);
    }

    public interface OnMapDeleteListener {
        void onDelete();
    }
}
