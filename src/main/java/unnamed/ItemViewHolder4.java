/*
 * RecyclerView holder that looks up its image and title views once at construction and fills them
 * in bind from an ItemModel.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import com.bumptech.glide.Glide;

public class ItemViewHolder4 extends RecyclerView.ViewHolder {
    public final ImageView imageView;
    public final TextView titleView;

    public ItemViewHolder4(View view) {
        super(view);
        this.imageView = (ImageView) view.findViewById(ItemViewIds.N);
        this.titleView = (TextView) view.findViewById(ItemViewIds.O);
    }

    public void bind(ItemModel itemModel) {
        // Loading into the same view through Glide replaces any earlier request on it when the
        // holder is rebound.
        Glide.with(this.imageView).load(itemModel.getImageUrl()).into(this.imageView);
        this.titleView.setText(itemModel.getTitle());
    }
}
