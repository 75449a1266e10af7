package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * The photo adapter
 */
public class PhotoAdapter
        extends androidx.recyclerview.widget.p<Place, PhotoPageHolder>
{
    /**
     * Emits the current page position to the attached holders
     */
    public final zag<Integer> positionSubject;

    public OnItemClickListener itemClickListener;

    public OnVisibleListener visibleListener;

    public final OnRetryListener retryListener;


    /**
     * @param retryListener The listener interface for reTry request
     */
    public PhotoAdapter(OnRetryListener retryListener)
    {
        super(new PlaceDiffCallback());
        this.retryListener = retryListener;
        positionSubject = zag.p0();
    }

    @Override
    public void P(List<Place> list)
    {
        // A non-null list gets an "empty" Place at each end, so adapter position = list index + 1.
        // For example, three photos become five items. A null list is passed through unpadded.
        if(list != null)
        {
            List<Place> imageListLocal = new ArrayList<>();
            imageListLocal.add(new Place("empty"));
            imageListLocal.addAll(list);
            imageListLocal.add(new Place("empty"));
            list = imageListLocal;
        }
        super.P(list);
    }

    @Override
    public void A(PhotoPageHolder holder, int position)
    {
        // Listeners are read at bind time, so setting them later affects only items bound
        // afterwards.
        holder.bind(N(position).getDescription(), retryListener, visibleListener, itemClickListener);
    }

    @Override
    public PhotoPageHolder C(ViewGroup parent, int viewType)
    {

        // Must agree with l: view type 0 inflates PhotoHolder, any other value OtherPageHolder.
        switch(viewType)
        {
            case 0:
                return new PhotoHolder(LayoutInflater.from(parent.getContext())
                        .inflate(blg.d, parent, false));
            default:
                return new OtherPageHolder(LayoutInflater.from(parent.getContext())
                        .inflate(blg.c, parent, false));
        }
    }


    @Override
    public void F(PhotoPageHolder holder)
    {
        // Subscribes after super and unsubscribes before super in H, so a holder listens only
        // while attached.
        super.F(holder);
        holder.attachPosition(positionSubject);
    }

    @Override
    public void H(PhotoPageHolder holder)
    {
        holder.detachPosition();
        super.H(holder);
    }

    /**
     * Sets item click listener.
     *
     * @param itemClickListener click listener of photos
     */
    public void setOnItemClickListener(OnItemClickListener itemClickListener)
    {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Sets visible listener.
     *
     * @param visibleListener visible listener
     */
    public void setOnVisibleListener(OnVisibleListener visibleListener)
    {
        this.visibleListener = visibleListener;
    }

    /**
     * Publishes the given position, shifted by one for the leading empty item.
     *
     * @param position page position
     */
    public void notifyPositionChanged(int position)
    {
        positionSubject.onNext(position + 1);
    }

    @Override
    public int l(int position)
    {
        // Only type "photo" gets view type 0. Any other type, including null, gets 1.
        if("photo".equals(N(position).getType()))
        {
            return 0;
        }
        else
        {
            return 1;
        }
    }

    /**
     * click listener interface for reTry request
     */
    public interface OnRetryListener
    {
        void onRetry();
    }

    /**
     * click listener interface for photos
     */
    public interface OnItemClickListener
    {
        /**
         * @param item ImageItem
         * @param url image url
         */
        void onClick(ImageItem item, String url);
    }

    /**
     * on item visibility listener interface
     */
    public interface OnVisibleListener
    {
        void onVisible();
    }
}
