/*
 * RecyclerView adapter that shows a list of ints as cards with an optional highlighted selection.
 * selectedIndex -1 means nothing is selected. The setters notify only the rows that change, except
 * setNumbers. A tap reports the row position to onSelected; the adapter does not change the
 * selection itself, so the caller calls setSelectedIndex.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class NumberGridAdapter extends RecyclerView.Adapter<NumberGridAdapter.ItemViewHolder> {
    public List<Integer> numbers = CollectionsKt.emptyList();
    /**
     * -1 means no row is selected.
     */
    public int selectedIndex = -1;
    public boolean selectionEnabled;
    public Function1<? super Integer, Unit> onSelected;

    @Override
    public void onBindViewHolder(NumberGridAdapter.ItemViewHolder holder, int position) {
        int value = ((Number)this.numbers.get(position)).intValue();
        holder.getText().setText(String.valueOf(value));
        // The highlight is decided from selectedIndex at bind time, so a change needs a notify to
        // show.
        holder.updateSelection(position == this.selectedIndex);
        holder.itemView.setOnClickListener(view -> NumberGridAdapter.onItemClick(NumberGridAdapter.this, position, view));
    }

   /**
    * Passes the row position, not the number shown, and does nothing when no listener is set.
    */
   public static void onItemClick(NumberGridAdapter adapter, int position, View view) {
      Function1<? super Integer, Unit> listener = adapter.onSelected;
      if (listener != null) {
         listener.invoke(position);
      }

   }

   @Override
   public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // attachToRoot is false because RecyclerView attaches the row view itself.
      View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.numberItem, parent, false);
      return new ItemViewHolder(view);
   }

   @Override
   public int getItemCount() {
      return this.numbers.size();
   }

   public final void setOnSelected(Function1<? super Integer, Unit> listener) {
      this.onSelected = listener;
   }

   public final void setSelectionEnabled(boolean enabled) {
      // Does nothing when the flag is unchanged, and otherwise rebinds only the selected row.
      if (this.selectionEnabled != enabled) {
         this.selectionEnabled = enabled;
         this.notifyItemChanged(this.selectedIndex);
      }

   }

   /**
    * Rebinds only the old and new rows, and skips the old one when it is -1: moving from 2 to 5
    * notifies rows 2 and 5.
    */
   public final void setSelectedIndex(int index) {
      int previous = this.selectedIndex;
      if (index != previous) {
         this.selectedIndex = index;
         if (previous != -1) {
            this.notifyItemChanged(previous);
         }

         this.notifyItemChanged(index);
      }

   }

   public final void setNumbers(List<Integer> numbers) {
      this.numbers = numbers;
      // Rebinds every row; selectedIndex is kept as it is, even if the new list is shorter.
      this.notifyDataSetChanged();
   }

   public static final boolean isSelectionEnabled(NumberGridAdapter adapter) {
      return adapter.selectionEnabled;
   }

   public final class ItemViewHolder extends RecyclerView.ViewHolder {
      public final CardView card;
      public final ImageView icon;
      public final TextView text;

      public ItemViewHolder(View itemView) {
         super(itemView);
         this.card = (CardView)itemView.findViewById(GridViewIds.card);
         this.icon = (ImageView)itemView.findViewById(GridViewIds.icon);
         this.text = (TextView)itemView.findViewById(GridViewIds.text);
      }

      public final TextView getText() {
         return this.text;
      }

      public final void updateSelection(boolean selected) {
         // The highlight needs both selection enabled and this row selected; a null tint shows the
         // icon in its own colours.
         if (NumberGridAdapter.this.selectionEnabled && selected) {
            this.text.setTextColor(ContextCompat.getColor(this.text.getContext(), ColorIds.selectedText));
            this.icon.setImageTintList(null);
         } else {
            this.text.setTextColor(ContextCompat.getColor(this.text.getContext(), ColorIds.defaultText));
            this.icon.setImageTintList(ContextCompat.getColorStateList(this.icon.getContext(), ColorIds.defaultIcon));
         }

         if (NumberGridAdapter.this.selectionEnabled) {
            // When enabled, the card animates to 1.5 if selected or 1.0 otherwise over 100 ms.
            // When disabled, it snaps back to 1.0 with no animation.
            float scale = selected ? 1.5F : 1.0F;
            this.card.animate().scaleX(scale).scaleY(scale).setDuration(100L).start();
         } else {
            this.card.setScaleX(1.0F);
            this.card.setScaleY(1.0F);
         }

      }
   }
}
