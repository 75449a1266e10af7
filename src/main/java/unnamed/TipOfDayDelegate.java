/*
 * Renders tip-of-the-day messages. It accepts a MessageModel only when its type is TIP_OF_DAY and
 * its version is non-null, and inflates item_tip_of_day into an AdCardViewHolder.
 */
package unnamed;

import android.view.ViewGroup;

public class TipOfDayDelegate extends MessageDelegate {

    @Override
    public int getLayoutRes() {
        return LayoutIds.item_tip_of_day;
    }

    @Override
    public boolean isSupported(MessageModel model) {
        return model.type == MessageModel.ContentType.TIP_OF_DAY
                && model.version != null;
    }

    @Override
    public AdCardViewHolder createViewHolder(ViewGroup parent) {
        return new AdCardViewHolder(inflate(parent, getLayoutRes()));
    }
}
