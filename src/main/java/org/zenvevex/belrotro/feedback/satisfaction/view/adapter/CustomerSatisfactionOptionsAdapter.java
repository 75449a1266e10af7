/*
 * RecyclerView adapter that shows survey options as cards the user toggles on and off. Selection
 * lives in a SparseBooleanArray keyed by each option's id rather than its position. Binding reads
 * that array to choose a thick or thin border and a bold or regular font. Each click flips the
 * flag, reports the new selected count to ChangeOptionListener and rebinds that one row.
 * setOptions must supply the list before rows appear, and it leaves earlier selections in place.
 */
package org.zenvevex.belrotro.feedback.satisfaction.view.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import unnamed.FontLoader;
import unnamed.FontStyle;

import java.util.ArrayList;
import java.util.List;

import org.zenvevex.belrotro.feedback.satisfaction.model.CustomerSatisfactionOption;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;

import org.belrotro.utils.UiUtils;

public class CustomerSatisfactionOptionsAdapter
        extends RecyclerView.Adapter<CustomerSatisfactionOptionsAdapter.OptionViewHolder> {

    public Context context;
    public ChangeOptionListener listener;
    /**
     * Null until setOptions is called; getItemCount treats null as empty, so no row is bound
     * before then.
     */
    public List<CustomerSatisfactionOption> options;
    /**
     * Maps option id to selected flag; an entry is added on its first click, flipped on later
     * clicks and never removed.
     */
    public SparseBooleanArray selections;

    public CustomerSatisfactionOptionsAdapter(Context context, ChangeOptionListener listener) {
        this.context = context;
        this.listener = listener;
        selections = new SparseBooleanArray();
    }

    /**
     * Collects the keys whose flag is true, which are the option ids set by the click handler. Ids
     * toggled back off stay as false entries and are skipped. Example: clicking id 7, then id 3,
     * then id 7 again leaves {3:true, 7:false}, which yields [3].
     */
    public List<Integer> getSelectedPositions() {
        List<Integer> selectedPositions = new ArrayList<>();
        for (int i = 0; i < selections.size(); i++) {
            int key = selections.keyAt(i);
            if (selections.get(key)) {
                selectedPositions.add(key);
            }
        }
        return selectedPositions;
    }

    @Override
    public void onBindViewHolder(@NonNull OptionViewHolder holder, int position) {
        CustomerSatisfactionOption option = options.get(position);
        holder.titleView.setText(option.getText());
        // The holder keeps the id because its click handler reads it later, after the holder may
        // have been recycled for another option; ids never clicked default to unselected.
        holder.optionId = option.getId();
        holder.updateSelectionState(selections.get(holder.optionId, false));
    }

    @NonNull
    @Override
    public OptionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.item_customer_satisfaction_option, parent, false);
        return new OptionViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return options == null ? 0 : options.size();
    }

    public void setOptions(List<CustomerSatisfactionOption> options) {
        this.options = options;
        // Rebinds every row because the whole list is replaced; selections are not cleared, so an
        // id from an earlier list keeps its state if it appears again.
        notifyDataSetChanged();
    }

    public class OptionViewHolder extends RecyclerView.ViewHolder {
        public MaterialCardView cardView;
        public TextView titleView;
        public int optionId;

        public OptionViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
            itemView.setOnClickListener(view -> {
                // The flag flips before the count is computed, so the listener receives the count
                // that includes this click; with two options selected, tapping a third reports 3.
                selections.put(optionId, !selections.get(optionId, false));
                listener.onChangeSelection(getSelectedPositions().size());
                // Rebinding the clicked row calls updateSelectionState with the new flag, which
                // redraws the border and the font.
                notifyItemChanged(getAdapterPosition());
            });
        }

        public final void bindViews(View itemView) {
            cardView = itemView.findViewById(R.id.optionCardView);
            titleView = itemView.findViewById(R.id.optionTitleTextView);
        }

        public void updateSelectionState(boolean isSelected) {
            if (isSelected) {
                // The adapter's context converts dp to pixels, so selected cards get a 2dp border
                // and the others a 1dp border.
                cardView.setStrokeWidth(UiUtils.dpToPx(context, 2.0F));
                cardView.setStrokeColor(ContextCompat.getColor(context, R.color.customerSatisfactionOptionBorderSelected));
                titleView.setTypeface(FontLoader.getInstance().getTypeface(itemView.getContext(), FontStyle.BOLD_FD));
            } else {
                cardView.setStrokeWidth(UiUtils.dpToPx(context, 1.0F));
                cardView.setStrokeColor(ContextCompat.getColor(context, R.color.customerSatisfactionOptionBorderDeselected));
                titleView.setTypeface(FontLoader.getInstance().getTypeface(itemView.getContext(), FontStyle.REGULAR_FD));
            }
        }

    }

    public interface ChangeOptionListener {
        void onChangeSelection(int selectedItemCount);
    }

}
