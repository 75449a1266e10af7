/*
 * Binds a list of LocationHistoryModel rows to RecyclerView items inflated from item_instruction.
 * Each row shows a title, an optional subtitle, two icons and a separator. The adapter owns the
 * list and a compact flag, and setItems and setCompact change them and then call
 * notifyDataSetChanged, so every visible row is bound again. onBindViewHolder gives each holder
 * its model, whether it is the final row, the current compact flag and the click handler. The
 * holder finds its child views once in its constructor; bind then fills text and visibility,
 * restyles the row and installs a click listener that passes the bound model to the handler.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import org.zenvevex.belrotro.searchModule.ui.model.history.LocationHistoryModel;

import styling.BackgroundStyler;
import styling.ImageStyler;
import styling.TextStyler;

/**
 * Shows the search history's places (LocationHistoryModel rows). The compact flag (the dark theme)
 * picks the second colour of each pair, the _alt one otherwise.
 */
public final class InstructionAdapter extends RecyclerView.Adapter<InstructionAdapter.InstructionViewHolder> {
   /**
    * Called with the tapped row's model; the same handler is passed to every holder on each bind.
    */
   public final Function1<LocationHistoryModel, Unit> onItemClick;
   /**
    * Starts as an empty ArrayList; setItems copies entries into it with addAll instead of keeping
    * the caller's list.
    */
   public List<LocationHistoryModel> items;
   /**
    * Read on every bind, so a change only shows once rows are bound again, which setCompact
    * triggers.
    */
   public boolean compact;

   @Override
   public InstructionAdapter.InstructionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // attachToRoot is false because RecyclerView adds the item view to the parent itself.
      View view = LayoutInflater.from(parent.getContext()).inflate(Layouts.item_instruction, parent, false);
      return new InstructionAdapter.InstructionViewHolder(view);
   }

   @Override
   public void onBindViewHolder(InstructionAdapter.InstructionViewHolder holder, int position) {
      // Only the final position hides its separator; with three items, position 2 is last.
      boolean last = position == this.items.size() - 1;
      holder.bind(this.items.get(position), last, this.compact, this.onItemClick);
   }

   @Override
   public int getItemCount() {
      return this.items.size();
   }

   /**
    * A null list clears the rows. A full refresh is needed, not just an insert, because the
    * earlier last row must now show its separator.
    */
   public final void setItems(List<LocationHistoryModel> newItems) {
      this.items.clear();
      if (newItems != null) {
         this.items.addAll(newItems);
      }

      this.notifyDataSetChanged();
   }

   /**
    * Every row must be restyled, so the whole data set is marked changed.
    */
   public final void setCompact(boolean compact) {
      this.compact = compact;
      this.notifyDataSetChanged();
   }

   public InstructionAdapter(Function1<? super LocationHistoryModel, Unit> onItemClick) {
      // A handler that accepts a supertype of LocationHistoryModel is narrowed here. It only ever
      // receives LocationHistoryModel values.
      this.onItemClick = (Function1<LocationHistoryModel, Unit>) onItemClick;
      // Begins empty, so getItemCount is 0 until setItems is called.
      this.items = new ArrayList<>();
   }

   /**
    * Holds the row's child views, found once in the constructor so bind does no lookups.
    */
   public static final class InstructionViewHolder extends RecyclerView.ViewHolder {
      public TextView titleView;
      public TextView subtitleView;
      public AppCompatImageView leftIcon;
      public AppCompatImageView icon;
      public FrameLayout container;
      public FrameLayout actionContainer;
      public View separator;
      /**
       * The model from the latest bind; a recycled holder overwrites it.
       */
      public LocationHistoryModel item;

      public final void bind(LocationHistoryModel item, boolean last, boolean compact, Function1<? super LocationHistoryModel, Unit> onItemClick) {
         this.item = item;
         // A new listener is set on each bind and captures this call's item, so a recycled view
         // reports the row it shows now.
         this.itemView.setOnClickListener(view -> onItemClicked(onItemClick, item, view));
         this.titleView.setText(item.getTitle());
         this.subtitleView.setText(item.getSubtitle());
         String subtitle = item.getSubtitle();
         // Hide the subtitle when it has no visible text
         this.subtitleView.setVisibility(subtitle != null && !StringsKt.isBlank(subtitle) ? View.VISIBLE : View.GONE);
         // The separator shows between rows but not below the final one.
         this.separator.setVisibility(last ? View.GONE : View.VISIBLE);
         // Styling runs on every bind because a recycled view may still carry colours from the
         // other mode.
         this.applyStyle(compact);
      }

      /**
       * Each call passes the compact flag and a pair of colour resources: the _alt resource first,
       * then the regular one.
       */
      private final void applyStyle(boolean compact) {
         TextStyler.INSTANCE.applyTextColor(this.titleView, compact, Colors.title_text_alt, Colors.title_text);
         TextStyler.INSTANCE.applyTextColor(this.subtitleView, compact, Colors.subtitle_text_alt, Colors.secondary_text);
         ImageStyler.INSTANCE.applyImageTint(this.icon, compact, Colors.icon_tint_alt, Colors.icon_tint);
         ImageStyler.INSTANCE.applyImageTint(this.leftIcon, compact, Colors.left_icon_tint_alt, Colors.secondary_text);
         BackgroundStyler.INSTANCE.applyBackgroundColor(this.actionContainer, compact, Colors.action_background_alt, Colors.action_background);
         BackgroundStyler.INSTANCE.applyBackgroundColor(this.separator, compact, Colors.separator_alt, Colors.separator);
      }

      /**
       * The layout must hold each id with the matching view type, or a cast here throws
       * ClassCastException; a missing id leaves the field null and bind then fails.
       */
      public final void initViews() {
         this.titleView = (TextView) this.itemView.findViewById(ViewIds.instruction_title);
         this.subtitleView = (TextView) this.itemView.findViewById(ViewIds.instruction_subtitle);
         this.leftIcon = (AppCompatImageView) this.itemView.findViewById(ViewIds.instruction_left_icon);
         this.icon = (AppCompatImageView) this.itemView.findViewById(ViewIds.instruction_icon);
         this.container = (FrameLayout) this.itemView.findViewById(ViewIds.instruction_container);
         this.actionContainer = (FrameLayout) this.itemView.findViewById(ViewIds.instruction_action_container);
         this.separator = this.itemView.findViewById(ViewIds.instruction_separator);
      }

      /**
       * The clicked view is ignored; only the bound item goes to the handler.
       */
      public static void onItemClicked(Function1 handler, LocationHistoryModel item, View view) {
         handler.invoke(item);
      }

      /**
       * initViews runs here so every view field is set before the first bind.
       */
      public InstructionViewHolder(View view) {
         super(view);
         this.initViews();
      }
   }
}
