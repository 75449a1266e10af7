package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Card content drawn from one layout; the layout resource is also its view type.
 */
public abstract class MessageDelegate extends MessageContent {

    public abstract int getLayoutRes();

    public abstract boolean isSupported(MessageModel model);

    @Override
    public int getViewType() {
        return getLayoutRes();
    }

    @Override
    public boolean isForItem(MessageModel item) {
        return isSupported(item);
    }

    public final View inflate(ViewGroup parent, int layoutRes) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
    }
}
