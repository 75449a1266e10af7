/*
 * View holder whose bind only sizes the item view as an itemSize square with an 8dp left margin
 * and a 4dp right margin; a click reports the holder's binding position to the item listener.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;
import org.belrotro.utils.UiUtils;
import io.reactivex.Observable;

public class ItemViewHolder3 extends BaseItemViewHolder {
    public ItemViewHolder3(View view, final OnItemClickListener clickListener, OnSecondaryClickListener secondaryClickListener) {
        super(view);
        view.setOnClickListener(v -> {
            // The position is read when the click happens, not when the listener is set, so it
            // follows rebinding.
            int position = getBindingPosition();
            clickListener.onItemClick(position);
        });
    }

    @Override
    public void observe(Observable<List<PhotoItem>> lifecycleOwner) {
    }

    @Override
    public void bind(PhotoItem photo, List<PhotoItem> photoList, List<NameValuePair> mediaItemList) {

        setupLayout();
    }

    @Override
    public void unbind() {
        // No cleanup needed
    }

    public final void setupLayout() {
        // The cast requires the parent to supply margin layout params.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
        lp.width = itemSize;
        lp.height = itemSize;

        lp.leftMargin = UiUtils.dpToPx(itemView.getContext(), 8.0F);
        lp.rightMargin = UiUtils.dpToPx(itemView.getContext(), 4.0F);

        itemView.setLayoutParams(lp);
    }
}
