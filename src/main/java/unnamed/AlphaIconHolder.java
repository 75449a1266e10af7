/*
 * Binds a selected-photo row whose icon fades with a stream of integer values and whose click
 * calls the dismiss listener. bindContent drops any earlier subscription, resets maxValue and
 * subscribes on the main thread, so updateAlpha gets each value and scales the icon's alpha
 * against the first non-zero value. unbind disposes the subscription when the row is released.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.List;

import org.belrotro.utils.UiUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

public class AlphaIconHolder extends SelectedPhotoViewHolder {

    public final AppCompatImageView iconView;
    public Disposable subscription;
    public int maxValue;

    public AlphaIconHolder(View itemView) {
        super(itemView);
        iconView = itemView.findViewById(IdRes2.icon);
    }

    @Override
    public void bindContent(PhotoItem3 item, SelectedPhotoViewHolder.DismissListener dismissListener, SelectedPhotoViewHolder.ScrollListener scrollListener, SelectedPhotoViewHolder.ChangeListener changeListener, SelectedPhotoViewHolder.SelectionListener selectionListener, Observable<Integer> value, List<NameValuePair> currentList) {
        // A recycled holder must stop hearing the previous item's stream before it subscribes to
        // the new one.
        if (subscription != null) subscription.dispose();
        // Resetting lets the new stream's first non-zero value set full opacity again.
        maxValue = 0;
        subscription = value.observeOn(AndroidSchedulers.mainThread()).subscribe(this::updateAlpha);
        updateMargin();
        itemView.setOnClickListener(view -> dismissListener.onDismissed());
    }

    @Override
    public void unbind() {
        if (subscription != null && !subscription.isDisposed())
            subscription.dispose();
    }

    public final void updateMargin() {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
        // The first column gets a 24dp right margin and every other column gets 6dp.
        if (getColumnIndex() == 0){
            params.rightMargin = UiUtils.dpToPx(itemView.getContext(), 24.f);
        } else {
            params.rightMargin = UiUtils.dpToPx(itemView.getContext(), 6.f);
        }
        itemView.setLayoutParams(params);
    }


    public final void updateAlpha(Integer value) {

        if (maxValue == 0) {// the first non-zero value received is taken as the maximum
            maxValue = value;
        }

        if (maxValue == 0)
            return;

        // For example, a maximum of 10 and a value of 5 give an alpha of 0.5.
        iconView.setAlpha((float) value / maxValue);
    }
}
