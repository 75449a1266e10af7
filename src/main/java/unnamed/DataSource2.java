/*
 * Loads a URL as an Observable of outcomes holding a DataResult or a Throwable, and closes.
 */
package unnamed;

import io.reactivex.Observable;

public interface DataSource2 {
    void close();

    Observable<Outcome<DataResult, Throwable>> load(String url);
}
