/*
 * Lists tag entries in a RecyclerView, each showing a name, an icon on the right and a divider
 * that is hidden under the last row. The tag list and the night flag live on the adapter and are
 * read by each holder at bind time, so setNight rebinds all rows to switch colors. Taps pass the
 * bound tag and its position to an optional listener.
 */
package org.belrotro.routing.state.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.belrotro.routing.state.base.model.TagModel;

import res.ColorRes;
import res.IdRes;
import res.LayoutRes;

public class TagsAdapter extends RecyclerView.Adapter<TagsAdapter.TagViewHolder> {

    /**
     * Starts empty. setTags may replace it with null, which getItemCount reports as zero rows.
     */
    public List<TagModel> tags = new ArrayList<>();
    public Context context;
    public boolean nightMode;
    public Listener listener;

    public TagsAdapter(Context context, boolean isDark) {
        this.context = context;
        this.nightMode = isDark;
    }

    @NonNull
    @Override
    public TagsAdapter.TagViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int type) {
        View v = LayoutInflater.from(context).inflate(LayoutRes.item_tag, parent, false);
        return new TagViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull TagViewHolder holder, int position) {
        holder.bind(tags.get(position));
    }


    public void setTags(List<TagModel> tags) {
        // Keeps the caller's list itself rather than a copy, so later changes to that list show up
        // here.
        this.tags = tags;
    }

    @Override
    public int getItemCount() {
        return tags == null ? 0 : tags.size();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setNight(boolean night) {
        nightMode = night;
        this.notifyDataSetChanged();
    }

    public class TagViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView textView;
        public View divider;

        /**
         * Kept so a click reports the tag currently bound to this reused holder.
         */
        public TagModel tag;

        public TagViewHolder(@NonNull View itemView) {
            super(itemView);

            textView = itemView.findViewById(IdRes.tag_text);
            divider = itemView.findViewById(IdRes.divider);
            itemView.setOnClickListener(this);
        }

        public void bind(TagModel tag) {
            this.tag = tag;
            textView.setText(tag.getName());
            // The icon resource goes in the end (right) drawable slot of the text view.
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(tag.getIcon()), null);
            textView.setTextColor(context.getResources().getColor(nightMode ? ColorRes.tag_text_night : ColorRes.tag_text_day));
            divider.setBackgroundColor(context.getResources().getColor(nightMode ? ColorRes.divider_night : ColorRes.divider_day));
            // The position comes from indexOf, the first entry equal to this tag. With three tags,
            // the one at index 2 equals size minus 1, so its divider is hidden.
            divider.setVisibility((tags.indexOf(tag) == tags.size() - 1) ? View.GONE : View.VISIBLE);
        }

        @Override
        public void onClick(View view) {
            if (listener != null) {
                // Clicks do nothing until a listener has been set.
                listener.onItemClick(this.tag, getAdapterPosition());
            }
        }
    }

    public interface Listener {
        void onItemClick(TagModel tagModel, int position);
    }
}
