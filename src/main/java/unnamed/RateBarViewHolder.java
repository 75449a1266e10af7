/*
 * Binds a rate-bar list item: the title is shown as HTML, the subtitle or a placeholder fills the
 * action text, and both a rating change and an action-text click send a bundle built from the item
 * to onClick.
 */
package unnamed;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import org.belrotro.infobox.utils.ui.AwesomeRatingBar;
import androidx.appcompat.app.AppCompatActivity;

public class RateBarViewHolder extends BaseViewHolder<RateBarItemViewEntity> {

    public TextView bodyView, actionView;
    public AwesomeRatingBar ratingBar;
    public String placeholderText;

    public RateBarViewHolder(View convertView) {
        super(convertView,RateBarItemViewEntity.class);
        this.bodyView = convertView.findViewById(ViewIds2.bodyText);
        this.actionView = convertView.findViewById(ViewIds2.actionText);
        this.ratingBar = convertView.findViewById(ViewIds2.ratingBar);
        this.placeholderText = convertView.getResources().getString(StringIds.placeholderText);
    }

    @Override
    public void bind(RateBarItemViewEntity data, ResultCallback<Bundle> onClick, lih<f64> onMapButtonClicked, lih<AppCompatActivity> onMapCameraStarted, lih<Boolean> onMapIsLoading, lih<Integer> onMapCameraChangeReason) {
        if(StringUtils2.isMeaningful(data.getTitle())){
            bodyView.setVisibility(View.VISIBLE);
            bodyView.setText(Html.fromHtml(data.getTitle()));
        }
        else{
            // INVISIBLE rather than GONE keeps the body's space in the layout when the title is
            // not meaningful.
            bodyView.setVisibility(View.INVISIBLE);
        }
        if(StringUtils2.isMeaningful(data.getSubtitle())){
            actionView.setText(data.getSubtitle());
        }
        else{
            actionView.setText(placeholderText);
        }
        // The listener is replaced on every bind and captures this item, so a recycled holder
        // reports the item it currently shows.
        ratingBar.setOnRatingListener((rating)->{
            if(onClick!=null){
                Bundle out = Mapper.actionToBundle(data);
                // The int cast drops any fraction of the rating.
                out.putInt("review_rate",(int) rating);
                onClick.onResult(out);
                // One second after reporting, the bar is cleared back to 0; this only happens when
                // onClick is set.
                ratingBar.postDelayed(()->{
                    ratingBar.setRating(0);
                },1000L);
            }
        });

        actionView.setOnClickListener((view)->{
            if (onClick != null) {
                Bundle out = Mapper.actionToBundle(data);
                onClick.onResult(out);
            }
        });
    }
}
