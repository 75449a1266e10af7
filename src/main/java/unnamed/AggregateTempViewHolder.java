package unnamed;

import android.view.View;

/**
 * Row standing for all temporary likers: a click opens their list through the click listener.
 */
public class AggregateTempViewHolder extends ItemViewHolder {

    public AggregateTempViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(CardItem item, IdListener idListener, ClickListener clickListener) {
        itemView.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onClick();
            }
        });
    }
}
