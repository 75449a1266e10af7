package org.zenvevex.belrotro.searchModule.ui.view.customView.result.adapter.image;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import com.squareup.picasso.Picasso;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * Adapter for displaying a list of images in a {@link RecyclerView}.
 */
public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ViewHolder> {

    private Context context;
    private List<String> imageUrls;
    private View.OnClickListener onItemClickListener;
    private int itemSize; // Size of each item in pixels

    /**
     * Constructor for ImageAdapter.
     *
     * @param context           The context used to interact with resources and views.
     * @param imageUrls         A list of image URLs to display in the RecyclerView.
     * @param onItemClickListener A click listener to handle item click events.
     */
    public ImageAdapter(Context context, List<String> imageUrls, View.OnClickListener onItemClickListener) {
        this.imageUrls = imageUrls;
        this.context = context;
        this.onItemClickListener = onItemClickListener;
        // Computed once from the list given here. It is not recalculated if the list changes
        // later, so every item keeps this width.
        this.itemSize = measureItemsSize(context, imageUrls);
    }

    // Method to calculate the size of each item based on the number of items and screen width
    private int measureItemsSize(Context context, List<String> imageUrls) {
        int parentPadding = context.getResources().getDimensionPixelSize(R.dimen.image_list_padding); // Padding size
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        int screenWidthWithoutPadding = screenWidth - (parentPadding * 2); // Screen width without padding
        // Items share the padded screen width evenly unless that would make them narrower than the
        // minimum. Example: a 1080 px screen with 16 px padding leaves 1048 px, and 1048 / 200 px
        // minimum = 5.24. So 3 items get 349 px each, 5 get 209 px, and 6 or more fall back to 200
        // px and scroll. The float division keeps the 5.24 from being truncated before it is
        // compared with the count. A null or empty list also returns the minimum, which avoids
        // dividing by zero.
        int minWidth = context.getResources().getDimensionPixelSize(R.dimen.image_item_min_width);

        // Adjust item size based on the number of items and available screen width
        if (imageUrls == null || imageUrls.isEmpty() || (float) screenWidthWithoutPadding / minWidth < imageUrls.size())
            return minWidth;
        else
            return screenWidthWithoutPadding / imageUrls.size();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never asked for a position in it.
        return imageUrls != null ? imageUrls.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bind(this.context, imageUrls.get(position));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_image, parent, false);
        return new ViewHolder(view);
    }

    /**
     * ViewHolder class for displaying individual images within the RecyclerView.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private final ImageView imageView;
        private final LinearLayout linearLayout;

        /**
         * Constructor for the ViewHolder.
         *
         * @param itemView The view of the item.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image_view);
            linearLayout = itemView.findViewById(R.id.linear_layout);

            // Set the click listener for the item
            linearLayout.setOnClickListener(view -> onItemClickListener.onClick(view));
        }

        /**
         * Binds an image URL to the ImageView.
         *
         * @param context The context used for image loading.
         * @param url     The URL of the image to be displayed.
         */
        public void bind(Context context, String url) {
            ViewGroup.LayoutParams layoutParams = linearLayout.getLayoutParams();
            // Set on every bind so recycled holders take the adapter's width.
            layoutParams.width = itemSize;
            linearLayout.setLayoutParams(layoutParams);

            // Load image if URL is not empty, otherwise load a placeholder
            if (url != null && !url.isEmpty()) {

                Picasso.get()
                        .load(url)
                        .fit()
                        .centerCrop()
                        .placeholder(R.drawable.image_placeholder)
                        .error(R.drawable.image_placeholder)
                        .into(imageView);
            } else {
                // A null or empty URL shows the placeholder, replacing any image left over from a
                // recycled holder.
                Picasso.get()
                        .load(R.drawable.image_placeholder).into(imageView);
            }
        }
    }
}
