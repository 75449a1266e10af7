/*
 * Declares an items list exposed as an Observable2, together with a setter that takes a list.
 */
package unnamed;

import java.util.List;

public interface ItemHolder {

    Observable2<List<Item2>> getItems();

    void setItems(List<Item2> items);
}
