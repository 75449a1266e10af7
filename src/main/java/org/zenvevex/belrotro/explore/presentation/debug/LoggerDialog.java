/*
 * Shows a Flow in a full-screen, non-cancelable dialog as key/value rows in a RecyclerView.
 * createLoggerDialog stores the flow, and onCreate reads it to build the rows: the source, then
 * the top screen, then each nested screen, each screen through addScreenLog. The list is built in
 * full and handed to the adapter once, and both close buttons only dismiss.
 */
package org.zenvevex.belrotro.explore.presentation.debug;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.zenvevex.belrotro.explore.R;
import org.zenvevex.belrotro.explore.domain.model.logger.Flow;
import org.zenvevex.belrotro.explore.domain.model.logger.Screen;

public class LoggerDialog extends Dialog {

    private Flow flow;

    public LoggerDialog(Context context) {
        super(context, R.style.FullscreenDialog);
    }

    /**
     * Use this instead of the constructor, because onCreate reads flow and the constructor leaves
     * it null.
     */
    public static LoggerDialog createLoggerDialog(Context context, Flow flow) {
        LoggerDialog loggerDialog = new LoggerDialog(context);
        loggerDialog.flow = flow;
        return loggerDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.logger_dialog);
        // Only the close buttons end the dialog; the back key does not cancel it.
        setCancelable(false);
        findViewById(R.id.close).setOnClickListener(this::onCloseClicked);
        findViewById(R.id.closeFab).setOnClickListener(this::onCloseFabClicked);

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        Adapter adapter = new Adapter();
        recyclerView.setAdapter(adapter);

        List<KeyValue> keyValues = new ArrayList<>();
        keyValues.add(new KeyValue("Source", flow.source));
        addScreenLog(keyValues, flow.screen);
        // Nested screens are optional, and a null list leaves only the top screen.
        if (flow.screen.screens != null) {
            for (int i = 0; i < flow.screen.screens.size(); i++) {
                Screen screen = flow.screen.screens.get(i);
                addScreenLog(keyValues, screen);
            }
        }

        adapter.update(keyValues);
    }

    private void addScreenLog(List<KeyValue> keyValues, Screen screen) {
        keyValues.add(new KeyValue("SCREEN " + screen.level, ""));
        // Gives whole seconds by integer division after the suspended time is removed: end 10500,
        // start 1000 and suspend 2000 give 7500 / 1000 = 7 S.
        keyValues.add(new KeyValue("total time", ((screen.endTimestamp - screen.startTimestamp - screen.suspend) / 1000) + " S"));
        keyValues.add(new KeyValue("suspend time", (screen.suspend / 1000) + " S"));
        keyValues.add(new KeyValue("last page", String.valueOf(screen.lastPage)));
        keyValues.add(new KeyValue("page size", String.valueOf(screen.pageSize)));

        // The Actions header appears only when there is at least one action.
        if (screen.actions != null && (!screen.actions.isEmpty())) {
            keyValues.add(new KeyValue("Actions", ""));
        }

        if (screen.actions != null) {
            for (int j = 0; j < screen.actions.size(); j++) {
                Screen.Action action = screen.actions.get(j);
                // Rows are keyed by the action's position, starting at 0.
                KeyValue keyValue = new KeyValue(String.valueOf(j), action.id);
                keyValues.add(keyValue);
            }
        }
    }

    private void onCloseFabClicked(View view) {
        dismiss();
    }

    private void onCloseClicked(View view) {
        dismiss();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView title;
        private final TextView value;

        public ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            value = itemView.findViewById(R.id.value);
        }

        public void bind(KeyValue keyValue) {
            // Holders are reused, so the listener is cleared when there is no extra; otherwise a
            // recycled row would keep the previous item's toast.
            if (keyValue.extra != null) {
                itemView.setOnClickListener(v -> showExtraToast(keyValue, v));
            } else {
                itemView.setOnClickListener(null);
            }
            title.setText(keyValue.key + ":");
            value.setText(keyValue.value);
        }

        private void showExtraToast(KeyValue keyValue, View v) {
            Toast.makeText(itemView.getContext(), keyValue.extra, Toast.LENGTH_LONG).show();
        }
    }

    public static class Adapter extends RecyclerView.Adapter<ViewHolder> {

        private final List<KeyValue> items = new ArrayList<>();

        /**
         * Private, so only LoggerDialog creates adapters.
         */
        private Adapter() {
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            holder.bind(items.get(position));
        }

        /**
         * Copies the given rows into its own list, replacing all old rows, then redraws every row.
         */
        public void update(List<KeyValue> update) {
            items.clear();
            items.addAll(update);
            notifyDataSetChanged();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView adds the row view itself.
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_logger_dialog, parent, false));
        }
    }

    public static class KeyValue {
        public String key;
        public String value;
        /**
         * Optional text shown in a long toast when the row is tapped; the constructor leaves it
         * null.
         */
        public String extra;

        public KeyValue(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }

}
