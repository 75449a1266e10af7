/*
 * RecyclerView view holder whose bind and unbind methods have empty bodies, so calling them
 * changes nothing. OnItemClickListener reports a clicked position.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import io.reactivex.Observable;

public class ItemViewHolder6 extends RecyclerView.ViewHolder {
    public ItemViewHolder6(View itemView) {
        super(itemView);
    }

    public void bindList(Observable<List<NameValuePair>> items) {}

    public void bindWithCallback(
            GalleryItem config,
            List<NameValuePair> items,
            OnItemClickListener listener
    ) {}

    public void unbind() {}

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
