package unnamed;

import android.view.View;
import android.widget.TextView;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * A suggestion row of the add-comment search (type 251): a tap hands over its link (name), blank
 * for the add-point row.
 */
public class ActionViewHolder extends MarkerViewHolder {
    public interface Listener {
        void onAction(String url);
    }

    public final TextView labelText;
    public final TextView regionText;
    public AddCommentSearchItem item;

    public ActionViewHolder(View itemView, Listener listener) {
        super(itemView);
        labelText = itemView.findViewById(R.id.actionLabel);
        regionText = itemView.findViewById(R.id.actionRegion);
        itemView.setOnClickListener(v -> listener.onAction(item != null ? item.getName() : null));
    }

    @Override
    public void bind(AddCommentSearchItem item) {
        this.item = item;
        labelText.setText(item.getLabel());
        regionText.setText(item.getRegion());
    }
}
