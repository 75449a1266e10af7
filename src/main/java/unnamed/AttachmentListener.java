/*
 * Callback pair that is told when an Item is attached or detached.
 */
package unnamed;

public interface AttachmentListener {
    public void onAttached(Item entity);

    public void onDetached(Item entity);
}
