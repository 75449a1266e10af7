/*
 * Stores and queries SearchHistory rows in the search_history table of an AppDatabase. Writes run
 * through DatabaseExecutor.execute: insert upserts one entity with the insertion adapter built in
 * the constructor, delete and deleteAll remove rows by id through SearchHistoryDeletionAdapter,
 * and trimHistory runs a raw DELETE. The three observe methods wrap a query in
 * FlowUtils.createFlow, while getAll runs its query once and returns the list. Every reader turns
 * rows into SearchHistory objects with the same column-by-name mapping. The two converter fields
 * are shared by the insert binding and all readers, so the stored form of historyType and
 * create_time is set in one place.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.flow.Flow;

public final class SearchHistoryDao implements SearchHistoryDaoContract {

    /**
     * Every statement in this DAO runs against this database, which is passed to each
     * DatabaseExecutor and FlowUtils call.
     */
    public final AppDatabase database;
    /**
     * Used only by insert. It is defined inline in the constructor, and its bind uses this DAO's
     * converter fields.
     */
    public final InsertionAdapter<SearchHistory> insertionAdapter;
    /**
     * Serves delete and deleteAll; it is typed as BatchInserter, which
     * SearchHistoryDeletionAdapter extends.
     */
    public final BatchInserter<SearchHistory> deletionAdapter;
    /**
     * Maps SearchHistoryType to the int written in historyType and back again; insert and every
     * reader go through this one instance.
     */
    public final HistoryTypeConverter typeConverter = new HistoryTypeConverter();
    /**
     * Converts create_time between Date and a Long timestamp. Null is never passed to it, because
     * each call site checks for null first.
     */
    public final DateConverter dateConverter = new DateConverter();

    public SearchHistoryDao(AppDatabase __db) {
        this.database = __db;
        this.insertionAdapter = new InsertionAdapter<SearchHistory>() {
            @Override
            public String getQuery() {
                // nullif(?, 0) writes an id of 0 as NULL and keeps any other id, so an entity with
                // id 42 makes INSERT OR REPLACE replace the row it conflicts with.
                return "INSERT OR REPLACE INTO `search_history` (`id`,`historyType`,`searchId`,`resultId`,`title`,`subtitle`,`category`,`type`,`poiId`,`uri`,`zoom`,`xCoordinate3857`,`yCoordinate3857`,`infoBoxHandler`,`create_time`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SqlCursor statement, SearchHistory entity) {
                // The id is bound as-is and the nullif in the SQL then decides: id 0 is written as
                // NULL and id 42 as 42.
                statement.bindLong(1, entity.getId());
                // The enum is written as the converter's int, so every reader depends on fromInt
                // reversing toInt for rows written here.
                final int value = typeConverter.toInt(entity.getHistoryType());
                statement.bindLong(2, value);
                // Each nullable String gets bindNull when absent. Placeholder numbers 1 to 15 must
                // follow the column list in getQuery, or values land in the wrong columns.
                if (entity.getSearchId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getSearchId());
                }
                if (entity.getResultId() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getResultId());
                }
                // title is bound with no null check, unlike the optional text fields around it.
                statement.bindString(5, entity.getTitle());
                if (entity.getSubtitle() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getSubtitle());
                }
                if (entity.getCategory() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getCategory());
                }
                if (entity.getType() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getType());
                }
                if (entity.getPoiId() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getPoiId());
                }
                if (entity.getUri() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getUri());
                }
                // zoom is a primitive int, so it is always bound, widened to long.
                statement.bindLong(11, entity.getZoom());
                // The coordinates are nullable Doubles: a missing value is stored as NULL rather
                // than 0.0, and the readers restore it as null.
                if (entity.getXCoordinate3857() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindDouble(12, entity.getXCoordinate3857());
                }
                if (entity.getYCoordinate3857() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindDouble(13, entity.getYCoordinate3857());
                }
                if (entity.getInfoBoxHandler() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, entity.getInfoBoxHandler());
                }
                // create_time goes from Date to Long through the converter. A null Date skips the
                // converter and becomes NULL in column 15, as does a null result from the
                // converter.
                final Date _tmp = entity.getCreateTime();
                final Long _tmp_1;
                if (_tmp == null) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = dateConverter.toTimestamp(_tmp);
                }
                if (_tmp_1 == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindLong(15, _tmp_1);
                }
            }
        };
        // Created after the insertion adapter; it needs no converters because it binds only the
        // id.
        this.deletionAdapter = new SearchHistoryDeletionAdapter();
    }

    @Override
    public void insert(SearchHistory history) {
        // Writes pass false, true to the executor, and so do delete, deleteAll and trimHistory,
        // while getAll passes true, false. The lambda receives the connection to write on.
        DatabaseExecutor.execute(database, false, true, _connection -> {
            insertionAdapter.writeOne(_connection, history);
            // The block has to return a value, so each write returns Unit.INSTANCE.
            return Unit.INSTANCE;
        });
    }

    @Override
    public void deleteAll(List<SearchHistory> history) {
        DatabaseExecutor.execute(database, false, true, _connection -> {
            // Every entity in the list goes to the deletion adapter, which matches rows by id
            // only, so the entities' other fields do not affect what is deleted.
            deletionAdapter.writeAll(_connection, history);
            return Unit.INSTANCE;
        });
    }

    @Override
    public void delete(SearchHistory history) {
        DatabaseExecutor.execute(database, false, true, _connection -> {
            // Removes the rows whose id equals the entity's id; if no row matches, nothing
            // changes.
            deletionAdapter.writeOne(_connection, history);
            return Unit.INSTANCE;
        });
    }

    @Override
    public Flow<List<SearchHistory>> observeAll() {
        // Newest first. SQLite sorts NULL as the smallest value, so rows with a NULL create_time
        // come last.
        final String _sql = "SELECT * FROM search_history ORDER BY create_time DESC";
        // search_history is named as the table behind this flow, and the lambda is the query that
        // produces each emitted list.
        return FlowUtils.createFlow(database, false, new String[]{"search_history"}, _connection -> {
            // A statement is prepared on each run of the lambda and closed in finally, even when
            // mapping throws.
            final SqlCursor _stmt = _connection.prepare(_sql);
            try {
                // Positions come from column names once per run, so the mapping does not rely on
                // the column order of SELECT *.
                final int _columnIndexOfId = CursorUtils2.getColumnIndexOrThrow(_stmt, "id");
                final int _columnIndexOfHistoryType = CursorUtils2.getColumnIndexOrThrow(_stmt, "historyType");
                final int _columnIndexOfSearchId = CursorUtils2.getColumnIndexOrThrow(_stmt, "searchId");
                final int _columnIndexOfResultId = CursorUtils2.getColumnIndexOrThrow(_stmt, "resultId");
                final int _columnIndexOfTitle = CursorUtils2.getColumnIndexOrThrow(_stmt, "title");
                final int _columnIndexOfSubtitle = CursorUtils2.getColumnIndexOrThrow(_stmt, "subtitle");
                final int _columnIndexOfCategory = CursorUtils2.getColumnIndexOrThrow(_stmt, "category");
                final int _columnIndexOfType = CursorUtils2.getColumnIndexOrThrow(_stmt, "type");
                final int _columnIndexOfPoiId = CursorUtils2.getColumnIndexOrThrow(_stmt, "poiId");
                final int _columnIndexOfUri = CursorUtils2.getColumnIndexOrThrow(_stmt, "uri");
                final int _columnIndexOfZoom = CursorUtils2.getColumnIndexOrThrow(_stmt, "zoom");
                final int _columnIndexOfXCoordinate3857 = CursorUtils2.getColumnIndexOrThrow(_stmt, "xCoordinate3857");
                final int _columnIndexOfYCoordinate3857 = CursorUtils2.getColumnIndexOrThrow(_stmt, "yCoordinate3857");
                final int _columnIndexOfInfoBoxHandler = CursorUtils2.getColumnIndexOrThrow(_stmt, "infoBoxHandler");
                final int _columnIndexOfCreateTime = CursorUtils2.getColumnIndexOrThrow(_stmt, "create_time");
                // The list is created before the loop, so a table with no rows yields an empty
                // list rather than null.
                final List<SearchHistory> _result = new ArrayList<SearchHistory>();
                // step moves to the next row and returns false after the last one, which ends the
                // loop.
                while (_stmt.step()) {
                    final SearchHistory _item;
                    final long _tmpId = _stmt.getLong(_columnIndexOfId);
                    final SearchHistoryType _tmpHistoryType;
                    // historyType comes back as a long, is narrowed to int, and is then turned
                    // into the enum by typeConverter.
                    final int _tmp = (int) (_stmt.getLong(_columnIndexOfHistoryType));
                    _tmpHistoryType = typeConverter.fromInt(_tmp);
                    final String _tmpSearchId;
                    // searchId and the other optional text columns are checked with isNull before
                    // getString, so a NULL column stays null in the entity.
                    if (_stmt.isNull(_columnIndexOfSearchId)) {
                        _tmpSearchId = null;
                    } else {
                        _tmpSearchId = _stmt.getString(_columnIndexOfSearchId);
                    }
                    final String _tmpResultId;
                    if (_stmt.isNull(_columnIndexOfResultId)) {
                        _tmpResultId = null;
                    } else {
                        _tmpResultId = _stmt.getString(_columnIndexOfResultId);
                    }
                    final String _tmpTitle;
                    // Read without isNull, matching the unconditional bindString of title on
                    // insert.
                    _tmpTitle = _stmt.getString(_columnIndexOfTitle);
                    final String _tmpSubtitle;
                    if (_stmt.isNull(_columnIndexOfSubtitle)) {
                        _tmpSubtitle = null;
                    } else {
                        _tmpSubtitle = _stmt.getString(_columnIndexOfSubtitle);
                    }
                    final String _tmpCategory;
                    if (_stmt.isNull(_columnIndexOfCategory)) {
                        _tmpCategory = null;
                    } else {
                        _tmpCategory = _stmt.getString(_columnIndexOfCategory);
                    }
                    final String _tmpType;
                    if (_stmt.isNull(_columnIndexOfType)) {
                        _tmpType = null;
                    } else {
                        _tmpType = _stmt.getString(_columnIndexOfType);
                    }
                    final String _tmpPoiId;
                    if (_stmt.isNull(_columnIndexOfPoiId)) {
                        _tmpPoiId = null;
                    } else {
                        _tmpPoiId = _stmt.getString(_columnIndexOfPoiId);
                    }
                    final String _tmpUri;
                    if (_stmt.isNull(_columnIndexOfUri)) {
                        _tmpUri = null;
                    } else {
                        _tmpUri = _stmt.getString(_columnIndexOfUri);
                    }
                    final int _tmpZoom;
                    // Narrowed from long to int; a stored value outside int range would wrap.
                    _tmpZoom = (int) (_stmt.getLong(_columnIndexOfZoom));
                    final Double _tmpXCoordinate3857;
                    if (_stmt.isNull(_columnIndexOfXCoordinate3857)) {
                        _tmpXCoordinate3857 = null;
                    } else {
                        // getDouble runs only for non-null columns, so an absent coordinate stays
                        // null rather than becoming 0.0.
                        _tmpXCoordinate3857 = _stmt.getDouble(_columnIndexOfXCoordinate3857);
                    }
                    final Double _tmpYCoordinate3857;
                    if (_stmt.isNull(_columnIndexOfYCoordinate3857)) {
                        _tmpYCoordinate3857 = null;
                    } else {
                        _tmpYCoordinate3857 = _stmt.getDouble(_columnIndexOfYCoordinate3857);
                    }
                    final String _tmpInfoBoxHandler;
                    if (_stmt.isNull(_columnIndexOfInfoBoxHandler)) {
                        _tmpInfoBoxHandler = null;
                    } else {
                        _tmpInfoBoxHandler = _stmt.getString(_columnIndexOfInfoBoxHandler);
                    }
                    final Long _tmpCreateTime;
                    // Read as a nullable Long first. Only a non-null timestamp reaches
                    // dateConverter, so a NULL column gives a null Date.
                    if (_stmt.isNull(_columnIndexOfCreateTime)) {
                        _tmpCreateTime = null;
                    } else {
                        _tmpCreateTime = _stmt.getLong(_columnIndexOfCreateTime);
                    }
                    final Date _tmpCreateTime_1;
                    if (_tmpCreateTime == null) {
                        _tmpCreateTime_1 = null;
                    } else {
                        _tmpCreateTime_1 = dateConverter.fromTimestamp(_tmpCreateTime);
                    }
                    // Arguments follow the same field order as placeholders 1 to 15 of the insert.
                    _item = new SearchHistory(_tmpId, _tmpHistoryType, _tmpSearchId, _tmpResultId, _tmpTitle, _tmpSubtitle, _tmpCategory, _tmpType, _tmpPoiId, _tmpUri, _tmpZoom, _tmpXCoordinate3857, _tmpYCoordinate3857, _tmpInfoBoxHandler, _tmpCreateTime_1);
                    _result.add(_item);
                }
                return _result;
            } finally {
                // Runs whether the loop finishes or throws, so the prepared statement is closed on
                // every path.
                _stmt.close();
            }
        });
    }

    @Override
    public Flow<List<SearchHistory>> observeByType(int type) {
        // The parameter is compared with the raw stored int, not passed through typeConverter, so
        // callers must supply the value toInt gives for the wanted type. Results are newest first,
        // as in observeAll.
        final String _sql = "SELECT * FROM search_history WHERE historyType = ? ORDER BY create_time DESC";
        return FlowUtils.createFlow(database, false, new String[]{"search_history"}, _connection -> {
            final SqlCursor _stmt = _connection.prepare(_sql);
            try {
                // The captured type is bound on each run, before any column is read.
                _stmt.bindLong(1, type);
                final int _columnIndexOfId = CursorUtils2.getColumnIndexOrThrow(_stmt, "id");
                final int _columnIndexOfHistoryType = CursorUtils2.getColumnIndexOrThrow(_stmt, "historyType");
                final int _columnIndexOfSearchId = CursorUtils2.getColumnIndexOrThrow(_stmt, "searchId");
                final int _columnIndexOfResultId = CursorUtils2.getColumnIndexOrThrow(_stmt, "resultId");
                final int _columnIndexOfTitle = CursorUtils2.getColumnIndexOrThrow(_stmt, "title");
                final int _columnIndexOfSubtitle = CursorUtils2.getColumnIndexOrThrow(_stmt, "subtitle");
                final int _columnIndexOfCategory = CursorUtils2.getColumnIndexOrThrow(_stmt, "category");
                final int _columnIndexOfType = CursorUtils2.getColumnIndexOrThrow(_stmt, "type");
                final int _columnIndexOfPoiId = CursorUtils2.getColumnIndexOrThrow(_stmt, "poiId");
                final int _columnIndexOfUri = CursorUtils2.getColumnIndexOrThrow(_stmt, "uri");
                final int _columnIndexOfZoom = CursorUtils2.getColumnIndexOrThrow(_stmt, "zoom");
                final int _columnIndexOfXCoordinate3857 = CursorUtils2.getColumnIndexOrThrow(_stmt, "xCoordinate3857");
                final int _columnIndexOfYCoordinate3857 = CursorUtils2.getColumnIndexOrThrow(_stmt, "yCoordinate3857");
                final int _columnIndexOfInfoBoxHandler = CursorUtils2.getColumnIndexOrThrow(_stmt, "infoBoxHandler");
                final int _columnIndexOfCreateTime = CursorUtils2.getColumnIndexOrThrow(_stmt, "create_time");
                final List<SearchHistory> _result = new ArrayList<SearchHistory>();
                // Row mapping matches observeAll field for field. Any change to the columns must
                // be made in all four readers: observeAll, observeByType, observeByTitle and
                // getAll.
                while (_stmt.step()) {
                    final SearchHistory _item;
                    final long _tmpId = _stmt.getLong(_columnIndexOfId);
                    final SearchHistoryType _tmpHistoryType;
                    final int _tmp = (int) (_stmt.getLong(_columnIndexOfHistoryType));
                    _tmpHistoryType = typeConverter.fromInt(_tmp);
                    final String _tmpSearchId;
                    if (_stmt.isNull(_columnIndexOfSearchId)) {
                        _tmpSearchId = null;
                    } else {
                        _tmpSearchId = _stmt.getString(_columnIndexOfSearchId);
                    }
                    final String _tmpResultId;
                    if (_stmt.isNull(_columnIndexOfResultId)) {
                        _tmpResultId = null;
                    } else {
                        _tmpResultId = _stmt.getString(_columnIndexOfResultId);
                    }
                    final String _tmpTitle;
                    _tmpTitle = _stmt.getString(_columnIndexOfTitle);
                    final String _tmpSubtitle;
                    if (_stmt.isNull(_columnIndexOfSubtitle)) {
                        _tmpSubtitle = null;
                    } else {
                        _tmpSubtitle = _stmt.getString(_columnIndexOfSubtitle);
                    }
                    final String _tmpCategory;
                    if (_stmt.isNull(_columnIndexOfCategory)) {
                        _tmpCategory = null;
                    } else {
                        _tmpCategory = _stmt.getString(_columnIndexOfCategory);
                    }
                    final String _tmpType;
                    if (_stmt.isNull(_columnIndexOfType)) {
                        _tmpType = null;
                    } else {
                        _tmpType = _stmt.getString(_columnIndexOfType);
                    }
                    final String _tmpPoiId;
                    if (_stmt.isNull(_columnIndexOfPoiId)) {
                        _tmpPoiId = null;
                    } else {
                        _tmpPoiId = _stmt.getString(_columnIndexOfPoiId);
                    }
                    final String _tmpUri;
                    if (_stmt.isNull(_columnIndexOfUri)) {
                        _tmpUri = null;
                    } else {
                        _tmpUri = _stmt.getString(_columnIndexOfUri);
                    }
                    final int _tmpZoom;
                    _tmpZoom = (int) (_stmt.getLong(_columnIndexOfZoom));
                    final Double _tmpXCoordinate3857;
                    if (_stmt.isNull(_columnIndexOfXCoordinate3857)) {
                        _tmpXCoordinate3857 = null;
                    } else {
                        _tmpXCoordinate3857 = _stmt.getDouble(_columnIndexOfXCoordinate3857);
                    }
                    final Double _tmpYCoordinate3857;
                    if (_stmt.isNull(_columnIndexOfYCoordinate3857)) {
                        _tmpYCoordinate3857 = null;
                    } else {
                        _tmpYCoordinate3857 = _stmt.getDouble(_columnIndexOfYCoordinate3857);
                    }
                    final String _tmpInfoBoxHandler;
                    if (_stmt.isNull(_columnIndexOfInfoBoxHandler)) {
                        _tmpInfoBoxHandler = null;
                    } else {
                        _tmpInfoBoxHandler = _stmt.getString(_columnIndexOfInfoBoxHandler);
                    }
                    final Long _tmpCreateTime;
                    if (_stmt.isNull(_columnIndexOfCreateTime)) {
                        _tmpCreateTime = null;
                    } else {
                        _tmpCreateTime = _stmt.getLong(_columnIndexOfCreateTime);
                    }
                    final Date _tmpCreateTime_1;
                    if (_tmpCreateTime == null) {
                        _tmpCreateTime_1 = null;
                    } else {
                        _tmpCreateTime_1 = dateConverter.fromTimestamp(_tmpCreateTime);
                    }
                    _item = new SearchHistory(_tmpId, _tmpHistoryType, _tmpSearchId, _tmpResultId, _tmpTitle, _tmpSubtitle, _tmpCategory, _tmpType, _tmpPoiId, _tmpUri, _tmpZoom, _tmpXCoordinate3857, _tmpYCoordinate3857, _tmpInfoBoxHandler, _tmpCreateTime_1);
                    _result.add(_item);
                }
                // The list holds only rows whose historyType equals type; with no match it is
                // empty.
                return _result;
            } finally {
                _stmt.close();
            }
        });
    }

    @Override
    public Flow<List<SearchHistory>> observeByTitle(String titleFilter) {
        // The pattern is '%' || filter || '%', so 'park' matches 'Central Park', since SQLite LIKE
        // ignores ASCII case by default. A '%' or '_' inside the filter acts as a wildcard, as no
        // ESCAPE clause is given.
        final String _sql = "SELECT * FROM search_history WHERE title LIKE '%' || ? || '%' ORDER BY create_time DESC";
        return FlowUtils.createFlow(database, false, new String[]{"search_history"}, _connection -> {
            final SqlCursor _stmt = _connection.prepare(_sql);
            try {
                // An empty filter gives the pattern '%%', which matches every row with a non-null
                // title.
                _stmt.bindString(1, titleFilter);
                final int _columnIndexOfId = CursorUtils2.getColumnIndexOrThrow(_stmt, "id");
                final int _columnIndexOfHistoryType = CursorUtils2.getColumnIndexOrThrow(_stmt, "historyType");
                final int _columnIndexOfSearchId = CursorUtils2.getColumnIndexOrThrow(_stmt, "searchId");
                final int _columnIndexOfResultId = CursorUtils2.getColumnIndexOrThrow(_stmt, "resultId");
                final int _columnIndexOfTitle = CursorUtils2.getColumnIndexOrThrow(_stmt, "title");
                final int _columnIndexOfSubtitle = CursorUtils2.getColumnIndexOrThrow(_stmt, "subtitle");
                final int _columnIndexOfCategory = CursorUtils2.getColumnIndexOrThrow(_stmt, "category");
                final int _columnIndexOfType = CursorUtils2.getColumnIndexOrThrow(_stmt, "type");
                final int _columnIndexOfPoiId = CursorUtils2.getColumnIndexOrThrow(_stmt, "poiId");
                final int _columnIndexOfUri = CursorUtils2.getColumnIndexOrThrow(_stmt, "uri");
                final int _columnIndexOfZoom = CursorUtils2.getColumnIndexOrThrow(_stmt, "zoom");
                final int _columnIndexOfXCoordinate3857 = CursorUtils2.getColumnIndexOrThrow(_stmt, "xCoordinate3857");
                final int _columnIndexOfYCoordinate3857 = CursorUtils2.getColumnIndexOrThrow(_stmt, "yCoordinate3857");
                final int _columnIndexOfInfoBoxHandler = CursorUtils2.getColumnIndexOrThrow(_stmt, "infoBoxHandler");
                final int _columnIndexOfCreateTime = CursorUtils2.getColumnIndexOrThrow(_stmt, "create_time");
                final List<SearchHistory> _result = new ArrayList<SearchHistory>();
                // Mapping is the same as in observeAll; only the WHERE clause differs.
                while (_stmt.step()) {
                    final SearchHistory _item;
                    final long _tmpId = _stmt.getLong(_columnIndexOfId);
                    final SearchHistoryType _tmpHistoryType;
                    final int _tmp = (int) (_stmt.getLong(_columnIndexOfHistoryType));
                    _tmpHistoryType = typeConverter.fromInt(_tmp);
                    final String _tmpSearchId;
                    if (_stmt.isNull(_columnIndexOfSearchId)) {
                        _tmpSearchId = null;
                    } else {
                        _tmpSearchId = _stmt.getString(_columnIndexOfSearchId);
                    }
                    final String _tmpResultId;
                    if (_stmt.isNull(_columnIndexOfResultId)) {
                        _tmpResultId = null;
                    } else {
                        _tmpResultId = _stmt.getString(_columnIndexOfResultId);
                    }
                    final String _tmpTitle;
                    _tmpTitle = _stmt.getString(_columnIndexOfTitle);
                    final String _tmpSubtitle;
                    if (_stmt.isNull(_columnIndexOfSubtitle)) {
                        _tmpSubtitle = null;
                    } else {
                        _tmpSubtitle = _stmt.getString(_columnIndexOfSubtitle);
                    }
                    final String _tmpCategory;
                    if (_stmt.isNull(_columnIndexOfCategory)) {
                        _tmpCategory = null;
                    } else {
                        _tmpCategory = _stmt.getString(_columnIndexOfCategory);
                    }
                    final String _tmpType;
                    if (_stmt.isNull(_columnIndexOfType)) {
                        _tmpType = null;
                    } else {
                        _tmpType = _stmt.getString(_columnIndexOfType);
                    }
                    final String _tmpPoiId;
                    if (_stmt.isNull(_columnIndexOfPoiId)) {
                        _tmpPoiId = null;
                    } else {
                        _tmpPoiId = _stmt.getString(_columnIndexOfPoiId);
                    }
                    final String _tmpUri;
                    if (_stmt.isNull(_columnIndexOfUri)) {
                        _tmpUri = null;
                    } else {
                        _tmpUri = _stmt.getString(_columnIndexOfUri);
                    }
                    final int _tmpZoom;
                    _tmpZoom = (int) (_stmt.getLong(_columnIndexOfZoom));
                    final Double _tmpXCoordinate3857;
                    if (_stmt.isNull(_columnIndexOfXCoordinate3857)) {
                        _tmpXCoordinate3857 = null;
                    } else {
                        _tmpXCoordinate3857 = _stmt.getDouble(_columnIndexOfXCoordinate3857);
                    }
                    final Double _tmpYCoordinate3857;
                    if (_stmt.isNull(_columnIndexOfYCoordinate3857)) {
                        _tmpYCoordinate3857 = null;
                    } else {
                        _tmpYCoordinate3857 = _stmt.getDouble(_columnIndexOfYCoordinate3857);
                    }
                    final String _tmpInfoBoxHandler;
                    if (_stmt.isNull(_columnIndexOfInfoBoxHandler)) {
                        _tmpInfoBoxHandler = null;
                    } else {
                        _tmpInfoBoxHandler = _stmt.getString(_columnIndexOfInfoBoxHandler);
                    }
                    final Long _tmpCreateTime;
                    if (_stmt.isNull(_columnIndexOfCreateTime)) {
                        _tmpCreateTime = null;
                    } else {
                        _tmpCreateTime = _stmt.getLong(_columnIndexOfCreateTime);
                    }
                    final Date _tmpCreateTime_1;
                    if (_tmpCreateTime == null) {
                        _tmpCreateTime_1 = null;
                    } else {
                        _tmpCreateTime_1 = dateConverter.fromTimestamp(_tmpCreateTime);
                    }
                    _item = new SearchHistory(_tmpId, _tmpHistoryType, _tmpSearchId, _tmpResultId, _tmpTitle, _tmpSubtitle, _tmpCategory, _tmpType, _tmpPoiId, _tmpUri, _tmpZoom, _tmpXCoordinate3857, _tmpYCoordinate3857, _tmpInfoBoxHandler, _tmpCreateTime_1);
                    _result.add(_item);
                }
                return _result;
            } finally {
                _stmt.close();
            }
        });
    }

    @Override
    public List<SearchHistory> getAll() {
        // There is no ORDER BY, so the query leaves the order of the returned rows unspecified.
        final String _sql = "SELECT * FROM search_history";
        // Runs once and returns the list directly instead of a Flow. Its flags, true, false,
        // differ from the false, true used by the writes.
        return DatabaseExecutor.execute(database, true, false, _connection -> {
            // Preparing and closing the statement follow the same pattern as observeAll.
            final SqlCursor _stmt = _connection.prepare(_sql);
            try {
                final int _columnIndexOfId = CursorUtils2.getColumnIndexOrThrow(_stmt, "id");
                final int _columnIndexOfHistoryType = CursorUtils2.getColumnIndexOrThrow(_stmt, "historyType");
                final int _columnIndexOfSearchId = CursorUtils2.getColumnIndexOrThrow(_stmt, "searchId");
                final int _columnIndexOfResultId = CursorUtils2.getColumnIndexOrThrow(_stmt, "resultId");
                final int _columnIndexOfTitle = CursorUtils2.getColumnIndexOrThrow(_stmt, "title");
                final int _columnIndexOfSubtitle = CursorUtils2.getColumnIndexOrThrow(_stmt, "subtitle");
                final int _columnIndexOfCategory = CursorUtils2.getColumnIndexOrThrow(_stmt, "category");
                final int _columnIndexOfType = CursorUtils2.getColumnIndexOrThrow(_stmt, "type");
                final int _columnIndexOfPoiId = CursorUtils2.getColumnIndexOrThrow(_stmt, "poiId");
                final int _columnIndexOfUri = CursorUtils2.getColumnIndexOrThrow(_stmt, "uri");
                final int _columnIndexOfZoom = CursorUtils2.getColumnIndexOrThrow(_stmt, "zoom");
                final int _columnIndexOfXCoordinate3857 = CursorUtils2.getColumnIndexOrThrow(_stmt, "xCoordinate3857");
                final int _columnIndexOfYCoordinate3857 = CursorUtils2.getColumnIndexOrThrow(_stmt, "yCoordinate3857");
                final int _columnIndexOfInfoBoxHandler = CursorUtils2.getColumnIndexOrThrow(_stmt, "infoBoxHandler");
                final int _columnIndexOfCreateTime = CursorUtils2.getColumnIndexOrThrow(_stmt, "create_time");
                final List<SearchHistory> _result = new ArrayList<SearchHistory>();
                // Each row is mapped as in observeAll, with the same null checks and converters.
                while (_stmt.step()) {
                    final SearchHistory _item;
                    final long _tmpId = _stmt.getLong(_columnIndexOfId);
                    final SearchHistoryType _tmpHistoryType;
                    final int _tmp = (int) (_stmt.getLong(_columnIndexOfHistoryType));
                    _tmpHistoryType = typeConverter.fromInt(_tmp);
                    final String _tmpSearchId;
                    if (_stmt.isNull(_columnIndexOfSearchId)) {
                        _tmpSearchId = null;
                    } else {
                        _tmpSearchId = _stmt.getString(_columnIndexOfSearchId);
                    }
                    final String _tmpResultId;
                    if (_stmt.isNull(_columnIndexOfResultId)) {
                        _tmpResultId = null;
                    } else {
                        _tmpResultId = _stmt.getString(_columnIndexOfResultId);
                    }
                    final String _tmpTitle;
                    _tmpTitle = _stmt.getString(_columnIndexOfTitle);
                    final String _tmpSubtitle;
                    if (_stmt.isNull(_columnIndexOfSubtitle)) {
                        _tmpSubtitle = null;
                    } else {
                        _tmpSubtitle = _stmt.getString(_columnIndexOfSubtitle);
                    }
                    final String _tmpCategory;
                    if (_stmt.isNull(_columnIndexOfCategory)) {
                        _tmpCategory = null;
                    } else {
                        _tmpCategory = _stmt.getString(_columnIndexOfCategory);
                    }
                    final String _tmpType;
                    if (_stmt.isNull(_columnIndexOfType)) {
                        _tmpType = null;
                    } else {
                        _tmpType = _stmt.getString(_columnIndexOfType);
                    }
                    final String _tmpPoiId;
                    if (_stmt.isNull(_columnIndexOfPoiId)) {
                        _tmpPoiId = null;
                    } else {
                        _tmpPoiId = _stmt.getString(_columnIndexOfPoiId);
                    }
                    final String _tmpUri;
                    if (_stmt.isNull(_columnIndexOfUri)) {
                        _tmpUri = null;
                    } else {
                        _tmpUri = _stmt.getString(_columnIndexOfUri);
                    }
                    final int _tmpZoom;
                    _tmpZoom = (int) (_stmt.getLong(_columnIndexOfZoom));
                    final Double _tmpXCoordinate3857;
                    if (_stmt.isNull(_columnIndexOfXCoordinate3857)) {
                        _tmpXCoordinate3857 = null;
                    } else {
                        _tmpXCoordinate3857 = _stmt.getDouble(_columnIndexOfXCoordinate3857);
                    }
                    final Double _tmpYCoordinate3857;
                    if (_stmt.isNull(_columnIndexOfYCoordinate3857)) {
                        _tmpYCoordinate3857 = null;
                    } else {
                        _tmpYCoordinate3857 = _stmt.getDouble(_columnIndexOfYCoordinate3857);
                    }
                    final String _tmpInfoBoxHandler;
                    if (_stmt.isNull(_columnIndexOfInfoBoxHandler)) {
                        _tmpInfoBoxHandler = null;
                    } else {
                        _tmpInfoBoxHandler = _stmt.getString(_columnIndexOfInfoBoxHandler);
                    }
                    final Long _tmpCreateTime;
                    if (_stmt.isNull(_columnIndexOfCreateTime)) {
                        _tmpCreateTime = null;
                    } else {
                        _tmpCreateTime = _stmt.getLong(_columnIndexOfCreateTime);
                    }
                    final Date _tmpCreateTime_1;
                    if (_tmpCreateTime == null) {
                        _tmpCreateTime_1 = null;
                    } else {
                        _tmpCreateTime_1 = dateConverter.fromTimestamp(_tmpCreateTime);
                    }
                    _item = new SearchHistory(_tmpId, _tmpHistoryType, _tmpSearchId, _tmpResultId, _tmpTitle, _tmpSubtitle, _tmpCategory, _tmpType, _tmpPoiId, _tmpUri, _tmpZoom, _tmpXCoordinate3857, _tmpYCoordinate3857, _tmpInfoBoxHandler, _tmpCreateTime_1);
                    _result.add(_item);
                }
                // This list becomes the return value of execute, and so of getAll.
                return _result;
            } finally {
                _stmt.close();
            }
        });
    }

    // Keeps only the newest maxSize entries, ordered by create_time.
    @Override
    public void trimHistory(int maxSize) {
        // The subquery picks the ids of the newest maxSize rows, and every other row is deleted:
        // with 10 rows and maxSize 3, 7 rows go. With maxSize 0 the subquery is empty, so all rows
        // are deleted. A negative LIMIT means no limit in SQLite, so nothing is deleted. Rows with
        // a NULL create_time sort last and are dropped first.
        final String _sql = "\n    DELETE FROM search_history \n    WHERE id NOT IN (\n        SELECT id \n        FROM search_history \n        ORDER BY create_time DESC \n        LIMIT ?\n    )\n    ";
        // Runs as a write, with the same executor flags as insert.
        DatabaseExecutor.execute(database, false, true, _connection -> {
            final SqlCursor _stmt = _connection.prepare(_sql);
            try {
                // The only placeholder is the LIMIT inside the subquery.
                int _argIndex = 1;
                _stmt.bindLong(_argIndex, maxSize);
                // A single step executes the DELETE; it returns no rows, so the result of step is
                // not used.
                _stmt.step();
                return Unit.INSTANCE;
            } finally {
                // Closed even if step throws.
                _stmt.close();
            }
        });
    }

    /**
     * The static companion is built with a null marker, which its first constructor ignores and
     * delegates past.
     */
    public static final Companion companion = new Companion(null);

    /**
     * Holds static helpers for the DAO; getMigrations is its only method.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Returns Kotlin's empty list, which cannot be modified, so callers receive no migrations
         * from here.
         */
        public final List<Identifiable3<?>> getMigrations() {
            return CollectionsKt.emptyList();
        }

        /**
         * The plain constructor that the marker constructor delegates to.
         */
        public Companion() {}
    }
}
