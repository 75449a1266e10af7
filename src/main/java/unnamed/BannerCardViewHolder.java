package unnamed;

import android.view.View;
import android.webkit.URLUtil;

/**
 * Card view holder that also shows the model's image in the thumbnail; the thumbnail is hidden
 * when the image is no valid url.
 */
public class BannerCardViewHolder extends AdCardViewHolder {

    public BannerCardViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(MessageModel model, AdapterViewRenderer renderer) {
        super.bind(model, renderer);
        if (URLUtil.isValidUrl(model.image)) {
            thumbnailView.setVisibility(View.VISIBLE);
            GlideImageLoader.createHolder()
                    .load(model.image)
                    .into(thumbnailView);
        } else {
            thumbnailView.setVisibility(View.GONE);
        }
    }
}
