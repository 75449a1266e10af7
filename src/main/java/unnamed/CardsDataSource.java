package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The contents of the cards list, one for each card and in the cards' order. It finds the content
 * that draws a model and the one that makes the holders of a view type.
 */
public class CardsDataSource {
    public final List<MessageContent> contents;

    public CardsDataSource(List<MessageContent> contents) {
        this.contents = new ArrayList<>(contents);
    }

    public int size() {
        return contents.size();
    }

    public MessageContent get(int index) {
        return contents.get(index);
    }

    public void remove(int index) {
        contents.remove(index);
    }

    /**
     * The first content that draws the model, or null when none does.
     */
    public MessageContent findFor(MessageModel model) {
        for (MessageContent content : contents) {
            if (content.isForItem(model)) {
                return content;
            }
        }
        return null;
    }

    /**
     * The first content of the given view type, or null when none is.
     */
    public MessageContent findByViewType(int viewType) {
        for (MessageContent content : contents) {
            if (content.getViewType() == viewType) {
                return content;
            }
        }
        return null;
    }
}
