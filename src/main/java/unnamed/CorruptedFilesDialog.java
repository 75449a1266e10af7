/*
 * Non-cancelable dialog that tells the user how many files are corrupted. newInstance stores the
 * total and corrupted counts in the arguments bundle and keeps the listener in a field.
 * onCreateView inflates the layout and sets up the window, then onViewCreated calls initViews,
 * which picks the message from the counts and wires the close button.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

public class CorruptedFilesDialog extends DialogFragment {

    public TextView closeButton;
    public TextView messageView;

    public interface DismissListener {
        void onDismiss();
    }

    public DismissListener dismissListener;

    private void initViews(View view) {
        this.closeButton = (TextView) view.findViewById(ViewIds.closeButton);
        this.messageView = (TextView) view.findViewById(ViewIds.messageText);
        if (this.getArguments() != null) {
            // -1 marks a missing count. When both counts are missing they are equal, so the code
            // takes the all-corrupted branch and ends with empty text.
            int int1 = this.getArguments().getInt("corrupted_count", -1);
            int int3 = this.getArguments().getInt("total_count", -1);
            // Equal counts mean every file is corrupted, e.g. 3 of 3 gives "3 " plus
            // filesAllCorrupted, while 2 of 5 falls to the else branch and gives "2 " plus
            // filesCorrupted.
            if (int3 == int1) {
                if (int1 == 1) {
                    this.messageView.setText(this.getString(StringIds.oneFileAllCorrupted));
                } else {
                    TextView messageView = this.messageView;
                    if (int1 != -1) {
                        messageView.setText(int1 + " " + this.getString(StringIds.filesAllCorrupted));
                    } else {
                        messageView.setText("");
                    }
                }
            } else if (int1 == 1) {
                this.messageView.setText(this.getString(StringIds.oneFileCorrupted));
            } else {
                TextView messageView = this.messageView;
                if (int1 != -1) {
                    messageView.setText(int1 + " " + this.getString(StringIds.filesCorrupted));
                } else {
                    messageView.setText("");
                }
            }
        } else {
            this.messageView.setText("");
        }

        // dismiss() runs first. The listener is optional and is skipped when null.
        this.closeButton.setOnClickListener(clicked -> {
            this.dismiss();
            DismissListener listener = this.dismissListener;
            if (listener != null) {
                listener.onDismiss();
            }
        });
    }

    /**
     * Takes the total first and the corrupted count second; swapping them changes the wording,
     * because equality and the corrupted count choose the message.
     */
    public static CorruptedFilesDialog newInstance(int totalCount, int corruptedCount, DismissListener dismissListener) {
        Bundle bundle;
        bundle = new Bundle();
        bundle.putInt("corrupted_count", corruptedCount);
        bundle.putInt("total_count", totalCount);
        CorruptedFilesDialog cf = new CorruptedFilesDialog();
        cf.setArguments(bundle);
        cf.dismissListener = dismissListener;
        return cf;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.corruptedFilesDialog, container, false);
        // Window setup runs only when getDialog() and its window exist. The background is made fully
        // transparent.
        if (this.getDialog() != null && this.getDialog().getWindow() != null) {
            this.getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Both the dialog and the fragment are made non-cancelable, so back presses and
            // outside touches do not close it and only the close button does.
            this.getDialog().setCancelable(false);
            this.setCancelable(false);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews runs only here, once the inflated view exists, because it looks up children of
        // that layout.
        this.initViews(view);
    }
}
