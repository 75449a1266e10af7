/*
 * Binds one photo item in a list holder: it sets the margin, loads the image with Glide and
 * installs a two-entry dropdown. The image path can be swapped for a local path by matching the
 * item's path against names in a NameValuePair list. Each list emission from bindItems reloads the
 * current item, but only when a match exists. The item and both listeners are set by bindContent
 * and read later by the dropdown, the click handler and emissions. Subscriptions live in a
 * CompositeDisposable cleared by unbind.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import io.reactivex.android.schedulers.AndroidSchedulers;
import org.belrotro.utils.UiUtils;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;
import io.reactivex.Observable;
import com.bumptech.glide.Glide;
import io.reactivex.disposables.CompositeDisposable;

public class PhotoViewHolder extends SelectedPhotoViewHolder {
    public final AppCompatImageView imageView;
    public final LinearLayout container;
    /**
     * clear() in unbind disposes the subscriptions but, unlike dispose(), keeps this container
     * usable for later bindItems calls.
     */
    public CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Read at emission and click time, so it always reflects the latest bindContent.
     */
    public PhotoItem3 item;
    public ChangeListener onItemClick;
    public SelectionListener onSecondaryClick;

    public PhotoViewHolder(View view) {
        super(view);
        container = (LinearLayout) view.findViewById(R.id.container);
        imageView = (AppCompatImageView) view.findViewById(R.id.image);
    }

    /**
     * Matches name against each item's name and returns the first match's path. Items with a null
     * name are skipped, and null comes back when nothing matches.
     */
    private String findLocalPath(String name, List<NameValuePair> mediaItems) {
        for (NameValuePair mediaItem2 : mediaItems) {
            if (mediaItem2.getName() != null && mediaItem2.getName().equals(name)) {
                return mediaItem2.getValue();
            }
        }
        return null;
    }

    private void updateMargin() {
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) this.itemView.getLayoutParams();
        // Right margin is 24dp in the first column and 6dp otherwise.
        if (getColumnIndex() == 0) {
            marginLayoutParams.rightMargin = UiUtils.dpToPx(this.itemView.getContext(), 24.0f);
        } else {
            marginLayoutParams.rightMargin = UiUtils.dpToPx(this.itemView.getContext(), 6.0f);
        }
        this.itemView.setLayoutParams(marginLayoutParams);
    }

    private void loadImage(PhotoItem3 photoItem, List<NameValuePair> mediaItems, boolean localOnly) {
        // The item's path serves as the lookup name among the pairs.
        String localPath = findLocalPath(photoItem.getPath(), mediaItems);
        // With localOnly true, the load happens only if a matching local path exists. A later list
        // emission therefore never reloads from the item's own path.
        if (localOnly && localPath == null) {
            return;
        }
        // With localOnly false, an item with no matching name loads from its own path.
        if (localPath == null) {
            localPath = photoItem.getPath();
        }
        // A null placeholder leaves the view empty until Glide delivers the image.
        Glide.with(this.itemView.getContext()).load(Uri.fromFile(new File(localPath))).placeholder((Drawable) null).into(imageView);
    }

    @Override
    public void bindItems(Observable<List<NameValuePair>> observable3) {
        // Each call adds another subscription, and all of them are disposed only in unbind(). The
        // emission loads whatever item is bound at that moment.
        this.disposables.add(observable3.observeOn(AndroidSchedulers.mainThread()).subscribe(
                list -> loadImage(item, list, true),
                th -> th.printStackTrace()));
    }

    @Override
    public void bindContent(PhotoItem3 photoItem, DismissListener dismissListener, ScrollListener scrollListener, ChangeListener selectionListener, SelectionListener secondaryListener, Observable<Integer> observable3, List<NameValuePair> list) {
        // A null item returns at once, leaving the previous item, listeners and image in place.
        if (photoItem == null) {
            return;
        }
        this.item = photoItem;
        this.onItemClick = selectionListener;
        this.onSecondaryClick = secondaryListener;
        updateMargin();
        // Clearing first keeps a reused holder from showing the previous item's image while the
        // new load runs.
        this.imageView.setImageDrawable(null);
        loadImage(photoItem, list, false);
        // The dropdown's lambda reads the listener fields when an entry is chosen, so it sees the
        // ones set just above.
        showPopupMenu();
        this.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The position is read at click time, so it stays current if the list shifts after
                // binding.
                scrollListener.onScrolled(PhotoViewHolder.this.getBindingAdapterPosition());
            }
        });
    }

    @Override
    public void unbind() {
        this.disposables.clear();
    }

    public final void showPopupMenu() {
        ArrayList arrayList = new ArrayList();
        arrayList.add(this.itemView.getContext().getString(R.string.view) + "          ");
        arrayList.add(this.itemView.getContext().getString(R.string.delete) + "            ");
        DropdownHelper.showDropdown(this.container, arrayList, (view, view2, i, id) -> {
            // Index 0 is the "view" entry; any other index goes to onSecondaryClick.
            if (i == 0) {
                PhotoViewHolder.this.onItemClick.onChanged(PhotoViewHolder.this.getBindingAdapterPosition());
                return;
            }
            PhotoViewHolder.this.onSecondaryClick.onSelected(PhotoViewHolder.this.getBindingAdapterPosition());
        });
    }
}
