/*
 * Lists Track options, with one selected track, a numeric load state and an optional error. All
 * three are adapter fields that every bind reads. The setters for load state and error pass the
 * selected track's index to q, and selectItem redraws the old and new selected rows. A row click
 * resets the error and load state and reports the track to clickListener. A click on the action
 * button reports to actionListener. setItems replaces the content and clears the error but keeps
 * the selection.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import java.util.ArrayList;
import java.util.List;
import org.belrotro.utils.UiUtils;
import androidx.core.content.ContextCompat;

public class OptionListAdapter extends RecyclerView.Adapter<OptionListAdapter.OptionViewHolder> {
    /**
     * Owned by the adapter: setItems copies into it, and getItems returns this same live list.
     */
    public List<Track> items = new ArrayList<>();
    public Context context;
    /**
     * Matched by equals, through indexOf and in bind, so it may be a track that is not in items;
     * indexOf then gives -1.
     */
    public Track selectedItem;
    public ItemClickListener<Track> clickListener;
    public ItemClickListener<Track> actionListener;
    // On the selected row 1003 shows the animation and 1004 the progress indicator.
    public int loadState = 1001;
    /**
     * Drawn only on the selected row. It is cleared by setItems, selectItem and a row click.
     */
    public PlaybackError error;

    public OptionListAdapter(Context context) {
        this.context = context;
    }

    public List<Track> getItems() {
        return this.items;
    }

    @Override
    public OptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds9.item_option, parent, false);
        return new OptionViewHolder(v);
    }

    @Override
    public void onBindViewHolder(OptionViewHolder holder, int position) {
        Track item = items.get(position);
        holder.bind(item);
    }

    /**
     * If nothing is selected, the error is stored and shows on the next bind of a selected row.
     */
    public void applyError(PlaybackError error) {
        this.error = error;
        if (this.selectedItem != null) {
            int selectedIndex = this.items.indexOf(this.selectedItem);
            // indexOf gives -1 when the selected track is no longer in items.
            this.q(selectedIndex);
        }
    }

    public void setClickListener(ItemClickListener<Track> clickListener) {
        this.clickListener = clickListener;
    }

    public void setActionListener(ItemClickListener<Track> actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * A null list empties the adapter. Because selectedItem is kept, a track equal to it in the
     * new list is drawn as selected.
     */
    public void setItems(List<Track> items) {
        this.error = null;
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }

        this.notifyDataSetChanged();
    }

    /**
     * With no selection, no row is redrawn; the new state appears on the next bind of a selected
     * row.
     */
    public void setLoadState(int loadState) {
        this.loadState = loadState;
        if (this.selectedItem != null) {
            int selectedIndex = this.items.indexOf(this.selectedItem);

            this.q(selectedIndex);
        }

    }

    /**
     * The payload given to notifyItemChanged is ignored here, because only the two-argument
     * onBindViewHolder is overridden, so each changed row gets a full bind.
     */
    public void selectItem(Track track) {
        this.error = null;
        if (selectedItem != null) {
            int prevIndex = this.items.indexOf(this.selectedItem);
            int newIndex = this.items.indexOf(track);
            // Set before notifying, so both rows bind against the new selection. For example,
            // moving from row 2 to row 5 redraws row 2 as unselected and row 5 as selected.
            this.selectedItem = track;
            if (prevIndex != -1) {
                notifyItemChanged(prevIndex, selectedItem);
            }

            if (newIndex != -1) {
                this.notifyItemChanged(newIndex, this.selectedItem);
            }
        } else {
            // With no previous selection, only the new row is redrawn.
            int index = this.items.indexOf(track);
            this.selectedItem = track;
            this.notifyItemChanged(index, this.selectedItem);
        }

    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public class OptionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public LinearLayout contentLayout;
        public TextView titleView;
        public LottieAnimationView loadingAnimation;
        public AppCompatImageView checkIcon;
        public CircularProgressIndicator progressView;
        public AppCompatImageView actionButton;
        public TextView messageView;
        public Track item;

        public OptionViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(ViewIds.option_title);
            loadingAnimation = itemView.findViewById(ViewIds.option_loading);
            checkIcon = itemView.findViewById(ViewIds.option_check);
            progressView = itemView.findViewById(ViewIds.option_progress);
            actionButton = itemView.findViewById(ViewIds.option_action);
            messageView = itemView.findViewById(ViewIds.option_message);
            contentLayout = itemView.findViewById(ViewIds.option_content);

        }

        public void bind(Track source) {
            // Kept so onClick reports the track this holder shows now, since holders are reused
            // for other positions.
            this.item = source;
            itemView.setOnClickListener(this);
            titleView.setText(source.getTitle());
            // Uses equals, not identity, so an equal Track from a new list still counts as
            // selected.
            boolean isSelected = OptionListAdapter.this.selectedItem != null && OptionListAdapter.this.selectedItem.equals(source);
            if (isSelected) {
                if (OptionListAdapter.this.loadState == 1004) {
                    loadingAnimation.q();
                    loadingAnimation.setVisibility(View.GONE);
                    progressView.setVisibility(View.VISIBLE);
                } else if (OptionListAdapter.this.loadState == 1003) {
                    progressView.setVisibility(View.GONE);
                    loadingAnimation.setVisibility(View.VISIBLE);
                    loadingAnimation.r();
                } else {
                    loadingAnimation.setVisibility(View.GONE);
                    progressView.setVisibility(View.GONE);
                }

                // With an error, the message shows and the top and bottom padding drop from 16dp
                // to 4dp and 8dp.
                if (OptionListAdapter.this.error != null) {
                    messageView.setText(OptionListAdapter.this.error.getMessage());
                    contentLayout.setPadding(
                            UiUtils.dpToPx(itemView.getContext(), 10.0F),
                            UiUtils.dpToPx(itemView.getContext(), 4.0F),
                            UiUtils.dpToPx(itemView.getContext(), 10.0F),
                            UiUtils.dpToPx(itemView.getContext(), 8.0F));
                    messageView.setVisibility(View.VISIBLE);
                } else {
                    messageView.setVisibility(View.GONE);
                    contentLayout.setPadding(
                            UiUtils.dpToPx(itemView.getContext(), 10.0F),
                            UiUtils.dpToPx(itemView.getContext(), 16.0F),
                            UiUtils.dpToPx(itemView.getContext(), 10.0F),
                            UiUtils.dpToPx(itemView.getContext(), 16.0F));
                }
            } else {
                messageView.setVisibility(View.GONE);
                contentLayout.setPadding(
                        UiUtils.dpToPx(itemView.getContext(), 10.0F),
                        UiUtils.dpToPx(itemView.getContext(), 16.0F),
                        UiUtils.dpToPx(itemView.getContext(), 10.0F),
                        UiUtils.dpToPx(itemView.getContext(), 16.0F));
                loadingAnimation.q();
                loadingAnimation.setVisibility(View.GONE);
                progressView.setVisibility(View.GONE);
            }

            actionButton.setVisibility(source.hasAction() ? View.VISIBLE : View.GONE);
            // -1 makes the animation repeat with no limit.
            loadingAnimation.setRepeatCount(-1);
            titleView.setTextColor(ContextCompat.getColor(
                    OptionListAdapter.this.context,
                    isSelected ? ColorIds3.text_selected : ColorIds3.text_default));
            checkIcon.setVisibility(isSelected ? View.VISIBLE : View.GONE);
            // Both the listener and the index are read at click time, so a listener set after
            // binding is still used.
            actionButton.setOnClickListener(v -> {
                if (OptionListAdapter.this.actionListener != null) {
                    OptionListAdapter.this.actionListener.onItemClick(source, OptionListAdapter.this.items.indexOf(source));
                }

            });
        }

        @Override
        public void onClick(View v) {
            // A click clears the error and sets loadState to 1002 without redrawing any row. The
            // listener gets the clicked item with its own index in the current list.
            OptionListAdapter.this.error = null;
            OptionListAdapter.this.loadState = 1002;
            int newIndex = OptionListAdapter.this.items.indexOf(this.item);
            if (OptionListAdapter.this.clickListener != null) {
                OptionListAdapter.this.clickListener.onItemClick(this.item, newIndex);
            }

        }
    }
}
