/*
 * Remote data source with two fetchItems overloads, each returning an Observable that emits an
 * Outcome.
 */
package unnamed;

import java.util.List;
import io.reactivex.Observable;

public interface ItemRemoteSource {

    Observable<Outcome<Boolean, Result5>>
    fetchItems(StatusRequest statusRequest);

    Observable<Outcome<List<Item>, Result5>>
    fetchItems(Long userId, int type);
}
