package org.zenvevex.belrotro.odmatrox;

import android.Manifest;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.IBinder;

import androidx.core.content.ContextCompat;

import com.rallevia.core.MapPos;
import com.rallevia.projections.EPSG3857;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import org.zenvevex.belrotro.data.remote.ServiceFactory;
import org.zenvevex.belrotro.logger.Logger;

import unnamed.ItemSubmitter;
import unnamed.ServiceUrls;
import unnamed.TravelDetailRequest;
import unnamed.TravelDetailsApi;

/**
 * Records the user's trips for the origin-destination report. A trip starts at the first fix that
 * moves away from where the device stood and ends once the device has stayed within
 * {@link #STILL_RADIUS_M} for {@link #STOP_MS}; its origin, destination (in EPSG:3857 metres),
 * times and travelled distance are then handed to the {@link ItemSubmitter}, which queues them for
 * od/navigator-travel-details/. Runs only while the location permission is granted.
 */
public class ODLocationService extends Service implements LocationListener {

    /** Fixes keep coming while the device stands still, so a stop can be seen. */
    private static final long MIN_TIME_MS = TimeUnit.SECONDS.toMillis(10);
    private static final float MIN_DISTANCE_M = 0f;
    private static final float STILL_RADIUS_M = 100f;
    private static final long STOP_MS = TimeUnit.MINUTES.toMillis(5);
    /** Shorter movements are no trip and are not reported. */
    private static final float MIN_TRIP_M = 500f;
    private static final int FINISH_ARRIVED = 1;
    private static final int FINISH_INTERRUPTED = 0;

    private final EPSG3857 projection = new EPSG3857();
    private ItemSubmitter submitter;
    private Location origin;
    private Location last;
    private long lastMoveTime;
    private float travelled;

    public static void start(Context context) {
        try {
            context.startService(new Intent(context, ODLocationService.class));
        } catch (IllegalStateException e) {
            // The app is in the background; the next start of the map screen starts it.
            Logger.logException(e);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        submitter = new ItemSubmitter(getApplicationContext(),
                ServiceFactory.create(TravelDetailsApi.class, new ServiceUrls().getOdApiUrl()));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            stopSelf();
            return START_NOT_STICKY;
        }
        LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        try {
            manager.removeUpdates(this);
            manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, MIN_TIME_MS, MIN_DISTANCE_M, this);
        } catch (IllegalArgumentException | SecurityException e) {
            // No GPS provider on this device, or the permission was taken back meanwhile.
            Logger.logException(e);
            stopSelf();
            return START_NOT_STICKY;
        }
        return START_STICKY;
    }

    @Override
    public void onLocationChanged(Location location) {
        long now = location.getTime();
        if (last == null) {
            last = location;
            lastMoveTime = now;
            return;
        }
        if (location.distanceTo(last) < STILL_RADIUS_M) {
            if (origin != null && now - lastMoveTime >= STOP_MS) {
                finishTrip(FINISH_ARRIVED);
            }
            return;
        }
        if (origin == null) {
            origin = last;
            travelled = 0f;
        }
        travelled += location.distanceTo(last);
        last = location;
        lastMoveTime = now;
    }

    /**
     * Hands the trip from origin to the last fix to the submitter, if it is long enough, and starts
     * waiting for the next one.
     */
    private void finishTrip(int finishState) {
        if (origin != null && travelled >= MIN_TRIP_M) {
            MapPos start = projection.fromLatLong(origin.getLatitude(), origin.getLongitude());
            MapPos end = projection.fromLatLong(last.getLatitude(), last.getLongitude());
            int duration = (int) TimeUnit.MILLISECONDS.toSeconds(last.getTime() - origin.getTime());
            // A trip recorded without navigation has no route: no estimate, route index or session.
            submitter.submit(Collections.singletonList(new TravelDetailRequest(
                    (int) start.getX(), (int) start.getY(), (int) end.getX(), (int) end.getY(),
                    0, duration, (int) travelled,
                    TimeUnit.MILLISECONDS.toSeconds(origin.getTime()),
                    TimeUnit.MILLISECONDS.toSeconds(last.getTime()),
                    0, null, null, finishState)));
        }
        origin = null;
        travelled = 0f;
    }

    @Override
    public void onDestroy() {
        ((LocationManager) getSystemService(Context.LOCATION_SERVICE)).removeUpdates(this);
        finishTrip(FINISH_INTERRUPTED);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
