package unnamed;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.coroutines.Continuation;
import kotlin.collections.CollectionsKt;
import kotlin.Unit;

/**
 * Access to the seen_ad_pins table: insert, delete by id, and query rows older than a timestamp.
 */
public final class SeenAdPinDao implements SegmentProvider {
    public final AppDatabase database;

    public final SeenAdPinTypeConverters typeConverters;

    public final InsertionAdapter<SeenAdPinEntity> insertAdapter;

    public final BatchInserter<SeenAdPinEntity> deleteAdapter;

    public static final SeenAdPinDao.Companion Companion = new SeenAdPinDao.Companion((DefaultConstructorMarker) null);

    public SeenAdPinDao(AppDatabase database) {
        this.database = database;
        this.typeConverters = new SeenAdPinTypeConverters();
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a new rowid. Any other id is
        // inserted as given, and OR ABORT fails the statement if that id already exists.
        this.insertAdapter = new InsertionAdapter<SeenAdPinEntity>() {
            @Override
            public String getQuery() {
                return "INSERT OR ABORT INTO `seen_ad_pins` (`id`,`pinId`,`createdTimeStamp`,`appMode`,`routingSessionId`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            public void bind(SqliteStatement statement, SeenAdPinEntity entity) {
                statement.bindLong(1, (long) entity.getId());
                statement.bindString(2, entity.getPinId());
                statement.bindLong(3, entity.getCreatedTimeStamp());
                // appMode is stored as the integer produced by the type converters. toAppMode must
                // map it back.
                statement.bindLong(4, (long) SeenAdPinDao.getTypeConverters(SeenAdPinDao.this).fromAppMode(entity.getAppMode()));
                String routingSessionId = entity.getRoutingSessionId();
                // routingSessionId is optional, and a null value becomes SQL NULL.
                if (routingSessionId == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, routingSessionId);
                }

            }
        };
        // Despite the field type, this adapter runs DELETE by id for each entity.
        this.deleteAdapter = new SeenAdPinDeleter();
    }

    /**
     * Binds timestamp to parameter 1, so sql needs exactly that placeholder. Columns are looked up
     * by name, so their order in SELECT * does not matter. The statement is closed even when
     * reading fails.
     */
    public static List<SeenAdPinEntity> querySeenAdPins(String sql, long timestamp, SeenAdPinDao dao, Database database) {
        SqliteStatement statement = database.prepareStatement(sql);
        List<SeenAdPinEntity> result;
        try {
            statement.bindLong(1, timestamp);
            int _columnIndexOfId = CursorUtils2.getColumnIndex(statement, "id");
            int _columnIndexOfPinId = CursorUtils2.getColumnIndex(statement, "pinId");
            int _columnIndexOfCreatedTimeStamp = CursorUtils2.getColumnIndex(statement, "createdTimeStamp");
            int _columnIndexOfAppMode = CursorUtils2.getColumnIndex(statement, "appMode");
            int _columnIndexOfRoutingSessionId = CursorUtils2.getColumnIndex(statement, "routingSessionId");
            result = new ArrayList<>();
            while (statement.step()) {
                // The stored id is narrowed to int. Values outside the int range would wrap.
                int id = (int) statement.getLong(_columnIndexOfId);
                String pinId = statement.getString(_columnIndexOfPinId);
                long createdTimeStamp = statement.getLong(_columnIndexOfCreatedTimeStamp);
                int appModeValue = (int) statement.getLong(_columnIndexOfAppMode);
                AppMode appMode = dao.typeConverters.toAppMode(appModeValue);
                // NULL in routingSessionId reads back as null, matching how insert binds it.
                String routingSessionId = statement.isNull(_columnIndexOfRoutingSessionId)
                        ? null : statement.getString(_columnIndexOfRoutingSessionId);
                result.add(new SeenAdPinEntity(id, pinId, createdTimeStamp, appMode, routingSessionId));
            }
        } finally {
            statement.close();
        }
        return result;
    }

    /**
     * Returns Unit so it fits as the body passed to DatabaseCoroutines.perform.
     */
    public static Unit insertInTransaction(SeenAdPinDao dao, List<SeenAdPinEntity> segments, Database database) {
        dao.insertAdapter.insert(database, segments);
        return Unit.INSTANCE;
    }

    public static Unit deleteInTransaction(SeenAdPinDao dao, List<SeenAdPinEntity> segments, Database database) {
        dao.deleteAdapter.handleMultiple(database, segments);
        return Unit.INSTANCE;
    }

    public static final SeenAdPinTypeConverters getTypeConverters(SeenAdPinDao dao) {
        return dao.typeConverters;
    }

    @Override
    public Object loadSegments(List<SeenAdPinEntity> segments, Continuation<? super Unit> continuation) {
        Object result = DatabaseCoroutines.perform(this.database,
                false, true,
                db -> insertInTransaction(this, segments, db),
                continuation);
        // Passes the suspension marker through unchanged. Otherwise the insert has completed and
        // Unit is returned.
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }

    /**
     * Deletes the given rows by id. Ids with no matching row delete nothing.
     */
    @Override
    public Object refreshSegments(List<SeenAdPinEntity> segments, Continuation<? super Unit> continuation) {
        Object result = DatabaseCoroutines.perform(this.database,
                false,
                true,
                db -> deleteInTransaction(this, segments, db),
                continuation);
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }

    @Override
    public Object querySegments(long timestamp, Continuation<? super List<SeenAdPinEntity>> continuation) {
        return DatabaseCoroutines.perform(this.database,
                true,
                false,
                db -> querySeenAdPins("SELECT * FROM seen_ad_pins WHERE createdTimeStamp < ?", timestamp, this, db),
                continuation);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * No migrations are registered.
         */
        public final List<Identifiable3<?>> getMigrations() {
            return CollectionsKt.emptyList();
        }

        public Companion() {
        }
    }
}
