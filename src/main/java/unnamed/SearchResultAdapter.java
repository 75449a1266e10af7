/*
 * List adapter over GalleryItem entries that frames every submitted list with an "empty" item at
 * each end, picks a photo or default view holder by item type, and shares the current
 * NameValuePair list with its holders. setItems replaces the list passed to holders at bind time
 * and publishes it on itemsSubject, which holders receive through bindList in F and let go of
 * through unbind in H.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;
import io.reactivex.subjects.PublishSubject;

public class SearchResultAdapter extends androidx.recyclerview.widget.p<GalleryItem, ItemViewHolder6> {

    public final ItemViewHolder6.OnItemClickListener listener;
    public final PublishSubject<List<NameValuePair>> itemsSubject;

    public List<NameValuePair> items;

    public SearchResultAdapter(List<NameValuePair> items, ItemViewHolder6.OnItemClickListener listener) {
        super(new ItemDiffCallback());
        this.listener = listener;
        itemsSubject = PublishSubject.create();
        this.items = items;
    }

    @Override
    public void P(List<GalleryItem> list) {
        List<GalleryItem> listWithPaddings = null;
        if (list != null) {
            listWithPaddings = new ArrayList<GalleryItem>();
            listWithPaddings.add(new GalleryItem("empty"));
            listWithPaddings.addAll(list);
            listWithPaddings.add(new GalleryItem("empty"));
        }
        super.P(listWithPaddings);
    }

    @Override
    public void A(ItemViewHolder6 holder, int position) {
        // Each holder gets the adapter's items list as it stands at bind time, so a holder bound
        // earlier sees later lists only through itemsSubject.
        holder.bindWithCallback(N(position), items, listener);
    }

    @Override
    public ItemViewHolder6 C(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // viewType 0 is what l returns for items of type "photo"; every other value builds a
        // DefaultItemViewHolder.
        if (viewType == 0) {
            return new PhotoViewHolder(inflater.inflate(LayoutIds.PHOTO_ITEM, parent, false));
        } else {
            return new DefaultItemViewHolder(inflater.inflate(LayoutIds.DEFAULT_ITEM, parent, false));
        }
    }

    @Override
    public void F(ItemViewHolder6 holder) {
        super.F(holder);
        holder.bindList(itemsSubject);
    }

    @Override
    public void H(ItemViewHolder6 holder) {
        super.H(holder);
        holder.unbind();
    }

    public void setItems(List<NameValuePair> items) {
        // The field is replaced before onNext, so a holder bound after the emission still gets the
        // same list.
        this.items = items;
        itemsSubject.onNext(items);
    }

    @Override
    public int l(int position) {
        // Calling equals on the literal makes a null type fall to 1 instead of throwing.
        if ("photo".equals(N(position).getType()))
            return 0;
        else
            return 1;
    }
}
