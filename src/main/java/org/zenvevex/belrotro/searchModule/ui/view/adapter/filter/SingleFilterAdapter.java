/*
 * Binds filter items to fixed-size rows whose selected state comes from each item's own isSelected
 * flag. Each bind swaps the right image between the selected and plain icon URLs and sets day or
 * night colors. Selection is marked by a border whose width comes from a dimension resource, and
 * that width is set to zero when the item is unselected. onCreateViewHolder divides the parent
 * width given at construction evenly by the item count, and clicks pass the position unchanged to
 * the ItemFilterAction.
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
import org.zenvevex.belrotro.searchModule.ui.view.adapter.filter.ViewHolder.SingleFilterViewHolder;

import res.ColorRes;
import res.DimenRes;
import res.LayoutRes;

import com.bumptech.glide.Glide;

public class SingleFilterAdapter extends RecyclerView.Adapter<SingleFilterViewHolder> {
  private final List<SearchFilter.FilterItem> localDataSet;
  private final Context context;
  /**
   * Sizes supplied by the caller and used at holder creation instead of the RecyclerView's
   * measured size; LayoutParams reads them as pixels.
   */
  private final int parentWidth;
  private final int parentHeight;
  private final ItemFilterAction mFunction;
  private final boolean isNight;

  public SingleFilterAdapter(Context context, List<SearchFilter.FilterItem> dataSet, boolean isNight, int parentWidth,
                             int parentHeight, ItemFilterAction filterAction) {
    this.localDataSet = dataSet;
    this.context = context;
    this.parentWidth = parentWidth;
    this.parentHeight = parentHeight;
    mFunction = filterAction;
    this.isNight = isNight;
  }

  @Override public int getItemCount() {
    return localDataSet.size();
  }

  @Override public void onBindViewHolder(SingleFilterViewHolder holder, int position) {
    SearchFilter.FilterItem currentFilterItem = localDataSet.get(position);
    // Selection is read from the item itself here, not from a separate list.
    if (currentFilterItem.isSelected()) {
      if (currentFilterItem.getSelectedIconUrl() != null && !currentFilterItem.getSelectedIconUrl().equals("")) {
        Glide.with(context).load(currentFilterItem.getSelectedIconUrl()).into(holder.getImageViewRight());
        holder.getImageViewRight().setVisibility(View.VISIBLE);
      } else {
        holder.getImageViewRight().setVisibility(View.GONE);
      }
      if (isNight) {
        holder.getMaterialCardView().setCardBackgroundColor(context.getResources().getColor(ColorRes.nightSelectedBackground));
        holder.getTextView().setTextColor(context.getResources().getColor(ColorRes.nightSelectedText));
        holder.getMaterialCardView().setStrokeColor(context.getResources().getColor(ColorRes.nightStroke));
      } else {
        holder.getMaterialCardView().setCardBackgroundColor(context.getResources().getColor(ColorRes.daySelectedBackground));
        holder.getTextView().setTextColor(context.getResources().getColor(ColorRes.daySelectedText));
        holder.getMaterialCardView().setStrokeColor(context.getResources().getColor(ColorRes.daySelectedStroke));
      }
      // getDimension returns a float in pixels, and the cast drops the fraction, so 2.75 becomes
      // 2.
      holder.getMaterialCardView()
          .setStrokeWidth((int) context.getResources().getDimension(DimenRes.strokeWidth));
      holder.getTextView().setTypeface(FontLoader.getInstance().getTypeface(context, FontStyle.MEDIUM_FD));
    } else {
      if (currentFilterItem.getIconUrl() != null && !currentFilterItem.getIconUrl().equals("")) {
        Glide.with(context).load(currentFilterItem.getIconUrl()).into(holder.getImageViewRight());
        holder.getImageViewRight().setVisibility(View.VISIBLE);
      } else {
        holder.getImageViewRight().setVisibility(View.GONE);
      }
      // Unselected rows set no stroke color, so a recycled holder keeps its old one, but the zero
      // width below hides it. This adapter never tints the images.
      if (isNight) {
        holder.getMaterialCardView().setCardBackgroundColor(context.getResources().getColor(ColorRes.nightUnselectedBackground));
        holder.getTextView().setTextColor(context.getResources().getColor(ColorRes.nightUnselectedText));
      } else {
        holder.getMaterialCardView().setCardBackgroundColor(context.getResources().getColor(ColorRes.dayUnselectedBackground));
        holder.getTextView().setTextColor(context.getResources().getColor(ColorRes.dayUnselectedText));
      }
      holder.getTextView().setTypeface(FontLoader.getInstance().getTypeface(context, FontStyle.REGULAR_FD));
      holder.getMaterialCardView().setStrokeWidth(0);
    }

    // In both states the left image uses the alt icon URL, and a null or empty URL hides it.
    if (currentFilterItem.getAltIconUrl() != null && !currentFilterItem.getAltIconUrl().equals("")) {
      Glide.with(context).load(currentFilterItem.getAltIconUrl()).into(holder.getImageViewLeft());
      holder.getImageViewLeft().setVisibility(View.VISIBLE);
    } else {
      holder.getImageViewLeft().setVisibility(View.GONE);
    }
    holder.getTextView().setText(currentFilterItem.getText());
    // Passes the position captured at bind time, unchanged.
    holder.getMaterialCardView().setOnClickListener(view -> {
      mFunction.onClickListener(position);
    });
  }

  /**
   * Every row uses the same layout, so viewType is ignored.
   */
  @NonNull @Override public SingleFilterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view =
            LayoutInflater.from(parent.getContext()).inflate(LayoutRes.singleFilterItem, parent, false);
    // Items share the parent's width equally
    int itemWidth = parentWidth / localDataSet.size();
    // Integer division drops the remainder: a 1000 px parent with 3 items gives each item 333 px
    // and leaves 1 px unused. Each row also takes the full parent height. The item count is read
    // when each holder is created, so existing holders keep the width they got then.
    view.setLayoutParams(new RecyclerView.LayoutParams(itemWidth, parentHeight));
    return new SingleFilterViewHolder(view);
  }
}
