package unnamed;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

/**
 * A panorama being fetched: what to do once it has come, then the request that shows it.
 */
public class TileLoad {
    public Observable<PanoramaTile> source;

    public TileLoad(Observable<PanoramaTile> source) {
        this.source = source;
    }

    public TileLoad onResult(Consumer<PanoramaTile> action) {
        source = source.doOnNext(action);
        return this;
    }

    public void into(TileRequest request) {
        request.load(source);
    }
}
