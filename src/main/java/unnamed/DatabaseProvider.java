/*
 * Builds the map and Belrotro databases through DatabaseBuilders. For the map database it calls
 * MapDatabaseSetup.prepare first, then builds with a migration callback, a fallback flag and a
 * callback that sets up WAL checkpoints on open. It then starts a background thread that opens the
 * database and calls MapDatabaseSetup.onOpened. The Belrotro database gets an ordered list of
 * migrations, including legacy steps that need the context, and is built with multi-instance
 * enabled.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;

import org.zenvevex.belrotro.database.room.map.MapDatabase;
import org.zenvevex.belrotro.database.room.belrotro.BelrotroDatabase;
import timber.log.Timber;

public final class DatabaseProvider {

    public static final DatabaseProvider INSTANCE = new DatabaseProvider();

    public final MapDatabase buildMapDatabase(Context context) {
        final MapDatabase db;
        String str = "map";
        final MapDatabaseSetup instance = MapDatabaseSetup.INSTANCE;
        final Context applicationContext = context;
        // prepare runs before the builder is created, so its work is finished before the
        // verification thread can open the file.
        instance.prepare(applicationContext);

        db = (MapDatabase) DatabaseBuilders.create(context, MapDatabase.class, str)
                .addMigrations(new MapCallback())
                .setDestructiveFallback(true)
                .addCallback(WalCheckpointCallback.INSTANCE)
                .build();

        // The open runs on its own thread, so the caller gets the database back without waiting
        // for the file to open.
        verifyMapDatabaseAsync(context, db);
        return db;
    }


    /**
     * Builds the Belrotro database with all its migrations.
     */
    public final BelrotroDatabase buildBelrotroDatabase(Context context) {
        final AppDatabase.BaseDatabaseFactory<BelrotroDatabase> belrotro;
        // The migrations are passed in the order shown. LegacyMigrations groups two steps that
        // each hold the context.
        belrotro = DatabaseBuilders.create(context, BelrotroDatabase.class, "belrotro")
                .addMigrations(
                        new SettingsMigration(),
                        new RecordedSpeakersMigration(),
                        new CategoryMigration3To4(),
                        new FavoritesMigration(),
                        new DropSearchHistoryMigration(),
                        new RouteMigration(),
                        new RecordedSpeakersMigration7To8(),
                        new PlacesMigration(),
                        new AlertsMigration(),
                        new RecentsMigration(),
                        new SeenAdPinsMigration(),
                        new LegacyMigrations(new LegacyMigrationStep[]{
                                new LegacyProfileMigration(context),
                                new LegacyPlacesMigration(context)
                        })
                )
                .setDowngradeFallback(false)
                .enableMultiInstance();
        return (BelrotroDatabase) belrotro.build();
    }

    /**
     * Asking for the writable database forces the file to open, and onOpened runs only if that
     * open succeeds. Any Throwable is printed and then swallowed, so a failure ends only this
     * worker thread.
     */
    public static void runWalCheckpoint(MapDatabase database, Context context) {
        try {
            database.openHelper().writableDatabase();
            MapDatabaseSetup.INSTANCE.onOpened(context);
        } catch (Throwable error) {
            error.printStackTrace();
        }
    }

    public final void verifyMapDatabaseAsync(final Context context, final MapDatabase database) {
        Thread worker = new Thread(() -> runWalCheckpoint(database, context), "MapDbOpenVerify");
        // As a daemon thread, the worker does not keep the process alive.
        worker.setDaemon(true);
        worker.start();
    }

    /**
     * Configures WAL auto-checkpointing and runs a TRUNCATE checkpoint when the map database is opened.
     */
    public static final class WalCheckpointCallback extends AppDatabase.Callback {

        public static final WalCheckpointCallback INSTANCE = new WalCheckpointCallback();

        @Override
        public void onOpen(RawConnection db) {
            try {
                try (Cursor cursor = db.query("PRAGMA wal_autocheckpoint = 1000")) {
                    cursor.moveToFirst();
                }
                try (Cursor cursor = db.query("PRAGMA wal_checkpoint(TRUNCATE)")) {
                    cursor.moveToFirst();
                }
            } catch (Throwable e) {
                Timber.e(e, "Failed to configure WAL checkpoint on map DB");
            }
        }

        public WalCheckpointCallback() {
        }
    }
}
