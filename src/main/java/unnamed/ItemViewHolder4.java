package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class ItemViewHolder4 extends RecyclerView.g0 {
    public final ImageView imageView;
    public final TextView titleView;

    public ItemViewHolder4(View view) {
        super(view);
        this.imageView = (ImageView) view.findViewById(ItemViewIds.N);
        this.titleView = (TextView) view.findViewById(ItemViewIds.O);
    }

    public void bind(ItemModel itemModel) {
        // Loads the item's image URL into imageView through Glide. The title is set directly.
        com.bumptech.glide.a.A(this.imageView).y(itemModel.getImageUrl()).O0(this.imageView);
        this.titleView.setText(itemModel.getTitle());
    }
}
