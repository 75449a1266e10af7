/*
 * Shows a single-choice list of radio buttons over a string array, with selectedIndex naming the
 * checked row. Every bind checks only that row. A tap records the new position and rebinds all
 * rows so the old one unchecks. About 100 ms later the listener receives the index.
 */
package org.zenvevex.belrotro.ui.adapter;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

public class SettingOptionsAdapter extends RecyclerView.Adapter<SettingOptionsAdapter.RadioViewHolder> {
    public final String[] options;
    public final ItemSelectListener listener;
    /**
     * Starts at defaultValue with no range check, so a value outside 0 to length-1 leaves every
     * row unchecked.
     */
    public int selectedIndex;

    public SettingOptionsAdapter(String[] options, int defaultValue, ItemSelectListener listener) {
        this.options = options;
        this.selectedIndex = defaultValue;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull RadioViewHolder holder, int position) {
        holder.radioButton.setText(options[position]);
            // Both branches are needed because a recycled holder may still be checked from an
            // earlier position.
            if (position == selectedIndex)
                holder.radioButton.setChecked(true);
            else
                holder.radioButton.setChecked(false);
    }

    @NonNull
    @Override
    public RadioViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RadioViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_radio_button, parent, false));
    }

    @Override
    public int getItemCount() {
        return options.length;
    }

    public class RadioViewHolder extends RecyclerView.ViewHolder {
        public final RadioButton radioButton;

        public RadioViewHolder(@NonNull View itemView) {
            super(itemView);
            radioButton = itemView.findViewById(R.id.rbSelect);
            // The listener sits on the RadioButton itself, so taps elsewhere in the row do
            // nothing.
            radioButton.setOnClickListener(this::onItemClick);
        }

        private void onItemClick(View v) {
            int index = getAdapterPosition();
            // NO_POSITION means the holder is not bound to any adapter position at the moment.
            if(index != RecyclerView.NO_POSITION) {
                selectedIndex = index;
                // Rebinding every row is how the previously checked button gets cleared.
                notifyDataSetChanged();
                // Report the selection after the list has redrawn the checked state
                new Handler().postDelayed(this::notifySelection, 100);
            }
        }

        private void notifySelection() {
            // Reads selectedIndex when the delayed post fires, not when the tap happened. If the
            // user taps rows 1 and then 3 within 100 ms, both callbacks report 3.
            listener.onItemSelect(selectedIndex);
        }
    }

    public interface ItemSelectListener {
        void onItemSelect(int index);
    }
}
