package unnamed;

import android.view.ViewGroup;

/**
 * Action card: icon, title, text and an optional call-to-action button.
 */
public class ActionContent extends MessageDelegate {

    @Override
    public int getLayoutRes() {
        return R.layout.item_action_message;
    }

    @Override
    public boolean isSupported(MessageModel model) {
        return model.type == MessageModel.ContentType.ACTION;
    }

    @Override
    public AdCardViewHolder createViewHolder(ViewGroup parent) {
        return new AdCardViewHolder(inflate(parent, getLayoutRes()));
    }
}
