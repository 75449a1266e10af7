package unnamed;

import android.view.ViewGroup;

/**
 * Draws one kind of card in the cards list: the view type it stands for, the models it draws and
 * the view holder it makes.
 */
public abstract class MessageContent {

    public abstract int getViewType();

    public abstract boolean isForItem(MessageModel item);

    public abstract BaseAdapterViewHolder createViewHolder(ViewGroup parent);
}
