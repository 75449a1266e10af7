package unnamed;

import android.view.ViewGroup;

/**
 * Card whose body is HTML, drawn in a WebView.
 */
public class HtmlMessageDelegate extends MessageDelegate {

    @Override
    public int getLayoutRes() {
        return R.layout.item_html_message;
    }

    @Override
    public boolean isSupported(MessageModel model) {
        return model.type == MessageModel.ContentType.HTML;
    }

    @Override
    public HtmlCardViewHolder createViewHolder(ViewGroup parent) {
        return new HtmlCardViewHolder(inflate(parent, getLayoutRes()));
    }
}
