/*
 * Shows one upload row in a RecyclerView: thumbnail, creation time, status text, and the cancel,
 * retry, delete, progress and done controls. bind records the item as currentItem and sets the
 * views from its status. observeProgress subscribes to a stream of upload lists and, on the main
 * thread, updates this row from entries that match currentItem. updateStatus maps a status string
 * to what is visible, and subscriptions stay in disposables until onViewRecycled clears them.
 */
package unnamed;

import android.net.Uri;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.util.List;
import org.belrotro.utils.UiUtils;
import androidx.core.content.ContextCompat;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.Observable;

public class UploadItemViewHolder extends RecyclerView.ViewHolder {

    /**
     * A row action on the photo at path of the place locationHashId.
     */
    public interface ItemActionListener {
        void onAction(String path, String locationHashId);
    }

    public final ItemActionListener onCancelListener;
    public final ItemActionListener onRemoveListener;
    public final ItemActionListener onRetryListener;
    /**
     * Read on every progress emission, so rebinding switches which upload this row tracks without
     * resubscribing; bind must run before the first emission.
     */
    public UploadRequest currentItem;

    /**
     * Collects the subscriptions made by observeProgress; each call adds one more, so calling it
     * again before clearing leaves several subscriptions updating the same views.
     */
    public final CompositeDisposable disposables;

    public final AppCompatImageView deleteButton;
    public final AppCompatImageView doneIcon;
    public final AppCompatImageView thumbnailView;
    public final AppCompatImageView cancelButton;
    public final TextView retryButton;
    public final TextView statusText;
    public final TextView timeText;
    public final ProgressBar progressBar;

    public UploadItemViewHolder(View itemView,
                                ItemActionListener onCancelListener,
                                ItemActionListener onRemoveListener,
                                ItemActionListener onRetryListener) {
        super(itemView);
        this.onCancelListener = onCancelListener;
        this.onRemoveListener = onRemoveListener;
        this.onRetryListener = onRetryListener;

        disposables = new CompositeDisposable();

        thumbnailView = itemView.findViewById(R.id.thumbnail);
        cancelButton = itemView.findViewById(R.id.cancel);
        retryButton = itemView.findViewById(R.id.retry);
        statusText = itemView.findViewById(R.id.status);
        timeText = itemView.findViewById(R.id.time);
        progressBar = itemView.findViewById(R.id.progress);
        deleteButton = itemView.findViewById(R.id.delete);
        doneIcon = itemView.findViewById(R.id.done);
    }

    public void observeProgress(Observable<List<UploadRequest>> progressObservable) {
        disposables.add(
            progressObservable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(uploadItems -> {
                    for (UploadRequest uploadItem : uploadItems) {
                        // A match needs the photo flag plus the same hash id and file path as
                        // currentItem, and the emitted item's hash id and path must not be null.
                        // Several matching entries in one list are applied in order, so the last
                        // one wins.
                        if (uploadItem.isPhoto() &&
                            uploadItem.getHashId().equals(currentItem.getHashId()) &&
                            uploadItem.getFilePath().equals(currentItem.getFilePath())) {

                            // Progress is set here for every status, even for those whose branch
                            // in updateStatus hides the bar or replaces the value.
                            progressBar.setProgress(uploadItem.getProgress());
                            updateStatus(uploadItem);
                        }
                    }
                }, Throwable::printStackTrace)
        );
    }

    public void bind(UploadRequest item) {
        this.currentItem = item;

        updateStatus(item);
        // Shows only the time of day of createdAt, which DateUtils reads as epoch milliseconds.
        timeText.setText(DateUtils.formatDateTime(itemView.getContext(), item.getCreatedAt(),
                DateUtils.FORMAT_SHOW_TIME));

        // The thumbnail and click listeners are only set when a file path exists. With a null or
        // empty path the view keeps whatever thumbnail it already had and its listeners are removed.
        if (item.getFilePath() != null && !item.getFilePath().isEmpty()) {
            // Center crop runs before corner rounding, and the 6 dp radius is converted to pixels
            // for this device.
            RequestOptions options = new RequestOptions()
                .transform(
                    new CenterCrop(),
                    new RoundedCorners(UiUtils.dpToPx(itemView.getContext(), 6.0F)));

            Glide.with(itemView.getContext())
                .load(Uri.fromFile(new File(item.getFilePath())))
                .apply(options)
                .placeholder(ContextCompat.getDrawable(itemView.getContext(), ColorAndDrawableRes.PLACEHOLDER))
                .into(thumbnailView);

            // The lambdas capture this item, so a click reports the path and hash id of the item
            // that was bound when the listener was set.
            deleteButton.setOnClickListener(v -> onRemoveListener.onAction(item.getFilePath(), item.getHashId()));
            cancelButton.setOnClickListener(v -> onCancelListener.onAction(item.getFilePath(), item.getHashId()));
            retryButton.setOnClickListener(v -> onRetryListener.onAction(item.getFilePath(), item.getHashId()));
        } else {
            deleteButton.setOnClickListener(null);
            cancelButton.setOnClickListener(null);
            retryButton.setOnClickListener(null);
        }

    }

    /**
     * Drops every subscription added through observeProgress; the holder can observe again when
     * it is bound to another row.
     */
    public void onViewRecycled() {
        disposables.clear();
    }

    /**
     * Statuses other than the five cases leave every view as it was, which can keep the previous
     * row's state after recycling.
     */
    public final synchronized void updateStatus(UploadRequest item) {
        switch (item.getStatus()) {
            case "upload_pending":
                deleteButton.setVisibility(View.GONE);
                statusText.setText(itemView.getContext().getString(StringIds.PENDING));
                statusText.setTextColor(ContextCompat.getColor(
                    itemView.getContext(),
                    TintRes.DEFAULT));
                retryButton.setVisibility(View.GONE);
                cancelButton.setVisibility(View.VISIBLE);
                // Pending shows a fixed value of 3 instead of the item's progress.
                progressBar.setProgress(3);
                progressBar.setVisibility(View.VISIBLE);
                doneIcon.setVisibility(View.GONE);
                break;
            case "upload_sending":
                deleteButton.setVisibility(View.GONE);
                statusText.setText(itemView.getContext().getString(StringIds.UPLOADING));
                statusText.setTextColor(ContextCompat.getColor(
                    itemView.getContext(),
                    TintRes.DEFAULT));
                retryButton.setVisibility(View.GONE);
                cancelButton.setVisibility(View.VISIBLE);
                progressBar.setProgress(item.getProgress());
                progressBar.setVisibility(View.VISIBLE);
                doneIcon.setVisibility(View.GONE);
                break;
            case "upload_success":
                // Success hides every action and the bar and shows the done icon.
                deleteButton.setVisibility(View.GONE);
                statusText.setText(itemView.getContext().getString(StringIds.UPLOAD_SUCCESS));
                statusText.setTextColor(ContextCompat.getColor(
                    itemView.getContext(),
                    TintRes.DEFAULT));
                cancelButton.setVisibility(View.GONE);
                retryButton.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                doneIcon.setVisibility(View.VISIBLE);
                break;
            case "upload_error":
                // Error and cancelled differ only in the status text and the retry label; both
                // show delete and retry and use the error tint.
                deleteButton.setVisibility(View.VISIBLE);
                statusText.setText(itemView.getContext().getString(StringIds.UPLOAD_FAILED));
                retryButton.setVisibility(View.VISIBLE);
                cancelButton.setVisibility(View.GONE);
                statusText.setTextColor(ContextCompat.getColor(
                    itemView.getContext(),
                    TintRes.ERROR));
                retryButton.setText(itemView.getContext().getString(StringIds.RETRY));
                progressBar.setVisibility(View.GONE);
                doneIcon.setVisibility(View.GONE);
                break;
            case "upload_cancelled":
                deleteButton.setVisibility(View.VISIBLE);
                statusText.setText(itemView.getContext().getString(StringIds.CANCELLED));
                retryButton.setVisibility(View.VISIBLE);
                cancelButton.setVisibility(View.GONE);
                statusText.setTextColor(ContextCompat.getColor(
                    itemView.getContext(),
                    TintRes.ERROR));
                retryButton.setText(itemView.getContext().getString(StringIds.RESTART));
                progressBar.setVisibility(View.GONE);
                doneIcon.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

}
