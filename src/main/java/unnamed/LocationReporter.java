package unnamed;

import org.zenvevex.belrotro.onlineconfig.model.OnlineConfigValue;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.zenvevex.belrotro.navigator.service.CoreService;
import org.zenvevex.belrotro.routing.RoutingType;
import com.rallevia.core.MapPos;
import timber.log.Timber;

/**
 * Sends location, trip, device and trip-end records over short-lived sockets. Each send is a
 * single binary write under a 20 s watchdog that closes the socket if the exchange takes longer.
 */
@Deprecated
public class LocationReporter {
    /**
     * Volatile so the double-checked creation in getMainHandler() never hands out a half-built
     * Handler.
     */
    public static volatile Handler mainHandler;
    public final String host = "telemetry.example";
    public LocationTracker tracker;
    public double bestDistance;
    public int defaultAccuracy = 4;
    public long lastSendTime;
    public int pendingCount;
    public int serverVersion;
    public final int connectTimeout = 10000;
    public final int readTimeout = 1000;
    /**
     * A new random UUID on every process start. Its string form is always 36 characters, which is
     * why registerDevice can send its length as one byte.
     */
    public static final String sessionId = UUID.randomUUID().toString();
    public static LocationReporter instance;
    public static volatile ExecutorService executor;

    // === Handler/Thread مدیریت تایم‌اوت ===
    public static Handler getMainHandler() {
        // Double-checked locking: the lock is taken only while the handler is still null.
        if (mainHandler == null) {
            synchronized (LocationReporter.class) {
                if (mainHandler == null) mainHandler = new Handler(Looper.getMainLooper());
            }
        }
        return mainHandler;
    }

    public static ExecutorService executor() {
        if (executor == null) {
            synchronized (LocationReporter.class) {
                // At most 10 sends run at once. Further tasks wait in the pool's queue.
                if (executor == null) executor = Executors.newFixedThreadPool(10);
            }
        }
        return executor;
    }

    // === پورت سرور از کانفیگ ===
    public static int getServerPort() {
        // Falls back to 443 if the config is absent or any lookup throws, including on a null
        // holder.
        int port = 443;
        try {
            OnlineConfigValue adPinConfigHolder = (OnlineConfigValue) AppComponentAccess.getAppComponent().getSource().getValue();

            port = adPinConfigHolder.getServerConfig().getPort();
        } catch (Exception e) {
            Timber.d(e);
        }
        return port;
    }

    public static int getCacheSeconds() {
        int cacheSeconds = 0;
        OnlineConfigValue adPinConfigHolder = (OnlineConfigValue) AppComponentAccess.getAppComponent().getSource().getValue();
        if (adPinConfigHolder != null && adPinConfigHolder.getServerConfig() != null) {
            cacheSeconds = adPinConfigHolder.getServerConfig().getCacheSeconds();
        }
        // Zero, negative or missing config gives 60 seconds.
        return cacheSeconds > 0 ? cacheSeconds : 60;
    }

    public static LocationReporter getInstance() {
        LocationReporter locationReporter = instance;
        if (locationReporter == null) {
            instance = new LocationReporter();
            locationReporter = instance;
        }
        return locationReporter;
    }

    public LocationReporter() {
    }

    public void setTracker(LocationTracker locationTracker) {
        tracker = locationTracker;
    }

    /**
     * lastSendTime becomes the base for the elapsed-seconds field that writeTripHeader sends.
     */
    public void setCounters(int i, int i2) {
        defaultAccuracy = i;
        pendingCount = i2;
        lastSendTime = System.currentTimeMillis();
    }

    // === ارسال لوکیشن ===
    public void reportLocation(Context context, NavigatorLocation location, NavigatorLocation location2, NavigatorLocation location3, Coordinate4326 coordinate4326, double d, double d2) {
        if (context == null || location == null) {
            return;
        }

        // Measured against the tracker's previous location before record() is called. It is -1
        // when there is no previous location.
        final int distanceToLastLocation = distanceToLast(location);

        if (shouldUpdate(location, coordinate4326, d, d2, distanceToLastLocation)) {
            tracker.record(location);
            sendLocationAsync(context, location, coordinate4326, location2, location3, getAccuracy(location), pendingCount, lastSendTime, distanceToLastLocation);
            // The timestamp is set when the send is queued, not when it completes.
            tracker.setTimestamp(System.currentTimeMillis());
        }
    }

    /**
     * Unlike reportLocation, this has no shouldUpdate gate, so every call records the location and
     * queues a send.
     */
    public void reportTrip(Context context, NavigatorLocation location, NavigatorLocation location2, NavigatorLocation location3, Coordinate4326 coordinate4326, TripInfo tripInfo, final int i) throws IllegalArgumentException {
        if (context == null || location == null) return;
        final int distanceToLastLocation = distanceToLast(location);
        tracker.record(location);
        final int accuracy2 = getAccuracy(location);
        final long timestamp2 = System.currentTimeMillis();
        runWhenReady(context, () -> {
            final long timestamp3 = System.currentTimeMillis();
            // The send is dropped if it waited longer than getCacheSeconds() between queueing and
            // running (60 s by default).
            if (isRecent(timestamp3, timestamp2)) {
                return;
            }
            final Socket createSocket = new Socket();
            final Object token = new Object();
            // Close the socket if the exchange takes longer than 20 seconds.
            TimeoutScheduler.schedule(getMainHandler(), () -> closeQuietly(createSocket), token, 20000L);
            try {
                writeTripPacket(createSocket, context, location, coordinate4326, location2, location3, accuracy2, distanceToLastLocation, timestamp3, tripInfo, i);
            } catch (Exception e2) {
                Timber.d(e2);
            } finally {
                closeQuietly(createSocket);
                // Removing by token cancels only this task's watchdog, not those of other sends in
                // flight.
                getMainHandler().removeCallbacksAndMessages(token);
            }
        });
        tracker.setTimestamp(System.currentTimeMillis());
    }

    public final void sendLocationAsync(Context context, NavigatorLocation location, Coordinate4326 coordinate4326, NavigatorLocation location2, NavigatorLocation location3, int i, int i2, long j, int i3) {
        final Context context2 = context;
        final long timestamp = System.currentTimeMillis();

        runWhenReady(context2, () -> {
            final long timestamp2 = System.currentTimeMillis();
            // The task is discarded once its queue wait exceeds the cache window.
            if (isRecent(timestamp2, timestamp)) {
                return;
            }
            final Socket createSocket = new Socket();
            final Object token = new Object();
            TimeoutScheduler.schedule(getMainHandler(), () -> closeQuietly(createSocket), token, 20000L);
            try {
                writeLocationPacket(context2, location, coordinate4326, location2, location3, i3, i, i2, j, timestamp2, createSocket);
            } catch (Exception e2) {
                Timber.d(e2);
            } finally {
                closeQuietly(createSocket);
                // Cancels this send's watchdog after the socket is closed.
                getMainHandler().removeCallbacksAndMessages(token);
            }
        });
    }

    public final void writeLocationPacket(Context context, NavigatorLocation location, Coordinate4326 coordinate4326, NavigatorLocation location2, NavigatorLocation location3, int distanceToLastLocation, int accuracy, int pendingCount, long lastSendTime, long sendTime, Socket createSocket) throws IOException {
        // Connects with a 10 s timeout and sets a 1 s read timeout. Nothing is read back on this
        // path.
        createSocket.connect(new InetSocketAddress(host, getServerPort()), connectTimeout);
        createSocket.setSoTimeout(readTimeout);
        final DataOutput dataOutputStream = new DataOutputStream(createSocket.getOutputStream());
        // The leading byte selects the record type. Everything after it is parsed by field order,
        // so the sequence of writes is the wire format.
        dataOutputStream.writeByte(25);
        writeSourcePoints(dataOutputStream, location, coordinate4326);
        dataOutputStream.writeInt(70813);
        dataOutputStream.writeInt(serverVersion);
        writeTripHeader(dataOutputStream, context, location, accuracy, pendingCount, lastSendTime, sendTime);
        writeNearestPoint(dataOutputStream, location, location2);
        dataOutputStream.writeInt(distanceToLastLocation);
        writeNearestPoint(dataOutputStream, location, location3);
    }

    public final void writeTripPacket(Socket createSocket, Context context, NavigatorLocation location, Coordinate4326 coordinate4326, NavigatorLocation location2, NavigatorLocation location3, int accuracy, int distanceToLastLocation, long sendTime, TripInfo tripInfo, int i) throws IOException {
        // Connect to the socket using the port from config.
        createSocket.connect(new InetSocketAddress(host, getServerPort()), connectTimeout);
        createSocket.setSoTimeout(readTimeout);
        final DataOutput dataOutputStream = new DataOutputStream(createSocket.getOutputStream());
        // Writes the same pieces as writeLocationPacket plus segment info, but in a different
        // order. Keep each sequence exactly as it is.
        dataOutputStream.writeByte(0x1A);
        dataOutputStream.writeInt(70813);
        writeSegmentInfo(dataOutputStream, tripInfo, i);
        dataOutputStream.writeInt(serverVersion);
        writeSourcePoints(dataOutputStream, location, coordinate4326);
        writeTripHeader(dataOutputStream, context, location, accuracy, pendingCount, lastSendTime, sendTime);
        writeNearestPoint(dataOutputStream, location, location2);
        dataOutputStream.writeInt(distanceToLastLocation);
        writeNearestPoint(dataOutputStream, location, location3);
    }

    public static void closeQuietly(Socket socket) {
        try {
            socket.close();
        } catch (IOException e) {
            Timber.d(e);
        }
    }
    // === متدهای ارسال داده ===

    public final void writeSourcePoints(DataOutput dataOutput, NavigatorLocation location, Coordinate4326 coordinate4326) throws IOException {
        MapPos mapPointProject = MapProjection.PROJECTION.toPoint(location.getCoordinate());
        dataOutput.writeInt((int) mapPointProject.getX());
        dataOutput.writeInt((int) mapPointProject.getY());
        Double altitude = mapPointProject.getAltitude();
        // A null altitude is sent as 0. All casts truncate toward zero.
        dataOutput.writeInt((int) (altitude != null ? mapPointProject.getAltitude().doubleValue() : 0.0d));
        if (coordinate4326 != null) {
            MapPos mapPointProject2 = MapProjection.PROJECTION.toPoint(coordinate4326);
            dataOutput.writeInt((int) mapPointProject2.getX());
            dataOutput.writeInt((int) mapPointProject2.getY());
            Double altitude2 = mapPointProject2.getAltitude();
            dataOutput.writeInt((int) (altitude2 != null ? mapPointProject2.getAltitude().doubleValue() : 0.0d));
        } else {
            // Three -1 placeholders keep the record the same length when no coordinate is given.
            dataOutput.writeInt(-1);
            dataOutput.writeInt(-1);
            dataOutput.writeInt(-1);
        }

    }

    public final void writeTripHeader(DataOutput dataOutput, Context context, NavigatorLocation location, int i, int i2, long lastSendTime, long j) throws IOException {
        int bearing = (int) location.getBearing();
        dataOutput.writeShort(bearing);
        // Converts m/s to km/h and truncates, e.g. 10 m/s becomes 36. getTransportMode uses this
        // km/h value.
        int speed = (int) (location.getSpeed() * 3.6);
        dataOutput.writeShort(speed);
        int transportMode = getTransportMode(context, speed);
        // writeByte keeps only the low 8 bits of the mode.
        dataOutput.writeByte(transportMode);
        dataOutput.writeShort(i);
        dataOutput.writeShort(i2);
        // Whole seconds since lastSendTime, e.g. 90 500 ms becomes 90.
        dataOutput.writeInt((int) ((j - lastSendTime) / 1000));
        dataOutput.writeShort((int) location.getHeading());
        dataOutput.writeLong(location.getTime());
    }

    public final void writeNearestPoint(DataOutput dataOutput, NavigatorLocation location, NavigatorLocation location2) throws IOException {
        // Both branches write 3 ints and 2 shorts (16 bytes). A null or hour-old point becomes all
        // -1.
        if (!isStale(location2)) {
            MapPos mapPointProject = MapProjection.PROJECTION.toPoint(location2.getCoordinate());
            dataOutput.writeInt((int) mapPointProject.getX());
            dataOutput.writeInt((int) mapPointProject.getY());
            Double altitude = mapPointProject.getAltitude();
            dataOutput.writeInt((int) (altitude != null ? mapPointProject.getAltitude().doubleValue() : 0.0d));
            dataOutput.writeShort((int) location2.getBearing());
            // The age of the reference point relative to the current fix, in whole seconds.
            dataOutput.writeShort((int) ((location.getTime() - location2.getTime()) / 1000));
            return;
        }
        dataOutput.writeInt(-1);
        dataOutput.writeInt(-1);
        dataOutput.writeInt(-1);
        dataOutput.writeShort(-1);
        dataOutput.writeShort(-1);

    }

    public final void writeSegmentInfo(DataOutput dataOutput, TripInfo tripInfo, int fallbackMode) throws IOException {
        // Write the start point.
        dataOutput.writeInt((int) (tripInfo.getStartLat() * 100.0));
        // Degrees times 100, truncated, e.g. 35.6892 becomes 3568.
        dataOutput.writeInt((int) (tripInfo.getStartLng() * 100.0));

        StringBuilder sb = new StringBuilder();

        // Joins the IDs with commas and no trailing comma. An empty list gives "" and a length of
        // 0.
        for (int i = 0; i < tripInfo.getSegmentIds().size(); i++) {
            sb.append(tripInfo.getSegmentIds().get(i));

            if (i == tripInfo.getSegmentIds().size() - 1) {
                break;
            }

            sb.append(",");
        }

        String segmentIds = sb.toString();
        dataOutput.writeInt(segmentIds.length());
        // writeBytes sends only the low byte of each char, so the char-count prefix equals the
        // number of bytes written.
        dataOutput.writeBytes(segmentIds);

        dataOutput.writeInt(tripInfo.getSegmentCount());
        // Distance times 100, truncated to an int.
        dataOutput.writeInt((int) (tripInfo.getTotalDistance() * 100.0));

        // Values that do not fit in a short are sent as -1.
        dataOutput.writeShort(fallbackMode > 32767 ? -1 : fallbackMode);
    }

    public void sendUserInfo(Context context, ItemInput itemInput) {
        String deviceId = itemInput.getDeviceId();
        // Nothing is sent for an "offline" or empty device ID.
        if (deviceId.equals("offline") || deviceId.isEmpty()) {
            return;
        }
        runWhenReady(context, () -> {
            final Socket createSocket = new Socket();
            final Object token = new Object();
            TimeoutScheduler.schedule(getMainHandler(), () -> closeQuietly(createSocket), token, 20000L);

            try {
                // Connect to the socket using the port from config.
                createSocket.connect(new InetSocketAddress(host, getServerPort()), connectTimeout);
                createSocket.setSoTimeout(readTimeout);

                final ByteArrayOutputStream byteArrayOutputStream;
                final DataOutputStream dataOutputStream2;
                byteArrayOutputStream = new ByteArrayOutputStream();
                // The payload is built in memory so that it follows the header as one block.
                dataOutputStream2 = new DataOutputStream(byteArrayOutputStream);

                // Extracting values from ItemInput
                int screenWidth = itemInput.getScreenWidth();
                int screenHeight = itemInput.getScreenHeight();
                int dpi = itemInput.getDpi();
                int batteryLevel = itemInput.getBatteryLevel();
                int ramMb = itemInput.getRamMb();
                int cpuCount = itemInput.getCpuCount();
                int storageGb = itemInput.getStorageGb();
                int flags = itemInput.getFlags();
                long timestamp = itemInput.getTimestamp();

                // Write data to ByteArrayOutputStream
                dataOutputStream2.writeInt(screenWidth);
                dataOutputStream2.writeInt(screenHeight);
                dataOutputStream2.writeInt(dpi);
                dataOutputStream2.writeInt(batteryLevel);
                dataOutputStream2.writeInt(ramMb);
                dataOutputStream2.writeInt(cpuCount);
                dataOutputStream2.writeInt(storageGb);

                // A malformed ID throws here before anything is written to the socket. The catch
                // below logs it.
                UUID fromDeviceId = UUID.fromString(deviceId);
                // The device UUID is written low half first. The app UUID below goes high half
                // first, and the receiver depends on each order.
                dataOutputStream2.writeLong(fromDeviceId.getLeastSignificantBits());
                dataOutputStream2.writeLong(fromDeviceId.getMostSignificantBits());

                dataOutputStream2.writeByte(itemInput.getPlatformCode());

                dataOutputStream2.writeInt(flags);

                dataOutputStream2.writeLong(itemInput.getRegisteredAt());
                dataOutputStream2.writeLong(timestamp);
                fromDeviceId = UUID.fromString(itemInput.getAppUuid());
                dataOutputStream2.writeLong(fromDeviceId.getMostSignificantBits());
                dataOutputStream2.writeLong(fromDeviceId.getLeastSignificantBits());

                dataOutputStream2.flush();

                byte[] userDataBytes = byteArrayOutputStream.toByteArray();

                DataOutputStream outputStream = new DataOutputStream(createSocket.getOutputStream());
                // The header is written before the buffered payload.
                outputStream.writeByte(0x18);
                UUID toDeviceId = UUID.fromString("00000000-0000-0000-0000-000000000000");
                outputStream.writeLong(toDeviceId.getMostSignificantBits());
                outputStream.writeLong(toDeviceId.getLeastSignificantBits());
                outputStream.write(userDataBytes);
                outputStream.flush();
            } catch (Exception e) {
                Timber.d(e);
            } finally {
                closeQuietly(createSocket);
                getMainHandler().removeCallbacksAndMessages(token);
            }
        });
    }

    public void sendTripEnd(Context context, TripEndInfo tripEndInfo) {
        String deviceId = tripEndInfo.getSessionId();
        if (deviceId.equals("offline") || deviceId.isEmpty()) {
            return;
        }

        runWhenReady(context, () -> {
            final Socket createSocket = new Socket();
            final Object token = new Object();
            TimeoutScheduler.schedule(getMainHandler(), () -> closeQuietly(createSocket), token, 20000L);

            // These values are read before connecting, so they are the ones the caller set at
            // queue time.
            final int tripDuration = tripEndInfo.getTripDuration();
            final int tripDistance = tripEndInfo.getTripDistance();
            final int maxSpeed = tripEndInfo.getMaxSpeed();
            final int avgSpeed = tripEndInfo.getAvgSpeed();
            final int segmentCount = tripEndInfo.getSegmentCount();
            final int pointCount = tripEndInfo.getPointCount();
            final int stopCount = tripEndInfo.getStopCount();
            final int endReason = tripEndInfo.getEndReason();
            final int correctionCount = tripEndInfo.getCorrectionCount();
            final int transportMode = tripEndInfo.getFlags();
            final int routeCount = tripEndInfo.getRouteCount();
            final int rerouteCount = tripEndInfo.getRerouteCount();
            final int missCount = tripEndInfo.getMissCount();
            final int errorCount = tripEndInfo.getErrorCount();
            final int connectionStatus = tripEndInfo.getStatus();

            try {
                // Connect to the socket using the port from config.
                createSocket.connect(new InetSocketAddress(host, getServerPort()), connectTimeout);
                createSocket.setSoTimeout(readTimeout);

                final DataOutput dataOutputStream = new DataOutputStream(createSocket.getOutputStream());
                dataOutputStream.writeByte(0x17);
                UUID uuid = UUID.fromString("00000000-0000-0000-0000-000000000000");
                dataOutputStream.writeLong(uuid.getMostSignificantBits());
                dataOutputStream.writeLong(uuid.getLeastSignificantBits());
                dataOutputStream.writeInt(tripDuration);
                dataOutputStream.writeInt(tripDistance);
                dataOutputStream.writeInt(maxSpeed);
                dataOutputStream.writeInt(avgSpeed);
                // The wire order differs from the getter order above (points before segments).
                // Keep the write sequence.
                dataOutputStream.writeInt(pointCount);
                dataOutputStream.writeInt(stopCount);
                dataOutputStream.writeInt(segmentCount);
                dataOutputStream.writeInt(endReason);
                dataOutputStream.writeInt(correctionCount);
                // writeShort keeps only the low 16 bits of the flags.
                dataOutputStream.writeShort(transportMode);

                UUID fromDeviceId = UUID.fromString(deviceId);
                // Low half first, the same as the device UUID in sendUserInfo.
                dataOutputStream.writeLong(fromDeviceId.getLeastSignificantBits());
                dataOutputStream.writeLong(fromDeviceId.getMostSignificantBits());

                dataOutputStream.writeByte(connectionStatus);

                dataOutputStream.writeInt(routeCount);

                dataOutputStream.writeInt(rerouteCount);

                dataOutputStream.writeInt(missCount);

                dataOutputStream.writeInt(errorCount);

                dataOutputStream.writeInt(70813);
            } catch (Exception e) {
                Timber.d(e);
            } finally {
                closeQuietly(createSocket);
                getMainHandler().removeCallbacksAndMessages(token);
            }
        });
    }

    /**
     * An update is sent when the route distance sets a new best, or otherwise when the fix counts
     * as off-route.
     */
    public final boolean shouldUpdate(NavigatorLocation location, Coordinate4326 coordinate4326, double d, double d2, final float i) {
        if (location == null) {
            return false;
        }

        // bestDistance only ratchets upward while d2 is under 30. Only resetDistance lowers it.
        if (coordinate4326 != null && d > bestDistance && d2 < 30.0d) {
            bestDistance = d;
        } else if (!isOffRoute(i)) {
            return false;
        }
        return true;
    }

    public final boolean isOffRoute(float i) {
        // With no last location this returns false, so the first fix can pass shouldUpdate only
        // through the bestDistance branch.
        NavigatorLocation lastLocation = tracker.getLastLocation();
        if (lastLocation != null) {
            Coordinate4326 coordinate = lastLocation.getCoordinate();
            // A negative distance (-1 from distanceToLast), a distance above the tracker
            // threshold, or a last fix at exactly (0, 0) counts as off-route.
            if (i < 0 || i > tracker.getThreshold() || (coordinate.getLat() == 0.0d && coordinate.getLng() == 0.0d)) {
                return true;
            }
        }

        return false;
    }

    public final int distanceToLast(NavigatorLocation location) {
        NavigatorLocation lastLocation = tracker.getLastLocation();
        if (lastLocation != null) {
            // The distance is truncated to an int.
            return (int) lastLocation.getCoordinate().distanceTo(location.getCoordinate());
        }
        return -1;
    }

    /**
     * The hundreds digit comes from the selected index: 0, 1, or 2 for anything else. The unit
     * digit comes from vehicle type and state.
     */
    public final int getTransportMode(Context context, int i) {
        // With no navigator controller the index defaults to 2 and the vehicle to CAR.
        int selectedIndex = CoreService.coreViewModel != null ?
                CoreService.coreViewModel.getMainActivityStatus() : 2;
        RoutingType vehicleType = RoutingType.CAR;

        if (CoreService.coreViewModel != null) {
            vehicleType = CoreService.coreViewModel.getCurrentRoutingType().getValue();
        }

        if (CoreService.coreViewModel != null && CoreService.coreViewModel.isNavigationRunning()) {
            if (selectedIndex == 0) {
                if (vehicleType == RoutingType.MOTORCYCLE) {
                    return 4;
                } else if (vehicleType == RoutingType.BICYCLE) {
                    return 6;
                } else if (vehicleType == RoutingType.PEDESTRIAN) {
                    return 8;
                }
                return 1;
            } else if (selectedIndex == 1) {
                if (vehicleType == RoutingType.MOTORCYCLE) {
                    return 104;
                } else if (vehicleType == RoutingType.BICYCLE) {
                    return 106;
                } else if (vehicleType == RoutingType.PEDESTRIAN) {
                    return 108;
                }
                return 101;
            } else {
                if (vehicleType == RoutingType.MOTORCYCLE) {
                    return 204;
                } else if (vehicleType == RoutingType.BICYCLE) {
                    return 206;
                } else if (vehicleType == RoutingType.PEDESTRIAN) {
                    return 208;
                }
                return 201;
            }
        } else if (i > 20) {
            if (selectedIndex == 0) {
                if (vehicleType == RoutingType.MOTORCYCLE) {
                    return 5;
                } else if (vehicleType == RoutingType.BICYCLE) {
                    return 7;
                }
                return 2;
            } else if (selectedIndex == 1) {
                if (vehicleType == RoutingType.MOTORCYCLE) {
                    return 105;
                } else if (vehicleType == RoutingType.BICYCLE) {
                    return 107;
                }
                return 102;
            } else {
                if (vehicleType == RoutingType.MOTORCYCLE) {
                    return 205;
                } else if (vehicleType == RoutingType.BICYCLE) {
                    return 207;
                }
                return 202;
            }
        } else {
            // At 20 km/h or below, the vehicle type is ignored.
            if (selectedIndex == 0) {
                return 0;
            } else if (selectedIndex == 1) {
                return 100;
            } else {
                return 200;
            }
        }
    }

    /**
     * Runs the task on the pool. It registers first if no server version is stored yet.
     */
    public final void runWhenReady(Context context, Runnable runnable) {
        final Origin settings = getCacheStore(context);
        int serverVersion = settings.getServerVersion();
        // Copied from storage on every call, so packets carry the most recently saved version.
        this.serverVersion = serverVersion;

        // The task runs only after a successful registration. If registration fails, the task is
        // dropped.
        if (serverVersion == 0) {
            registerDevice(context, runnable);
            return;
        }

        final long savedTime = settings.getSavedTime();
        // Register again once a day has passed since the last registration.
        if (System.currentTimeMillis() > savedTime + 86400000L) {
            // A background refresh with no follow-up task. The current send still goes out with
            // the cached version.
            registerDevice(context, null);
        }

        executor().execute(runnable);
    }


    // === ثبت دستگاه در سرور ===
    public final void registerDevice(Context context, Runnable runnable) {
        // Everything, including the follow-up task, runs on a pool thread.
        executor().execute(() -> {
            final Socket createSocket = new Socket();
            final Object token = new Object();
            TimeoutScheduler.schedule(getMainHandler(), () -> closeQuietly(createSocket), token, 20000L);

            try {
                createSocket.connect(new InetSocketAddress(this.host, getServerPort()), this.connectTimeout);
                createSocket.setSoTimeout(readTimeout);

                DataOutput output = new DataOutputStream(createSocket.getOutputStream());
                output.writeByte(1);
                // A one-byte length prefix: the 36-character sessionId fits.
                output.writeByte(sessionId.length());
                output.writeBytes(sessionId);

                DataInputStream dataInputStream = new DataInputStream(createSocket.getInputStream());
                // Expects a 4-byte reply within the 1 s read timeout. On timeout the catch runs,
                // nothing is saved and the task is not run.
                this.serverVersion = dataInputStream.readInt();

                // Closed before storage and the task run. The second close in finally has no
                // effect on an already closed socket.
                closeQuietly(createSocket);

                Origin settings = getCacheStore(context);
                Clock globalSettings = getSettings(context);
                // savedTime comes from this clock but is compared with System.currentTimeMillis()
                // in runWhenReady.
                settings.save(this.serverVersion, globalSettings.now());

                if (runnable != null) {
                    // Runs inside this try, so an exception from the task is logged here.
                    runnable.run();
                }
            } catch (Exception e) {
                Timber.d(e);
            } finally {
                closeQuietly(createSocket);
                getMainHandler().removeCallbacksAndMessages(token);
            }
        });
    }

    // === دسترسی به کلاس‌های DI و تنظیمات ===
    public final Origin getCacheStore(Context context) {
        // Requires the application context to implement ComponentHolder, otherwise a
        // ClassCastException is thrown.
        ComponentHolder holder = (ComponentHolder) context.getApplicationContext();
        return holder.getComponent().getModule().getCacheProvider().get();
    }

    public final Clock getSettings(Context context) {
        // Requires the same application context to also implement AppComponent.
        AppComponent myComponent = (AppComponent) context.getApplicationContext();
        return myComponent.getTimeComponent().getClock();
    }
    // === محاسبه دقت لوکیشن ===

    public final int getAccuracy(NavigatorLocation location) {
        // A precise fix always reports 10. Otherwise defaultAccuracy is used (4 unless setCounters
        // changed it).
        return location.isPrecise() ? 10 : this.defaultAccuracy;
    }

    public static boolean isStale(NavigatorLocation location) {
        if (location == null) {
            return true;
        }
        long diff = System.currentTimeMillis() - location.getTime();
        // Stale from one full hour old: 59 min gives 0 and false, 60 min gives 1 and true. A
        // future time is never stale.
        return diff / 3600000L >= 1L;
    }

    public final boolean isRecent(long current, long previous) {
        int cacheSeconds = getCacheSeconds();
        // True when the gap exceeds cacheSeconds, e.g. 60 s means more than 60 000 ms.
        return (current - previous) > (cacheSeconds * 1000L);
    }

    /**
     * Lets the next route distance set a new best in shouldUpdate.
     */
    public void resetDistance() {
        this.bestDistance = 0.0d;
    }
}
