/*
 * RecyclerView adapter that shows titled cards and lets the user toggle each one on tap.
 * selectedStates is keyed by item id, not adapter position. Each tap flips that id's flag, reports
 * the new selected count to the listener and redraws the row. On bind, a card's styling is
 * restored from the stored flag.
 */
package unnamed;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;
import java.util.List;
import androidx.core.content.ContextCompat;
import org.belrotro.utils.UiUtils;

public class SelectionAdapter extends RecyclerView.Adapter<SelectionAdapter.ViewHolder> {

  public interface SelectionListener {
    void onSelectionChanged(int selectedCount);
  }

  public Context context;
  public SelectionListener listener;
  /**
   * Entries are never removed: deselecting stores false. This is why getSelectedPositions filters
   * by value instead of using size().
   */
  public SparseBooleanArray selectedStates;
  public List<SelectionItem> items;

  public SelectionAdapter(Context context, SelectionListener listener) {
    this.context = context;
    this.listener = listener;
    selectedStates = new SparseBooleanArray();
  }

  /**
   * Returns the keys whose flag is true, which are item ids. For example, tapping id 7 twice
   * leaves 7=false stored, and 7 is not returned.
   */
  public List<Integer> getSelectedPositions() {
    List<Integer> selectedPositions = new ArrayList<>();
    for (int i = 0; i < selectedStates.size(); i++) {
      int position = selectedStates.keyAt(i);
      if (selectedStates.get(position)) {
        selectedPositions.add(position);
      }
    }
    return selectedPositions;
  }

  @Override
  public void onBindViewHolder(ViewHolder holder, int position) {
    SelectionItem item = items.get(position);
    holder.title.setText(item.getTitle());
    // The holder's position field receives the item id, so the click listener toggles the entry
    // for that id.
    holder.position = item.getId();
    holder.bindSelected(selectedStates.get(holder.position, false));
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    return new ViewHolder(inflater.inflate(LayoutIds9.item_selection, parent, false));
  }

  /**
   * Replaces the whole list and redraws every row. Before the first call, items is null and
   * getItemCount reports 0.
   */
  public void setItems(List<SelectionItem> items) {
    this.items = items;
    notifyDataSetChanged();
  }

  @Override
  public int getItemCount() {
    return items == null ? 0 : items.size();
  }

  public class ViewHolder extends RecyclerView.ViewHolder {

    public int position;
    public MaterialCardView card;
    public TextView title;

    public ViewHolder(View itemView) {
      super(itemView);
      bindViews(itemView);

      // Toggles the selection of this item.
      itemView.setOnClickListener(
          view -> {
            selectedStates.put(position, !selectedStates.get(position, false));
            listener.onSelectionChanged(getSelectedPositions().size());
            notifyItemChanged(k());
          });
    }

    private void bindViews(View itemView) {
      card = (MaterialCardView) itemView.findViewById(ViewIds.selection_card);
      title = (TextView) itemView.findViewById(ViewIds.selection_title);
    }

    /**
     * A selected card gets a 2dp stroke, the selected stroke colour and a bold title. An
     * unselected card gets 1dp, the default colour and a regular title.
     */
    public void bindSelected(boolean selected) {
      if (selected) {
        card.setStrokeWidth(UiUtils.dpToPx(context, 2f));
        card.setStrokeColor(ContextCompat.getColor(context, ColorIds3.selection_stroke_selected));
        title.setTypeface(
            FontLoader.getInstance().getTypeface(itemView.getContext(), FontStyle.BOLD_FD));
      } else {
        card.setStrokeWidth(UiUtils.dpToPx(context, 1f));
        card.setStrokeColor(ContextCompat.getColor(context, ColorIds3.selection_stroke_default));
        title.setTypeface(
            FontLoader.getInstance().getTypeface(itemView.getContext(), FontStyle.REGULAR_FD));
      }
    }
  }
}
