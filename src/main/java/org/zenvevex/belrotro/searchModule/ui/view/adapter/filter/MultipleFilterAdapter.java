/*
 * Binds filter items to rows of a single layout. Selection is kept in a parallel Boolean list read
 * at the same index, not on the items themselves. Each bind picks the selected or plain icon URL
 * for the right image, applies day or night colors and font weight, loads the alt icon into the
 * left image, and sends a card click to the ItemFilterAction with the position unchanged. Both
 * lists are held by reference and the adapter has no update method, so after changing them the
 * caller must notify the adapter to redraw.
 */
package org.zenvevex.belrotro.searchModule.ui.view.adapter.filter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import unnamed.FontLoader;
import unnamed.FontStyle;

import org.zenvevex.belrotro.searchModule.ui.model.SearchFilter;
import org.zenvevex.belrotro.searchModule.ui.model.callback.filter.ItemFilterAction;
import org.zenvevex.belrotro.searchModule.ui.view.adapter.filter.ViewHolder.MultipleFilterViewHolder;

import res.ColorRes;
import res.LayoutRes;

import com.bumptech.glide.Glide;

public class MultipleFilterAdapter extends RecyclerView.Adapter<MultipleFilterViewHolder> {

  private final List<SearchFilter.FilterItem> localDataSet;
  /**
   * Parallel to localDataSet, so index i tells whether item i is selected. It must be at least as
   * long as localDataSet, and a null entry fails when it is unboxed in onBindViewHolder.
   */
  private final List<Boolean> localIsSelected;
  private final Context context;
  private final boolean isNight;
  private final ItemFilterAction mFunction;

  public MultipleFilterAdapter(Context context, List<SearchFilter.FilterItem> dataSet, List<Boolean> isSelected,
                               boolean isNight, ItemFilterAction filterAction) {
    this.localDataSet = dataSet;
    this.context = context;
    this.isNight = isNight;
    mFunction = filterAction;
    this.localIsSelected = isSelected;
  }

  @Override public int getItemCount() {
    return localDataSet.size();
  }

  @Override public void onBindViewHolder(MultipleFilterViewHolder holder, int position) {
    SearchFilter.FilterItem currentFilterItem = localDataSet.get(position);
    // Selected rows show the selected icon URL and tint both images with the selected text color.
    if (localIsSelected.get(position)) {
      if (currentFilterItem.getSelectedIconUrl() != null && !currentFilterItem.getSelectedIconUrl().equals("")) {
        Glide.with(context).load(currentFilterItem.getSelectedIconUrl()).into(holder.getImageViewRight());
        holder.getImageViewRight().setVisibility(View.VISIBLE);
      } else {
        holder.getImageViewRight().setVisibility(View.GONE);
      }
      if (isNight) {
        holder.getMaterialCardView().setCardBackgroundColor(context.getResources().getColor(ColorRes.nightSelectedBackground));
        holder.getTextView().setTextColor(context.getResources().getColor(ColorRes.nightSelectedText));
        holder.getImageViewRight().setColorFilter(context.getResources().getColor(ColorRes.nightSelectedText));
        holder.getImageViewLeft().setColorFilter(context.getResources().getColor(ColorRes.nightSelectedText));
        holder.getMaterialCardView().setStrokeColor(context.getResources().getColor(ColorRes.nightStroke));
      } else {
        holder.getMaterialCardView().setCardBackgroundColor(context.getResources().getColor(ColorRes.daySelectedBackground));
        holder.getTextView().setTextColor(context.getResources().getColor(ColorRes.daySelectedText));
        holder.getImageViewRight().setColorFilter(context.getResources().getColor(ColorRes.daySelectedText));
        holder.getImageViewLeft().setColorFilter(context.getResources().getColor(ColorRes.daySelectedText));
        holder.getMaterialCardView().setStrokeColor(context.getResources().getColor(ColorRes.daySelectedStroke));
      }
      holder.getTextView().setTypeface(FontLoader.getInstance().getTypeface(context, FontStyle.MEDIUM_FD));
    } else {
      // Unselected rows show the plain icon URL and clear both tints, because a recycled holder
      // may still carry them from a selected bind.
      if (currentFilterItem.getIconUrl() != null && !currentFilterItem.getIconUrl().equals("")) {
        Glide.with(context).load(currentFilterItem.getIconUrl()).into(holder.getImageViewRight());
        holder.getImageViewRight().setVisibility(View.VISIBLE);
      } else {
        holder.getImageViewRight().setVisibility(View.GONE);
      }
      holder.getImageViewRight().clearColorFilter();
      holder.getImageViewLeft().clearColorFilter();
      if (isNight) {
        holder.getMaterialCardView().setCardBackgroundColor(context.getResources().getColor(ColorRes.nightUnselectedBackground));
        // At night the stroke color is the same in both states; only day mode switches stroke
        // colors.
        holder.getMaterialCardView().setStrokeColor(context.getResources().getColor(ColorRes.nightStroke));
        holder.getTextView().setTextColor(context.getResources().getColor(ColorRes.nightUnselectedText));
      } else {
        holder.getMaterialCardView().setCardBackgroundColor(context.getResources().getColor(ColorRes.dayUnselectedBackground));
        holder.getMaterialCardView().setStrokeColor(context.getResources().getColor(ColorRes.dayUnselectedStroke));
        holder.getTextView().setTextColor(context.getResources().getColor(ColorRes.dayUnselectedText));
      }
      holder.getTextView().setTypeface(FontLoader.getInstance().getTypeface(context, FontStyle.REGULAR_FD));
    }

    holder.getTextView().setText(currentFilterItem.getText());
    // In either state the left image comes from the alt icon URL, and a null or empty URL hides
    // it.
    if (currentFilterItem.getAltIconUrl() != null && !currentFilterItem.getAltIconUrl().equals("")) {
      Glide.with(context).load(currentFilterItem.getAltIconUrl()).into(holder.getImageViewLeft());
      holder.getImageViewLeft().setVisibility(View.VISIBLE);
    } else {
      holder.getImageViewLeft().setVisibility(View.GONE);
    }

    // Reports the adapter position unchanged; this list has no leading item, so no offset applies.
    holder.getMaterialCardView().setOnClickListener(view -> {
      mFunction.onClickListener(position);
    });
  }

  /**
   * Every row uses the same layout, so viewType is ignored.
   */
  @NonNull @Override public MultipleFilterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view =
        LayoutInflater.from(parent.getContext()).inflate(LayoutRes.multipleFilterItem, parent, false);
    return new MultipleFilterViewHolder(view);
  }
}
