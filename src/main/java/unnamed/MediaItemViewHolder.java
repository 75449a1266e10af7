package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

import java.io.File;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * A thumbnail of a photo going with a review. It shows the photo's cropped copy when the media
 * items hold one for its path, and follows later crops while attached.
 */
public class MediaItemViewHolder extends RecyclerView.ViewHolder {
    public final ImageView imageView;
    public PhotoItem3 item;
    public Disposable subscription;

    public MediaItemViewHolder(View itemView) {
        super(itemView);
        imageView = itemView.findViewById(R.id.dropped_photo);
    }

    public void bind(PhotoItem3 item, List<NameValuePair> mediaItems) {
        this.item = item;
        loadImage(mediaItems);
    }

    public void subscribe(Observable<List<NameValuePair>> mediaItems) {
        unsubscribe();
        subscription = mediaItems.observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::loadImage, Throwable::printStackTrace);
    }

    public void unsubscribe() {
        if (subscription != null) {
            subscription.dispose();
            subscription = null;
        }
    }

    private void loadImage(List<NameValuePair> mediaItems) {
        if (item == null) return;
        String path = item.getPath();
        if (mediaItems != null) {
            for (NameValuePair mediaItem : mediaItems) {
                if (mediaItem.getName() != null && mediaItem.getName().equals(item.getPath())) {
                    path = mediaItem.getValue();
                    break;
                }
            }
        }
        if (path == null) return;
        Glide.with(itemView.getContext()).load(new File(path)).into(imageView);
    }
}
