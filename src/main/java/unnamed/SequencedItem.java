/*
 * Base item that keeps the position given to its constructor. toString uses ObjectDescriber when
 * getCompletion returns null and the superclass's string otherwise.
 */
package unnamed;

public abstract class SequencedItem extends BaseItem implements Describable<Object> {
    public final int position;

    @Override
    public int getPosition() {
        return this.position;
    }

    public SequencedItem(int i, Completion<Object> completion) {
        super(completion);
        this.position = i;
    }

    @Override
    public String toString() {
        return getCompletion() == null ? ObjectDescriber.describe(this) : super.toString();
    }
}
