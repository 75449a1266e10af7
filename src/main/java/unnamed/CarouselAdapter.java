/*
 * Shows a list of photo items as a RecyclerView carousel. It sizes each item container from the
 * screen width and the item count, and hands click and selection callbacks to each view holder at
 * bind time. Widths are computed when a holder is created and read when it is bound;
 * setLastItemVisible rebinds only the last item.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class CarouselAdapter extends RecyclerView.Adapter<CarouselViewHolder> {
    public final ItemClickListener<PhotoItem2> clickListener;
    public final ValueConsumer<CarouselItem> callback;
    public final List<PhotoItem2> items;
    public int screenWidth = 0;
    public int itemWidth = 0;
    public boolean showLastDivider = false;

    /**
     * Creates the adapter.
     * @param items a list of photo items to show
     */
    public CarouselAdapter(
            List<PhotoItem2> items,
            ItemClickListener<PhotoItem2> clickListener,
            ValueConsumer<CarouselItem> selectionChangedCallback) {
        // Keeps the caller's list object itself, and its size drives every width calculation and
        // divider decision.
        this.items = items;
        this.clickListener = clickListener;
        this.callback = selectionChangedCallback;
    }

    @Override
    public CarouselViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses integer division: 1080 pixels with 2 items gives itemWidth 540. Both values are
        // recomputed for each new holder, so they reflect the item count at that moment.
        screenWidth = parent.getContext().getResources().getDisplayMetrics().widthPixels;
        itemWidth = screenWidth / getItemCount();
        return new CarouselViewHolder(LayoutInflater
                .from(parent.getContext())
                .inflate(LayoutIds8.CAROUSEL_ITEM, parent, false));
    }

    @Override
    public void onBindViewHolder(CarouselViewHolder holder, int position) {
        int itemCount = getItemCount();

        // Adjust the width of image container holding the main image and text
        ViewGroup.LayoutParams params = holder.container.getLayoutParams();
        // With fewer than 3 items, each item takes an equal share. Otherwise each is 1080 / 2.2 =
        // 490.9, truncated to 490, so about two items and part of a third fit on screen.
        params.width = itemCount < 3 ? itemWidth : (int) (screenWidth / 2.2f);
        holder.container.setLayoutParams(params);

        PhotoItem2 item = items.get(position);
        // Only the last position receives true, and only while showLastDivider is set.
        holder.bind(item, (position == (itemCount - 1)) && showLastDivider,
                itemCount, clickListener, callback);
        // The divider shows after every item except the last, and never when there is a single
        // item.
        holder.divider.setVisibility((itemCount > 1 && (position < (itemCount - 1))) ? View.VISIBLE : View.GONE);
    }

    public void setLastItemVisible(boolean visible) {
        this.showLastDivider = visible;
        // An empty list has nothing to rebind; otherwise only the last row is redrawn, so the new
        // flag takes effect.
        if (getItemCount() > 0) {
            notifyItemChanged(getItemCount() - 1);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
