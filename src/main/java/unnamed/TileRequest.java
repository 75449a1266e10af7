package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.lifecycle.MutableLiveData;

import org.zenvevex.belrotro.contribution.presentation.state.StateLiveData;

import java.util.Arrays;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * Shows a fetched panorama: its neighbours go to the routes, and its image is loaded level after
 * level (lowest first, up to the first level at least four screens wide) into the bitmap state,
 * each level replacing the last.
 */
public class TileRequest {
    private static final String TILE_FILE = "tile.jpg";

    public final Context context;
    public ImageResolution[] resolutions = ImageResolution.values();
    public MutableLiveData<List<MapMarkerData>> routes;
    public StateLiveData<Bitmap> bitmap;
    public TileBitmapCache cache;
    public Disposable loading;

    public TileRequest(Context context) {
        this.context = context;
    }

    public TileRequest withResolution(ImageResolution... resolutions) {
        this.resolutions = resolutions.clone();
        Arrays.sort(this.resolutions);
        return this;
    }

    public TileRequest withRoutes(MutableLiveData<List<MapMarkerData>> routes) {
        this.routes = routes;
        return this;
    }

    public TileRequest withBitmap(StateLiveData<Bitmap> bitmap) {
        this.bitmap = bitmap;
        return this;
    }

    public TileRequest withCache(TileBitmapCache cache) {
        this.cache = cache;
        return this;
    }

    /** Starts showing the panorama the source brings; the source answers on the main thread. */
    public void load(Observable<PanoramaTile> source) {
        bitmap.setValue(new AsyncResource<Bitmap>().markLoading());
        loading = source.concatMap(tile -> {
            if (routes != null) routes.setValue(tile.neighbours);
            TileDownloader downloader = new TileDownloader(context, tile.tileUrl, TILE_FILE, cache);
            return Observable.fromIterable(levels()).concatMap(downloader::apply);
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(
                image -> bitmap.setValue(new AsyncResource<Bitmap>().markSuccess(image)),
                error -> bitmap.setValue(new AsyncResource<Bitmap>().markError(error)),
                () -> bitmap.setValue(new AsyncResource<Bitmap>().markComplete()));
    }

    private List<ImageResolution> levels() {
        int wanted = 4 * context.getResources().getDisplayMetrics().widthPixels;
        int count = 1;
        while (count < resolutions.length && resolutions[count - 1].getWidth() < wanted) count++;
        return Arrays.asList(resolutions).subList(0, count);
    }

    public void cancel() {
        if (loading != null) loading.dispose();
    }
}
