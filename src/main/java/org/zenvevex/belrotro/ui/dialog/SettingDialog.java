/*
 * Modal dialog that shows a titled list of choices from SettingOptions and reports the tapped
 * index to a SettingDialogListener. The constructor builds the whole view, passing the current
 * selection to the adapter, so the dialog is ready to show once constructed. The adapter calls
 * back onItemSelect, which notifies the listener only on a change and then closes the dialog.
 */
package org.zenvevex.belrotro.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.zenvevex.belrotro.model.SettingOptions;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;
import org.zenvevex.belrotro.ui.adapter.SettingOptionsAdapter;

public class SettingDialog extends Dialog implements SettingOptionsAdapter.ItemSelectListener {


    public final SettingDialogListener listener;
    public final SettingOptions settingOptions;

    public SettingDialog(@NonNull Context context, SettingOptions settingOptions,SettingDialogListener settingDialogListener) {
        super(context);

        this.listener = settingDialogListener;
        this.settingOptions = settingOptions;

        Window window = getWindow();
        if (window != null) {
            // The title feature must be removed before setContentView below, because Android
            // rejects requestFeature once content has been set.
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        setContentView(R.layout.dialog_setting);

        TextView titleTextView = findViewById(R.id.titleTextView);
        RecyclerView choicesRecyclerView = findViewById(R.id.choicesRecyclerView);

        titleTextView.setText(settingOptions.getTitle());


        SettingOptionsAdapter adapter = new SettingOptionsAdapter(settingOptions.getOptions(), settingOptions.getSelected(),this);
        choicesRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        choicesRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onItemSelect(int position) {
        // Example: with selection 2, tapping row 2 only closes the dialog, while tapping row 0
        // first reports 0 and then closes.
        if(settingOptions.getSelected() != position)
            listener.onResult(position);
        dismiss();
    }

    public interface SettingDialogListener{
        void onResult(int position);
    }

}
