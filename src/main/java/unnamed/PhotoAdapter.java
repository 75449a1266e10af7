package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import androidx.recyclerview.widget.ListAdapter;

import io.reactivex.subjects.BehaviorSubject;

/**
 * The photo adapter
 */
public class PhotoAdapter
        extends ListAdapter<Place, PhotoPageHolder>
{
    /**
     * Emits the current page position to the attached holders
     */
    public final BehaviorSubject<Integer> positionSubject;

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
        positionSubject = BehaviorSubject.create();
    }

    @Override
    public void submitList(List<Place> list)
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
        super.submitList(list);
    }

    @Override
    public void onBindViewHolder(PhotoPageHolder holder, int position)
    {
        // Listeners are read at bind time, so setting them later affects only items bound
        // afterwards.
        holder.bind(getItem(position).getDescription(), retryListener, visibleListener, itemClickListener);
    }

    @Override
    public PhotoPageHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {

        // Must agree with getItemViewType: view type 0 inflates PhotoHolder, any other value OtherPageHolder.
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
    public void onViewAttachedToWindow(PhotoPageHolder holder)
    {
        // Subscribes after super and unsubscribes before super in onViewDetachedFromWindow, so a holder listens only
        // while attached.
        super.onViewAttachedToWindow(holder);
        holder.attachPosition(positionSubject);
    }

    @Override
    public void onViewDetachedFromWindow(PhotoPageHolder holder)
    {
        holder.detachPosition();
        super.onViewDetachedFromWindow(holder);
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
    public int getItemViewType(int position)
    {
        // Only type "photo" gets view type 0. Any other type, including null, gets 1.
        if("photo".equals(getItem(position).getType()))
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
