/*
 * Room data access for the seen_ad_pins table. insert and remove run their adapters inside
 * DBUtil.performSuspending, and getCuesAt runs a timestamp query through querySeenAdPins. The
 * static helpers are the bodies handed to performSuspending, and each works on the connection it
 * receives. The shared typeConverters turn appMode into an integer column when writing and back
 * when reading, so both directions rely on the same converter.
 */
package unnamed;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.collections.CollectionsKt;
import kotlin.reflect.KClass;
import kotlin.Unit;

public final class SeenAdPinDao implements CueRepository {
    public final RoomDatabase database;

    public final SeenAdPinTypeConverters typeConverters;

    /**
     * Writes each entity with one INSERT; the order of binds must match the order of placeholders
     * in the query.
     */
    public final EntityInsertAdapter<SeenAdPinEntity> insertAdapter;

    public final EntityDeleteOrUpdateAdapter<SeenAdPinEntity> deleteAdapter;

    public static final SeenAdPinDao.Companion Companion = new SeenAdPinDao.Companion((DefaultConstructorMarker) null);

    public SeenAdPinDao(RoomDatabase database) {
        this.database = database;
        this.typeConverters = new SeenAdPinTypeConverters();
        this.insertAdapter = new EntityInsertAdapter<SeenAdPinEntity>() {
            @Override
            protected String createQuery() {
                // nullif(?, 0) stores NULL in id when the entity id is 0 and stores any other id
                // as given; OR ABORT makes a conflicting row abort the statement.
                return "INSERT OR ABORT INTO `seen_ad_pins` (`id`,`pinId`,`createdTimeStamp`,`appMode`,`routingSessionId`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            protected void bind(SQLiteStatement statement, SeenAdPinEntity entity) {
                statement.bindLong(1, (long) entity.getId());
                statement.bindText(2, entity.getPinId());
                statement.bindLong(3, entity.getCreatedTimeStamp());
                // appMode is stored as the integer the converter returns and is read back through
                // toAppMode.
                statement.bindLong(4, (long) SeenAdPinDao.getTypeConverters(SeenAdPinDao.this).fromAppMode(entity.getAppMode()));
                String routingSessionId = entity.getRoutingSessionId();
                // A null routingSessionId is bound as SQL NULL, which matches the isNull check
                // when reading.
                if (routingSessionId == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, routingSessionId);
                }

            }
        };
        this.deleteAdapter = new SeenAdPinDeleter();
    }

    /**
     * Binds timestamp to the only placeholder, resolves each column index by name once, then
     * builds one entity per row. No rows gives an empty list, and the statement is closed in
     * finally even if reading throws.
     */
    public static List<SeenAdPinEntity> querySeenAdPins(String sql, long timestamp, SeenAdPinDao dao, SQLiteConnection database) {
        SQLiteStatement statement = database.prepare(sql);
        List<SeenAdPinEntity> result;
        try {
            statement.bindLong(1, timestamp);
            int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
            int _columnIndexOfPinId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "pinId");
            int _columnIndexOfCreatedTimeStamp = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "createdTimeStamp");
            int _columnIndexOfAppMode = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "appMode");
            int _columnIndexOfRoutingSessionId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "routingSessionId");
            result = new ArrayList<>();
            while (statement.step()) {
                // Columns are read through the indexes found above, so SELECT * works whatever the
                // column order.
                int id = (int) statement.getLong(_columnIndexOfId);
                String pinId = statement.getText(_columnIndexOfPinId);
                long createdTimeStamp = statement.getLong(_columnIndexOfCreatedTimeStamp);
                int appModeValue = (int) statement.getLong(_columnIndexOfAppMode);
                AdPinSeenInfo appMode = dao.typeConverters.toAppMode(appModeValue);
                String routingSessionId = statement.isNull(_columnIndexOfRoutingSessionId)
                        ? null : statement.getText(_columnIndexOfRoutingSessionId);
                result.add(new SeenAdPinEntity(id, pinId, createdTimeStamp, appMode, routingSessionId));
            }
        } finally {
            statement.close();
        }
        return result;
    }

    /**
     * Returns Unit so it fits as the body passed to DBUtil.performSuspending.
     */
    public static Unit insertInTransaction(SeenAdPinDao dao, List<SeenAdPinEntity> segments, SQLiteConnection database) {
        // Passes the whole list to the insert adapter on the given connection.
        dao.insertAdapter.insert(database, segments);
        return Unit.INSTANCE;
    }

    public static Unit deleteInTransaction(SeenAdPinDao dao, List<SeenAdPinEntity> segments, SQLiteConnection database) {
        dao.deleteAdapter.handleMultiple(database, segments);
        return Unit.INSTANCE;
    }

    /**
     * Lets the anonymous insert adapter reach the converters through the outer instance.
     */
    public static final SeenAdPinTypeConverters getTypeConverters(SeenAdPinDao dao) {
        return dao.typeConverters;
    }

    @Override
    public Object insert(List<SeenAdPinEntity> segments, Continuation<? super Unit> continuation) {
        // The flags false, true request a writable call inside a transaction; getCuesAt passes the
        // reverse, a read-only call without one.
        Object result = DBUtil.performSuspending(this.database,
                false, true,
                db -> insertInTransaction(this, segments, db),
                continuation);
        // Returns the coroutine-suspended marker unchanged so the caller suspends; any other
        // result becomes Unit.
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }

    @Override
    public Object remove(List<SeenAdPinEntity> segments, Continuation<? super Unit> continuation) {
        Object result = DBUtil.performSuspending(this.database,
                false,
                true,
                db -> deleteInTransaction(this, segments, db),
                continuation);
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }

    @Override
    public Object getCuesAt(long timestamp, Continuation<? super List<SeenAdPinEntity>> continuation) {
        // The query keeps only rows strictly older than timestamp; the list, or the suspended
        // marker, is returned as is.
        return DBUtil.performSuspending(this.database,
                true,
                false,
                db -> querySeenAdPins("SELECT * FROM seen_ad_pins WHERE createdTimeStamp < ?", timestamp, this, db),
                continuation);
    }

    /**
     * Holds only getRequiredConverters; the marker constructor forwards to the plain one.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * No type converters are required.
         */
        public final List<KClass<?>> getRequiredConverters() {
            return CollectionsKt.emptyList();
        }

        public Companion() {
        }
    }
}
