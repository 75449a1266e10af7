package app.core.main.ui.screen.route.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Pair;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Row of a bus route's vehicle counts: one chip per transport type, "count title" (e.g. "یک اتوبوس").
 * A tap on any chip runs the click callback.
 */
public class BusTypeCountAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final Runnable onClick;
    private final List<Pair<String, String>> items = new ArrayList<>();
    private boolean night;

    public BusTypeCountAdapter(Context context, boolean night, Runnable onClick) {
        this.context = context;
        this.night = night;
        this.onClick = onClick;
    }

    /** Items are (type title, count text) pairs. */
    public void setItems(List<Pair<String, String>> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void setNight(boolean night) {
        this.night = night;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(context);
        int pad = (int) (6 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setOnClickListener(v -> onClick.run());
        return new RecyclerView.ViewHolder(view) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Pair<String, String> item = items.get(position);
        TextView view = (TextView) holder.itemView;
        view.setText(item.second + " " + item.first);
        view.setTextColor(night ? Color.WHITE : Color.DKGRAY);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
