/*
 * A Controller that also reports priority, indices, count and request support.
 */
package unnamed;

public interface IndexedSource extends Controller {
    int getPriority();
    int[] getIndices();
    boolean canHandle(Request request);
    int getCount();
    void setListener(RouteUpdate listener);
}
