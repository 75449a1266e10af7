/*
 * Binds a mixed list of search filters to three row kinds: a leading icon row, filter rows, and an
 * optional trailing text row whose click asks to clear all filters. getItemViewType turns each
 * item's type into a view-type code, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder styles the row from the shared isNight flag and the item's selected state.
 * updateData rebuilds the list with the icon item first, which is why filter-row clicks report
 * position minus one to the FilterAction. Both updateData and updateTheme rebind every row.
 */
package org.zenvevex.belrotro.searchModule.ui.view.adapter.filter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import unnamed.FontLoader;
import unnamed.FontStyle;

import org.zenvevex.belrotro.searchModule.ui.model.SearchFilter;
import org.zenvevex.belrotro.searchModule.ui.model.callback.filter.FilterAction;
import org.zenvevex.belrotro.searchModule.ui.view.adapter.filter.ViewHolder.FilterViewHolder;

import res.ColorRes;
import res.IdRes;
import res.LayoutRes;

import com.bumptech.glide.Glide;

public class FilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  /**
   * The same list object the caller passed in; updateData clears and refills it in place, so the
   * caller's list changes too. Index 0 should hold the icon item, or the click offset below points
   * at the wrong filter.
   */
  private List<SearchFilter> localDataSet;
  private final Context context;
  private final FilterAction mFunction;

  /**
   * Chooses the night or day color set; it is read on every bind, so a change only shows after
   * rows are rebound.
   */
  private boolean isNight = false;

  public FilterAdapter(Context context, List<SearchFilter> dataSet, boolean isNight, FilterAction function) {
    this.localDataSet = dataSet;
    this.context = context;
    mFunction = function;
    this.isNight = isNight;
  }

  private boolean isSelected(int position) {
    return localDataSet.get(position).isSelected();
  }

  @Override public int getItemCount() {
    return localDataSet.size();
  }

  /**
   * Maps ICON to 0 and TEXT to 1; every other type, including MULTI, SINGLE and TOGGLE, falls to
   * 2, the filter row. These codes must match the cases in onCreateViewHolder and
   * onBindViewHolder.
   */
  @Override public int getItemViewType(int position) {
    if (localDataSet.get(position).getType() == SearchFilter.FilterType.ICON) {
      return 0;
    } else if (localDataSet.get(position).getType() == SearchFilter.FilterType.TEXT) {
      return 1;
    } else {
      return 2;
    }
  }

  @Override public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    SearchFilter currentFilter = localDataSet.get(position);
    // Switches on the holder's view type rather than the item's, so each cast matches the holder
    // class onCreateViewHolder built for that code.
    switch (holder.getItemViewType()) {
      case 0: {
        //ICON
        IconViewHolder iconViewHolder = (IconViewHolder) holder;
        // The icon row always takes the unselected text color as its tint; it has no selected
        // state.
        if (isNight) {
          iconViewHolder.getImageView().setColorFilter(context.getResources().getColor(ColorRes.nightUnselectedText));
        } else {
          iconViewHolder.getImageView().setColorFilter(context.getResources().getColor(ColorRes.dayUnselectedText));
        }
        break;
      }
      case 1: {
        //TEXT
        TextViewHolder textViewHolder = (TextViewHolder) holder;
        // The text row always takes the selected text color, whatever the filters' state.
        if (isNight) {
          textViewHolder.getTextView().setTextColor(context.getResources().getColor(ColorRes.nightSelectedText));
        } else {
          textViewHolder.getTextView().setTextColor(context.getResources().getColor(ColorRes.daySelectedText));
        }
        // Clicking the text row asks the FilterAction to drop every filter; no position is passed.
        textViewHolder.getTextView().setOnClickListener(v -> {
          mFunction.removeAllFilterClickListener();
        });
        break;
      }
      case 2: {
        //FILTER
        FilterViewHolder filterViewHolder = (FilterViewHolder) holder;
        filterViewHolder.getTextView().setText(currentFilter.getText());
        // Selected rows get the medium font and a tinted right icon. At night the stroke is
        // nightStroke in both states, while day mode switches between selected and unselected
        // stroke colors.
        if (isSelected(position)) {
          filterViewHolder.getTextView().setTypeface(FontLoader.getInstance().getTypeface(context, FontStyle.MEDIUM_FD));
          if (isNight) {
            filterViewHolder.getMaterialCardView().setStrokeColor(context.getResources().getColor(ColorRes.nightStroke));
            filterViewHolder.getTextView().setTextColor(context.getResources().getColor(ColorRes.nightSelectedText));
            filterViewHolder.getImageViewLeft().setColorFilter(context.getResources().getColor(ColorRes.nightSelectedText));
            filterViewHolder.getMaterialCardView().setCardBackgroundColor(context.getResources().getColor(ColorRes.nightSelectedBackground));
            filterViewHolder.getImageViewRight().setColorFilter(context.getResources().getColor(ColorRes.nightSelectedIconTint));
          } else {
            filterViewHolder.getMaterialCardView().setStrokeColor(context.getResources().getColor(ColorRes.daySelectedStroke));
            filterViewHolder.getTextView().setTextColor(context.getResources().getColor(ColorRes.daySelectedText));
            filterViewHolder.getImageViewLeft().setColorFilter(context.getResources().getColor(ColorRes.daySelectedText));
            filterViewHolder.getMaterialCardView().setCardBackgroundColor(context.getResources().getColor(ColorRes.daySelectedBackground));
            filterViewHolder.getImageViewRight().setColorFilter(context.getResources().getColor(ColorRes.daySelectedIconTint));
          }

        } else {
          if (isNight) {
            filterViewHolder.getTextView().setTextColor(context.getResources().getColor(ColorRes.nightUnselectedText));
            filterViewHolder.getImageViewLeft().setColorFilter(context.getResources().getColor(ColorRes.nightUnselectedText));
            filterViewHolder.getMaterialCardView().setCardBackgroundColor(context.getResources().getColor(ColorRes.nightUnselectedBackground));
            filterViewHolder.getMaterialCardView().setStrokeColor(context.getResources().getColor(ColorRes.nightStroke));
          } else {
            filterViewHolder.getTextView().setTextColor(context.getResources().getColor(ColorRes.dayUnselectedText));
            filterViewHolder.getImageViewLeft().setColorFilter(context.getResources().getColor(ColorRes.dayUnselectedText));
            filterViewHolder.getMaterialCardView().setCardBackgroundColor(context.getResources().getColor(ColorRes.dayUnselectedBackground));
            filterViewHolder.getMaterialCardView().setStrokeColor(context.getResources().getColor(ColorRes.dayUnselectedStroke));
          }
          filterViewHolder.getTextView().setTypeface(FontLoader.getInstance().getTypeface(context, FontStyle.REGULAR_FD));
          // Holders are recycled, so clearing the tint keeps a row that was bound as selected from
          // carrying its tinted right icon into an unselected bind.
          filterViewHolder.getImageViewRight().clearColorFilter();
        }
        // Click callbacks get the index without the leading ICON item
        if (currentFilter.getType() == SearchFilter.FilterType.MULTI) {
          filterViewHolder.getImageViewLeft().setVisibility(View.VISIBLE);
          filterViewHolder.getMaterialCardView().setOnClickListener(view -> {
            // With items [ICON, A, B, TEXT], tapping B at adapter position 2 reports 1, which is
            // B's index in the list given to updateData.
            mFunction.multipleClickListener(position - 1);
          });
        } else if (currentFilter.getType() == SearchFilter.FilterType.SINGLE) {
          filterViewHolder.getImageViewLeft().setVisibility(View.VISIBLE);
          filterViewHolder.getMaterialCardView().setOnClickListener(view -> {
            mFunction.singleClickListener(position - 1);
          });
        } else if (currentFilter.getType() == SearchFilter.FilterType.TOGGLE) {
          // Toggle rows hide the left image, while multi and single rows show it.
          filterViewHolder.getImageViewLeft().setVisibility(View.GONE);
          filterViewHolder.getMaterialCardView().setOnClickListener(view -> {
            mFunction.toggleClickListener(position - 1);
          });
        }

        // A null or empty icon URL hides the right image instead of loading it; otherwise Glide
        // center-crops the image into it.
        if (currentFilter.getIconUrl() != null && !currentFilter.getIconUrl().equals("")) {
          Glide.with(context).load(currentFilter.getIconUrl()).centerCrop().into(filterViewHolder.getImageViewRight());
          filterViewHolder.getImageViewRight().setVisibility(View.VISIBLE);
        } else {
          filterViewHolder.getImageViewRight().setVisibility(View.GONE);
        }
        break;
      }
    }
  }

  /**
   * Inflates the layout for a code from getItemViewType; any unknown code falls back to the
   * filter-row layout.
   */
  @NonNull @Override public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view;
    switch (viewType) {
      case 0: {
        // ICON
        view = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.iconItem, parent, false);
        return new IconViewHolder(view);
      }
      case 1: {
        //TEXT
        view = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.textItem, parent, false);
        return new TextViewHolder(view);
      }
      case 2: {
        //FILTER
        view = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.filterItem, parent, false);
        return new FilterViewHolder(view);
      }
      default: {
        //FILTER
        view = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.filterItem, parent, false);
        return new FilterViewHolder(view);
      }
    }
  }

  /**
   * Holds the image view of the leading icon row, looked up once when the holder is created.
   */
  public static class IconViewHolder extends RecyclerView.ViewHolder {
    private final ImageView imageView;

    public IconViewHolder(View itemView) {
      super(itemView);
      imageView = itemView.findViewById(IdRes.imageView);
    }

    public ImageView getImageView() {
      return imageView;
    }
  }

  /**
   * Holds the text view of the trailing text row, looked up once when the holder is created.
   */
  public static class TextViewHolder extends RecyclerView.ViewHolder {
    private final TextView textView;

    public TextViewHolder(View itemView) {
      super(itemView);
      textView = itemView.findViewById(IdRes.textView);
    }

    public TextView getTextView() {
      return textView;
    }
  }

  /**
   * Rebuilds the list as the icon item, then the given filters in order, then a text item only if
   * isTextAllowed is true. For example, filters [A, B] with isTextAllowed true give [ICON, A, B,
   * TEXT], four rows. notifyDataSetChanged then rebinds every row.
   */
  public void updateData(List<SearchFilter> filters, boolean isTextAllowed) {
    localDataSet.clear();

    localDataSet.add(new SearchFilter(SearchFilter.FilterType.ICON));
    localDataSet.addAll(filters);
    if (isTextAllowed) {
      localDataSet.add(new SearchFilter(SearchFilter.FilterType.TEXT));
    }
    notifyDataSetChanged();
  }

  /**
   * Stores the new flag and rebinds all rows so each one reads it again.
   */
  public void updateTheme(boolean isNight) {
    this.isNight = isNight;
    notifyDataSetChanged();
  }
}
