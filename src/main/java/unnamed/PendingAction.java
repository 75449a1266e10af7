package unnamed;

/**
 * A card button's action waiting to be applied to the list: the button, the index of its card and
 * the button's index in the card's menu.
 */
public class PendingAction {
    public final ActionButton actionButton;
    public final int parentIndex;
    public final int index;

    public PendingAction(ActionButton actionButton, int parentIndex, int index) {
        this.actionButton = actionButton;
        this.parentIndex = parentIndex;
        this.index = index;
    }
}
