/*
 * Shows a title and a vertical list of options, with the current choice highlighted by the
 * adapter. The layout is built in the constructor from the options model. Picking an option
 * reports its index to the listener only when it differs from the current selection, and the
 * dialog closes in either case.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SingleChoiceDialog extends Dialog implements SingleChoiceAdapter.OnOptionSelectedListener {

    public interface OnResultListener {
        void onResult(int index);
    }

    public final OnResultListener listener;
    public final SingleChoiceOptions model;

    public SingleChoiceDialog(Context context, SingleChoiceOptions model, OnResultListener listener) {
        super(context);

        this.listener = listener;
        this.model = model;

        final Window window = getWindow();

        // The title bar must be removed before setContentView; Android refuses feature requests
        // after content is added. The transparent background lets the layout draw its own shape.
        if (window != null) {
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        setContentView(LayoutIds9.dialog_options);

        TextView titleView = findViewById(ViewIds.option_title);
        RecyclerView recyclerView = findViewById(ViewIds.option_list);

        titleView.setText(model.getTitle());

        SingleChoiceAdapter adapter = new SingleChoiceAdapter(model.getOptions(), model.getSelectedIndex(), this);

        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onOptionSelected(int index) {

        // Picking the option that is already selected just closes the dialog, without any
        // callback.
        if (model.getSelectedIndex() != index) listener.onResult(index);

        dismiss();
    }
}
