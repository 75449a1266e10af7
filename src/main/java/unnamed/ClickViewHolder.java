package unnamed;

import android.view.View;
import android.widget.TextView;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * A place row of the add-comment search (type 250): name, address and distance. Places that
 * can't be reviewed are dimmed; a tap still reports the position.
 */
public class ClickViewHolder extends MarkerViewHolder {
    public interface Listener {
        void onClicked(int position);
    }

    public final TextView labelText;
    public final TextView regionText;
    public final TextView distanceText;

    public ClickViewHolder(View itemView, Listener listener) {
        super(itemView);
        labelText = itemView.findViewById(R.id.markerLabel);
        regionText = itemView.findViewById(R.id.markerRegion);
        distanceText = itemView.findViewById(R.id.markerDistance);
        itemView.setOnClickListener(v -> listener.onClicked(getBindingAdapterPosition()));
    }

    /** Distances under 1000 m are shown in metres, longer ones in kilometres with one decimal. */
    @Override
    public void bind(AddCommentSearchItem item) {
        labelText.setText(item.getLabel());
        regionText.setText(item.getRegion());
        Integer distance = item.getDistance();
        if (distance == null || distance < 0) {
            distanceText.setVisibility(View.GONE);
        } else {
            distanceText.setVisibility(View.VISIBLE);
            distanceText.setText(distance < 1000 ? distance + " m" : String.format(java.util.Locale.US, "%.1f km", distance / 1000f));
        }
        itemView.setAlpha(item.isEnabled() ? 1f : 0.5f);
    }
}
