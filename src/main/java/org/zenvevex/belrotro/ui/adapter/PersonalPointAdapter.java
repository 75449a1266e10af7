package org.zenvevex.belrotro.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.zenvevex.belrotro.data.local.database.personalPoints.PersonalPointModel;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * Lists the personal points. The ADD_HOME and ADD_WORK placeholders open the add screen through
 * addClickListener, their views tagged HOME and WORK so the new point gets that type. Any other
 * row reports a click, a long click (remove) and a click on its info icon.
 */
public class PersonalPointAdapter extends RecyclerView.Adapter<PersonalPointAdapter.ViewHolder> {

    public Context context;
    public List<PersonalPointModel> items;
    public OnItemClickListener<PersonalPointModel> longClickListener;
    public OnItemClickListener<PersonalPointModel> infoClickListener;
    public OnItemClickListener<PersonalPointModel> clickListener;
    public View.OnClickListener addClickListener;

    public PersonalPointAdapter(Context context, List<PersonalPointModel> items,
                                OnItemClickListener<PersonalPointModel> longClickListener,
                                OnItemClickListener<PersonalPointModel> infoClickListener,
                                OnItemClickListener<PersonalPointModel> clickListener,
                                View.OnClickListener addClickListener) {
        this.context = context;
        this.items = items;
        this.longClickListener = longClickListener;
        this.infoClickListener = infoClickListener;
        this.clickListener = clickListener;
        this.addClickListener = addClickListener;
    }

    /**
     * The list is kept, not copied.
     */
    public void setItems(List<PersonalPointModel> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Placeholders have no id yet, so they get fixed negative ids that no saved point uses.
     */
    @Override
    public long getItemId(int position) {
        PersonalPointModel item = items.get(position);
        if ("ADD_HOME".equals(item.getType())) {
            return -2L;
        } else if ("ADD_WORK".equals(item.getType())) {
            return -3L;
        }
        return item.getId();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_personal_point, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        PersonalPointModel item = items.get(position);
        holder.titleTextView.setText(item.getTitle());
        String type = item.getType();
        if ("ADD_HOME".equals(type) || "ADD_WORK".equals(type)) {
            holder.itemView.setTag("ADD_HOME".equals(type) ? "HOME" : "WORK");
            holder.itemView.setOnClickListener(addClickListener);
            holder.itemView.setOnLongClickListener(null);
            holder.infoImageView.setVisibility(View.GONE);
            return;
        }
        holder.itemView.setTag(null);
        holder.itemView.setOnClickListener(v -> clickListener.onClick(item));
        holder.itemView.setOnLongClickListener(v -> {
            longClickListener.onClick(item);
            return true;
        });
        holder.infoImageView.setVisibility(View.VISIBLE);
        holder.infoImageView.setOnClickListener(v -> infoClickListener.onClick(item));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView titleTextView;
        public ImageView infoImageView;

        public ViewHolder(View itemView) {
            super(itemView);
            titleTextView = itemView.findViewById(R.id.tvPersonalPointTitle);
            infoImageView = itemView.findViewById(R.id.ivPersonalPointInfo);
        }
    }
}
