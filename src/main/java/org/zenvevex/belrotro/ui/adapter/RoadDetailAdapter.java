/*
 * Shows route steps in a RecyclerView with one row per RoadDetailModel, each row holding a
 * distance, a title and an icon. setItems replaces the whole list and rebinds every row.
 * onBindViewHolder fills a row from its item, colours rows alternately by even or odd position,
 * and gives the last row an end icon instead of the item's own. formatDistance turns metres into
 * the row's distance text.
 */
package org.zenvevex.belrotro.ui.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.zenvevex.belrotro.navigator.data.RoadDetailModel;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;
import org.belrotro.utils.FontUtils;

public class RoadDetailAdapter extends RecyclerView.Adapter<RoadDetailAdapter.RoadDetailViewHolder> {

	private Context context;
	/**
	 * Starts as an empty list, so getItemCount returns 0 until setItems is called.
	 */
	private List<RoadDetailModel> items = Collections.emptyList();

	public RoadDetailAdapter(Context context) {
		this.context = context;
	}

	@Override
	public RoadDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.main_activity_navigator_instraction_row, parent, false);
		return new RoadDetailViewHolder(view);
	}

	@Override
	public void onBindViewHolder(RoadDetailViewHolder holdDetailViewHolder, int position) {

		// True only for the final item: with 5 items, position 4 gives 4 + 1 == 5.
		boolean isLast = items.size() == position + 1;

		RoadDetailModel item = items.get(position);
		holdDetailViewHolder.tvDistance.setText(formatDistance(item.getDistance()));
		holdDetailViewHolder.tvTitle.setText(item.getTitle());
		holdDetailViewHolder.setRowTag(item);

		holdDetailViewHolder.rowView.setBackgroundColor(
				position % 2 == 0 ?
						context.getResources().getColor(R.color.navigator_list_row_a) :
						context.getResources().getColor(R.color.navigator_list_row_b));
		// The cast means the row layout's root must be a ViewGroup.
		FontUtils.setViewsFont(context, (ViewGroup) holdDetailViewHolder.rowView);

		if (isLast) {
			holdDetailViewHolder.ivIcon.setImageResource(R.drawable.ic_end);
		} else {
			holdDetailViewHolder.ivIcon.setImageResource(item.getIconRes());
		}

	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	public void setItems(List<RoadDetailModel> items) {
		// The given list is stored by reference, and notifyDataSetChanged rebinds every row.
		this.items = items;
		notifyDataSetChanged();
	}

	/**
	 * Zero or negative input gives empty text. Above 1000 m the whole kilometres are shown,
	 * truncated, so 2750 gives 2. Up to 1000 m the metres are shown: 437 gives 437 - 37 = 400,
	 * 1000 stays 1000, and 50 or less is kept as is, so 30 gives 30. Only the metre branch fixes
	 * Locale.US.
	 */
	public String formatDistance(int meter) {

		String text = "";
		double m = ((double)meter) / 1000.0;
		if (m > 0) {
			if (m > 1) {
				text = String.format("%s کیلومتر", (long) m);
			} else {
				// Distances up to one kilometre are rounded down to steps of 50 metres
				long mm = (long)(m * 1000);
				if (mm > 50) {
					mm = mm - (mm % 50);
				}
				text = String.format(Locale.US, "%d متر", mm);
			}
		}
		return text;
	}

	class RoadDetailViewHolder extends RecyclerView.ViewHolder {

		@BindView(R.id.ivIcon)
		ImageView ivIcon;
		@BindView(R.id.tvDistance)
		TextView tvDistance;
		@BindView(R.id.tvTitle)
		TextView tvTitle;

		View rowView;

		RoadDetailViewHolder(View view) {
			super(view);
			rowView = view;
			ButterKnife.bind(this, view);
		}

		public void setRowTag(Object tag) {
			rowView.setTag(tag);
		}

	}

}
