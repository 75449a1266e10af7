package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.rallevia.core.MapTile;
import com.rallevia.datasources.TileDataSource;

import java.io.File;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

import okhttp3.Interceptor;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.zenvevex.belrotro.data.remote.ServiceFactory;

/**
 * The map's base layer reads its tiles as the app graph wires it: a fetch of the same tile under
 * way, memory while fresh, installed offline maps, then the tile server (faked by an interceptor
 * on the app's shared OkHttp client).
 */
@RunWith(RobolectricTestRunner.class)
public class TileSourcesTest {
    private static final int ZOOM = 14;
    private static final int X = 10563;
    /** Rows as the renderer counts them, from the bottom. */
    private static final int ROW = 9900;
    private static final byte[] OFFLINE = {1, 2, 3};
    private static final byte[] SERVED = {7, 8, 9};

    private final Context context = RuntimeEnvironment.getApplication();
    private final List<Request> requests = new CopyOnWriteArrayList<>();
    private volatile CountDownLatch serverHeld = new CountDownLatch(0);
    private Field clientField;
    private Object appClient;
    private TileDataSource base;

    @Before
    public void setUp() throws Exception {
        clientField = ServiceFactory.class.getDeclaredField("client");
        clientField.setAccessible(true);
        appClient = clientField.get(null);
        clientField.set(null, ServiceFactory.getClient().newBuilder().addInterceptor(this::serve).build());
        base = DaggerAppComponent.builder().create(context).getMapComponent().getTileSources().getBaseSource(1, 20);
    }

    @After
    public void restoreClient() throws Exception {
        clientField.set(null, appClient); // other tests' servers
    }

    /** The tile server: 304 to a copy last modified "v1", else the tile (modified "v1", stale at once). */
    private Response serve(Interceptor.Chain chain) throws IOException {
        requests.add(chain.request());
        try {
            serverHeld.await();
        } catch (InterruptedException e) {
            throw new InterruptedIOException();
        }
        Response.Builder response = new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).message("");
        if ("v1".equals(chain.request().header("If-Modified-Since"))) {
            return response.code(304).header("max-age", "60").body(ResponseBody.create(new byte[0], null)).build();
        }
        return response.code(200).header("max-age", "0").header("Last-Modified", "v1")
                .body(ResponseBody.create(SERVED, null)).build();
    }

    private byte[] load(int row) {
        return base.loadTile(new MapTile(X, row, ZOOM, 0)).getData().getData();
    }

    @Test
    public void tileComesFromTheInstalledOfflineMapElseFromTheServer() throws Exception {
        File mbtiles = new File(context.getCacheDir(), "data");
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(mbtiles, null);
        db.execSQL("CREATE TABLE tiles (zoom_level INTEGER, tile_column INTEGER, tile_row INTEGER, tile_data BLOB)");
        db.execSQL("INSERT INTO tiles VALUES (?, ?, ?, ?)", new Object[]{ZOOM, X, ROW, OFFLINE});
        db.close();
        new MapPackageImporter(new File(context.getFilesDir(), "offlineTiles"), 12)
                .importLayer(TileLayerType.BASE.getKey(), mbtiles.getPath());

        assertArrayEquals(OFFLINE, load(ROW));
        assertEquals(0, requests.size());
        assertArrayEquals(SERVED, load(ROW + 1));
        assertEquals(1, requests.size());
        // The server counts rows from the top.
        assertEquals("vts-basemap.maps.example/v2/14/10563/" + ((1 << ZOOM) - 2 - ROW) + "/navigator",
                requests.get(0).url().host() + requests.get(0).url().encodedPath());
    }

    @Test
    public void expiredTileIsAskedForAgainAndA304KeepsItsBytes() {
        assertArrayEquals(SERVED, load(ROW));
        assertNull(requests.get(0).header("If-Modified-Since"));
        assertArrayEquals(SERVED, load(ROW));
        assertEquals("v1", requests.get(1).header("If-Modified-Since"));
        // The 304 made it fresh for a minute: memory answers.
        assertArrayEquals(SERVED, load(ROW));
        assertEquals(2, requests.size());
    }

    @Test
    public void parallelLoadsOfOneTileMakeOneServerCall() throws Exception {
        serverHeld = new CountDownLatch(1);
        byte[][] tiles = new byte[2][];
        // A row no other test loads, so no cached copy answers it.
        Thread first = new Thread(() -> tiles[0] = load(ROW + 5));
        Thread second = new Thread(() -> tiles[1] = load(ROW + 5));
        long deadline = System.currentTimeMillis() + 10_000;
        first.start();
        while (requests.isEmpty() && System.currentTimeMillis() < deadline) Thread.yield();
        assertEquals(1, requests.size());
        second.start();
        // Until the second load waits, on the first's fetch or (if not shared) its own.
        while ((second.getState() == Thread.State.NEW || second.getState() == Thread.State.RUNNABLE)
                && System.currentTimeMillis() < deadline) Thread.yield();
        serverHeld.countDown();
        first.join();
        second.join();
        assertEquals(1, requests.size());
        assertArrayEquals(SERVED, tiles[0]);
        assertArrayEquals(SERVED, tiles[1]);
    }
}
