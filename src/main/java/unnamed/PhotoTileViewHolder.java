/*
 * Binds one photo tile of a three-column grid: its thumbnail, a numbered selection badge and the
 * card size. bind sets currentItem, sizes the card without animation, clears the image, loads the
 * thumbnail and draws the badge. bindSelections and bindPaths subscribe to streams on the main
 * thread and, on each emission, redraw the badge, animate the size or reload the image. Those
 * emissions read currentItem, so bind must run first; unbind clears the subscriptions.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import java.io.File;
import java.util.List;
import androidx.core.content.ContextCompat;
import io.reactivex.android.schedulers.AndroidSchedulers;
import org.belrotro.utils.UiUtils;
import io.reactivex.Observable;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import io.reactivex.disposables.CompositeDisposable;

public class PhotoTileViewHolder extends RecyclerItemViewHolder {
    public final ImageView thumbnailView;
    public final ViewGroup itemContainer;
    public final ViewGroup badgeContainer;
    public final TextView badgeText;
    public final CardView cardView;
    public final int reducedSize;
    public final int fullSize;
    public final CompositeDisposable disposables;

    /**
     * Set by bind and read by the click handler and by every selection and path callback.
     */
    public PhotoItem3 currentItem;

    public PhotoTileViewHolder(@NonNull View itemView, ThumbnailClickListener thumbnailClickListener,ItemClickListener<PhotoItem3> itemClickListener) {
        super(itemView);

        cardView=itemView.findViewById(IdRes2.i1);
        thumbnailView = itemView.findViewById(IdRes2.w0);
        itemContainer = itemView.findViewById(IdRes2.h1);
        badgeContainer = itemView.findViewById(IdRes2.g1);
        badgeText = itemView.findViewById(IdRes2.j1);

        itemContainer.setOnClickListener(v -> {
            // The position is read when the click happens, not when the holder is built, so it
            // follows the holder after rebinding.
            int pos = getBindingAdapterPosition();
            itemClickListener.onItemClick(currentItem, pos);
        });

        thumbnailView.setOnClickListener(v -> {
            int pos = getBindingAdapterPosition();
            thumbnailClickListener.onThumbnailClick(pos);
        });

        // Three columns share the screen width minus 32dp. If dpToPx gives 96 for 32dp and 24 for
        // 8dp, a 1080-pixel screen gives (1080 - 96) / 3 = 328, and reducedSize is 328 - 24 = 304.
        fullSize = ((ScreenUtils.getScreenWidth() - UiUtils.dpToPx(itemView.getContext(), 32.0F)) / 3);
        reducedSize=fullSize-UiUtils.dpToPx(itemView.getContext(), 8);

        disposables = new CompositeDisposable();
    }

    private void animateCardSize(int fromSize, int toSize) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) cardView.getLayoutParams();

        ValueAnimator animator = ValueAnimator.ofInt(fromSize, toSize);
        animator.addUpdateListener(animation -> {
            // Width and height take the same animated value, so the card stays square through the
            // 250 ms animation.
            params.width = (Integer) animation.getAnimatedValue();
            params.height = (Integer) animation.getAnimatedValue();
            cardView.setLayoutParams(params);
        });
        animator.setDuration(250);
        animator.start();
    }

    @Nullable
    private String findPathFor(String articleOrMediaId, List<NameValuePair> mediaItems) {
        for (NameValuePair entry : mediaItems) {
            // Returns the value of the first entry whose name matches; entries with a null name
            // are skipped.
            if (entry.getName()!=null&&entry.getName().equals(articleOrMediaId)) {
                return entry.getValue();
            }
        }
        return null;
    }

    /**
     * Returns a 1-based position, which the badge shows as is: a match at index 2 gives 3. It
     * returns -1 when nothing matches, and it needs currentItem set when any selection has a
     * non-null path.
     */
    private int findSelectedPosition(List<PhotoItem3> ss) {
        for (int i = 0; i < ss.size(); i++) {
            if (ss.get(i).getPath()!=null &&ss.get(i).getPath().equals(currentItem.getPath())) {
                return i+1;
            }
        }
        return -1;
    }

    /**
     * Loads the thumbnail from the path that mediaItems holds for the item, or else from the item's own path.
     * With removeNotDownloaded set, nothing is loaded when mediaItems holds no path for the item.
     */
    private void loadThumbnail(PhotoItem3 entry,
                               List<NameValuePair> mediaItems, boolean removeNotDownloaded) {

        String path=findPathFor(entry.getPath(),mediaItems);

        // Only applies to path-stream updates; in that case the image already shown is left as it
        // is.
        if (removeNotDownloaded&&path == null) {
            return;
        }

        if (path == null) {
            path = entry.getPath();
        }

        if (path != null) {
            Glide.with(itemView.getContext())
                    .load(new File(path)).placeholder((Drawable) null)
                    .transform(new CenterCrop(), new RoundedCorners(UiUtils.dpToPx(itemView.getContext(), 8)))
                    .into(thumbnailView);
        }
    }

    private void updateCardSize(List<PhotoItem3> selections) {
        boolean isSelected = findSelectedPosition(selections)!=-1;

        // Shrinks only from exactly fullSize. Otherwise it grows back when the card is not
        // selected and has a nonzero width, which skips a card that has not been laid out yet and
        // has width 0.
        if (isSelected && cardView.getWidth() == fullSize) {
            int currentWidth = cardView.getWidth();
            animateCardSize(currentWidth, reducedSize);
        } else if (!isSelected && cardView.getWidth() != 0 && cardView.getWidth() != fullSize) {
            int currentWidth = cardView.getWidth();
            animateCardSize(currentWidth, fullSize);
        }
    }

    private void updateBadge(List<PhotoItem3> selections) {
        int position = findSelectedPosition(selections);
        boolean isSelected = position!=-1;
        // Drawable x marks a selected tile and y an unselected one; the badge text is empty when
        // unselected.
        int bgId = isSelected ? ColorAndDrawableRes.x : ColorAndDrawableRes.y;
        Drawable bg = ContextCompat.getDrawable(itemView.getContext(), bgId);
        badgeContainer.setBackground(bg);
        badgeText.setText(isSelected ? String.valueOf(position) : "");
    }


    private void applyCardLayout(boolean isSelected) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) cardView.getLayoutParams();
        params.width = isSelected ? reducedSize : fullSize;
        params.height = isSelected ? reducedSize : fullSize;
        // Each of the three branches for position % 3 sets both margins to 8dp, so the column
        // makes no difference to the margins. A position of -1 lands in the last branch.
        if (getBindingAdapterPosition()%3==0){
            params.leftMargin = UiUtils.dpToPx(itemView.getContext(), 8);
            params.rightMargin = UiUtils.dpToPx(itemView.getContext(), 8);
        }else {

            if (getBindingAdapterPosition()%3==2){
                params.leftMargin = UiUtils.dpToPx(itemView.getContext(), 8);
                params.rightMargin = UiUtils.dpToPx(itemView.getContext(), 8);
            }else {
                params.rightMargin = UiUtils.dpToPx(itemView.getContext(), 8);
                params.leftMargin = UiUtils.dpToPx(itemView.getContext(), 8);
            }
        }
        cardView.setLayoutParams(params);
    }


    @Override
    public void bindPaths(Observable<List<NameValuePair>> mediaPathObservable) {
        disposables.add(mediaPathObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entries -> loadThumbnail(currentItem, entries, true), e -> e.printStackTrace()));
    }


    @Override
    public void bindSelections(Observable<List<PhotoItem3>> selectionsObservable) {
        disposables.add(selectionsObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(selections -> {
                    updateBadge(selections);
                    updateCardSize(selections);
                }, e -> e.printStackTrace()));
    }

    @Override
    public void bind(PhotoItem3 item, List<PhotoItem3> selections, List<NameValuePair> mediaItems) {
        // Set first, because the layout, badge and later stream callbacks all compare against
        // currentItem.
        currentItem = item;

        applyCardLayout(findSelectedPosition(selections)!=-1);

        // Clears the image before loading, so a recycled holder does not show the previous item's
        // thumbnail while the new one loads.
        thumbnailView.setImageDrawable(null);

        loadThumbnail(item, mediaItems, false);

        updateBadge(selections);
    }

    @Override
    public void unbind() {
        // clear() disposes the current subscriptions but leaves the CompositeDisposable usable for
        // the next bindPaths and bindSelections.
        disposables.clear();
    }
}
