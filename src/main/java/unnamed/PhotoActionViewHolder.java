package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.belrotro.utils.UiUtils;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;

import java.util.List;

/**
 * The camera, add (gallery) and placeholder cells of the add-photo grid: an icon in a square
 * the size of a photo tile. A disabled camera or add cell is dimmed; a placeholder is a blank
 * grey square while the grid loads.
 */
public class PhotoActionViewHolder extends RecyclerItemViewHolder {
    public final ImageView iconView;
    public PhotoItem3 currentItem;

    public PhotoActionViewHolder(View itemView, ItemClickListener<PhotoItem3> itemClickListener) {
        super(itemView);
        iconView = itemView.findViewById(R.id.photo_action_icon);
        int size = (ScreenUtils.getScreenWidth() - UiUtils.dpToPx(itemView.getContext(), 32.0F)) / 3;
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        params.height = size;
        itemView.setLayoutParams(params);
        itemView.setOnClickListener(v -> itemClickListener.onItemClick(currentItem, getBindingAdapterPosition()));
    }

    @Override
    public void bind(PhotoItem3 item, List<PhotoItem3> selections, List<NameValuePair> mediaItems) {
        currentItem = item;
        if (item.getKind() == PhotoItem3.KIND_PLACEHOLDER) {
            iconView.setImageDrawable(null);
            iconView.setBackgroundColor(0xFFE0E0E0);
            itemView.setEnabled(false);
            return;
        }
        iconView.setBackground(null);
        iconView.setImageResource(item.isCameraItem() ? android.R.drawable.ic_menu_camera : android.R.drawable.ic_menu_gallery);
        itemView.setEnabled(item.getState());
        itemView.setAlpha(item.getState() ? 1f : 0.4f);
    }
}
