/*
 * Callback contract that receives each UpdateEvent through a single method.
 */
package unnamed;

@InternalApi
public interface UpdateListener {
    void onUpdate(UpdateEvent event);
}
