package unnamed;

import android.view.ViewGroup;

/**
 * Banner card: the action card's views with the model's image shown as the banner.
 */
public class BannerCardContent extends MessageDelegate {

    @Override
    public int getLayoutRes() {
        return R.layout.item_banner_message;
    }

    @Override
    public boolean isSupported(MessageModel model) {
        return model.type == MessageModel.ContentType.BANNER;
    }

    @Override
    public AdCardViewHolder createViewHolder(ViewGroup parent) {
        return new BannerCardViewHolder(inflate(parent, getLayoutRes()));
    }
}
