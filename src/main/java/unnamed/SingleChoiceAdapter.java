/*
 * Shows a list of strings as radio buttons with one checked row and reports the row a user taps. A
 * tap stores the new selectedIndex, rebinds every row so only that row stays checked, and calls
 * the listener 100 ms later with the index.
 */
package unnamed;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class SingleChoiceAdapter extends RecyclerView.Adapter<SingleChoiceAdapter.OptionViewHolder> {
    //region Interfaces
    public interface OnOptionSelectedListener {
        void onOptionSelected(int position);
    }
    //endregion

    //region Variables
    public final String[] options;
    /**
     * Index of the checked row; a value outside the options range leaves every row unchecked.
     */
    public int selectedIndex;
    public final OnOptionSelectedListener listener;
    //endregion

    public SingleChoiceAdapter(final String[] items, final int selected, final OnOptionSelectedListener optionSelectedListener) {
        this.options = items;
        this.selectedIndex = selected;
        this.listener = optionSelectedListener;
    }

    @NonNull
    @Override
    public OptionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new OptionViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds9.optionItem, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull OptionViewHolder holder, int position) {
        holder.radioButton.setText(options[position]);
        // Both branches set the state because a recycled holder keeps the checked state of the row
        // it showed before.
        if (position == selectedIndex) {
            holder.radioButton.setChecked(true);
        } else {
            holder.radioButton.setChecked(false);
        }
    }

    @Override
    public int getItemCount() {
        return options.length;
    }

    public class OptionViewHolder extends RecyclerView.ViewHolder {
        //region Variables
        public final RadioButton radioButton;
        //endregion

        public OptionViewHolder(View itemView) {
            super(itemView);
            this.radioButton = (RadioButton) itemView.findViewById(ViewIds.optionRadio);
            this.radioButton.setOnClickListener((View v) -> {
                int position = getAdapterPosition();
                // NO_POSITION covers a holder whose row is gone or not yet laid out, so such a tap
                // is ignored.
                if (position != RecyclerView.NO_POSITION) {
                    selectedIndex = position;
                    notifyDataSetChanged();
                    // Runs on a Handler for the current thread's looper and reads selectedIndex
                    // when it fires, so two taps within 100 ms both report the later choice.
                    new Handler().postDelayed(() -> listener.onOptionSelected(selectedIndex), 100);
                }
            });
        }
    }
}
