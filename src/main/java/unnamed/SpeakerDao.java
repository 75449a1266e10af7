/*
 * Reads and writes rows of the speakers table through the AppDatabase, implementing
 * SpeakerDataSource. Each public method wraps its work in RoomKt.performBlocking with a connection
 * callback. The static $lambda helpers hold that work: they prepare a statement, bind arguments,
 * step through rows and close the statement in a finally block. Queries map each row to a
 * SpeakerRecord in the same way. Writes go either through raw UPDATE and DELETE statements or
 * through an upsert adapter built from the insert and update adapters. The companion reports an
 * empty migration list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;

public final class SpeakerDao implements SpeakerDataSource {
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    public final AppDatabase database;
    /**
     * Combines SpeakerInsertAdapter and SpeakerUpdateAdapter. Neither binds currentVersion, so an
     * upsert of an existing row keeps the value setCurrentVersion last wrote.
     */
    public final UpsertAdapter<SpeakerEntity> upsertAdapter;

    public SpeakerDao(AppDatabase appDatabase) {
        this.database = appDatabase;
        this.upsertAdapter = new UpsertAdapter<>(new SpeakerInsertAdapter(), new SpeakerUpdateAdapter());
    }

    /**
     * Column indexes are looked up by name once, before stepping, and reused for every row. title,
     * language and offlineUrl are checked with isNull and become null when empty, while name is
     * read directly. Integer columns are read as long and narrowed to int, and the three flag
     * columns map any nonzero value to true, so 1 gives true and 0 gives false.
     */
    public static final List getVisibleSpeakers$lambda$1(String str, Connection connection) {
        SqlCursor statement = connection.prepare(str);
        try {
            int nameIdx = CursorUtils2.getColumnIndexOrThrow(statement, "name");
            int titleIdx = CursorUtils2.getColumnIndexOrThrow(statement, "title");
            int languageIdx = CursorUtils2.getColumnIndexOrThrow(statement, "language");
            int urlIdx = CursorUtils2.getColumnIndexOrThrow(statement, "offlineUrl");
            int versionIdx = CursorUtils2.getColumnIndexOrThrow(statement, "version");
            int currentVersionIdx = CursorUtils2.getColumnIndexOrThrow(statement, "currentVersion");
            int positionIdx = CursorUtils2.getColumnIndexOrThrow(statement, "position");
            int autoDownloadIdx = CursorUtils2.getColumnIndexOrThrow(statement, "autoDownload");
            int visibilityIdx = CursorUtils2.getColumnIndexOrThrow(statement, "visibility");
            int roboticIdx = CursorUtils2.getColumnIndexOrThrow(statement, "robotic");
            ArrayList destination = new ArrayList();
            while (statement.step()) {
                destination.add(new SpeakerRecord(statement.getString(nameIdx), !statement.isNull(titleIdx) ? statement.getString(titleIdx) : null, !statement.isNull(languageIdx) ? statement.getString(languageIdx) : null, !statement.isNull(urlIdx) ? statement.getString(urlIdx) : null, (int) statement.getLong(versionIdx), (int) statement.getLong(currentVersionIdx), (int) statement.getLong(positionIdx), ((int) statement.getLong(autoDownloadIdx)) != 0, ((int) statement.getLong(visibilityIdx)) != 0, ((int) statement.getLong(roboticIdx)) != 0));
            }
            List list = destination;
            return list;
        } finally {
            // Closing in finally releases the statement even when a lookup or read throws.
            statement.close();
        }
    }

    /**
     * The whole list is handed to the adapter in one call on the same connection.
     */
    public static final Unit upsertSpeakers$lambda$3(SpeakerDao speakerDao, List list, Connection connection) {
        speakerDao.upsertAdapter.upsert(connection, (Iterable<? extends SpeakerEntity>) list);
        return Unit.INSTANCE;
    }

    public static final Unit setCurrentVersion$lambda$4(String str, int i, String str2, Connection connection) {
        SqlCursor statement = connection.prepare(str);
        try {
            // The bind order follows the SQL text: index 1 is the new version and index 2 is the
            // speaker name.
            statement.bindLong(1, (long) i);
            statement.bindString(2, str2);
            statement.step();
            return Unit.INSTANCE;
        } finally {
            statement.close();
        }
    }

    /**
     * Uses the same row mapping as the list queries, but binds the name to the single placeholder
     * and reads only the first row; with no matching row it returns null.
     */
    public static final SpeakerRecord getSpeaker$lambda$5(String str, String str2, Connection connection) {
        SqlCursor statement = connection.prepare(str);
        try {
            statement.bindString(1, str2);
            int nameIdx = CursorUtils2.getColumnIndexOrThrow(statement, "name");
            int titleIdx = CursorUtils2.getColumnIndexOrThrow(statement, "title");
            int languageIdx = CursorUtils2.getColumnIndexOrThrow(statement, "language");
            int urlIdx = CursorUtils2.getColumnIndexOrThrow(statement, "offlineUrl");
            int versionIdx = CursorUtils2.getColumnIndexOrThrow(statement, "version");
            int currentVersionIdx = CursorUtils2.getColumnIndexOrThrow(statement, "currentVersion");
            int positionIdx = CursorUtils2.getColumnIndexOrThrow(statement, "position");
            int autoDownloadIdx = CursorUtils2.getColumnIndexOrThrow(statement, "autoDownload");
            int visibilityIdx = CursorUtils2.getColumnIndexOrThrow(statement, "visibility");
            int roboticIdx = CursorUtils2.getColumnIndexOrThrow(statement, "robotic");
            SpeakerRecord speakerRecord = null;
            if (statement.step()) {
                speakerRecord = new SpeakerRecord(statement.getString(nameIdx), !statement.isNull(titleIdx) ? statement.getString(titleIdx) : null, !statement.isNull(languageIdx) ? statement.getString(languageIdx) : null, !statement.isNull(urlIdx) ? statement.getString(urlIdx) : null, (int) statement.getLong(versionIdx), (int) statement.getLong(currentVersionIdx), (int) statement.getLong(positionIdx), ((int) statement.getLong(autoDownloadIdx)) != 0, ((int) statement.getLong(visibilityIdx)) != 0, ((int) statement.getLong(roboticIdx)) != 0);
            }
            return speakerRecord;
        } finally {
            statement.close();
        }
    }

    public static final List getUpdatableSpeakers$lambda$6(String str, Connection connection) {
        SqlCursor statement = connection.prepare(str);
        try {
            int nameIdx = CursorUtils2.getColumnIndexOrThrow(statement, "name");
            int titleIdx = CursorUtils2.getColumnIndexOrThrow(statement, "title");
            int languageIdx = CursorUtils2.getColumnIndexOrThrow(statement, "language");
            int urlIdx = CursorUtils2.getColumnIndexOrThrow(statement, "offlineUrl");
            int versionIdx = CursorUtils2.getColumnIndexOrThrow(statement, "version");
            int currentVersionIdx = CursorUtils2.getColumnIndexOrThrow(statement, "currentVersion");
            int positionIdx = CursorUtils2.getColumnIndexOrThrow(statement, "position");
            int autoDownloadIdx = CursorUtils2.getColumnIndexOrThrow(statement, "autoDownload");
            int visibilityIdx = CursorUtils2.getColumnIndexOrThrow(statement, "visibility");
            int roboticIdx = CursorUtils2.getColumnIndexOrThrow(statement, "robotic");
            ArrayList destination = new ArrayList();
            while (statement.step()) {
                destination.add(new SpeakerRecord(statement.getString(nameIdx), !statement.isNull(titleIdx) ? statement.getString(titleIdx) : null, !statement.isNull(languageIdx) ? statement.getString(languageIdx) : null, !statement.isNull(urlIdx) ? statement.getString(urlIdx) : null, (int) statement.getLong(versionIdx), (int) statement.getLong(currentVersionIdx), (int) statement.getLong(positionIdx), ((int) statement.getLong(autoDownloadIdx)) != 0, ((int) statement.getLong(visibilityIdx)) != 0, ((int) statement.getLong(roboticIdx)) != 0));
            }
            List list = destination;
            return list;
        } finally {
            statement.close();
        }
    }

    /**
     * The EXISTS query yields one row holding 0 or 1 in column 0, and the method also returns
     * false if no row is stepped.
     */
    public static final boolean getHasVisibleSpeakers$lambda$7(String str, Connection connection) {
        SqlCursor statement = connection.prepare(str);
        try {
            boolean isTrue = statement.step();
            boolean z = false;
            if (isTrue && ((int) statement.getLong(0)) != 0) {
                z = true;
            }
            return z;
        } finally {
            statement.close();
        }
    }

    public static final List getAutoDownloadSpeakers$lambda$8(String str, Connection connection) {
        SqlCursor statement = connection.prepare(str);
        try {
            int nameIdx = CursorUtils2.getColumnIndexOrThrow(statement, "name");
            int titleIdx = CursorUtils2.getColumnIndexOrThrow(statement, "title");
            int languageIdx = CursorUtils2.getColumnIndexOrThrow(statement, "language");
            int urlIdx = CursorUtils2.getColumnIndexOrThrow(statement, "offlineUrl");
            int versionIdx = CursorUtils2.getColumnIndexOrThrow(statement, "version");
            int currentVersionIdx = CursorUtils2.getColumnIndexOrThrow(statement, "currentVersion");
            int positionIdx = CursorUtils2.getColumnIndexOrThrow(statement, "position");
            int autoDownloadIdx = CursorUtils2.getColumnIndexOrThrow(statement, "autoDownload");
            int visibilityIdx = CursorUtils2.getColumnIndexOrThrow(statement, "visibility");
            int roboticIdx = CursorUtils2.getColumnIndexOrThrow(statement, "robotic");
            ArrayList destination = new ArrayList();
            while (statement.step()) {
                destination.add(new SpeakerRecord(statement.getString(nameIdx), !statement.isNull(titleIdx) ? statement.getString(titleIdx) : null, !statement.isNull(languageIdx) ? statement.getString(languageIdx) : null, !statement.isNull(urlIdx) ? statement.getString(urlIdx) : null, (int) statement.getLong(versionIdx), (int) statement.getLong(currentVersionIdx), (int) statement.getLong(positionIdx), ((int) statement.getLong(autoDownloadIdx)) != 0, ((int) statement.getLong(visibilityIdx)) != 0, ((int) statement.getLong(roboticIdx)) != 0));
            }
            List list = destination;
            return list;
        } finally {
            statement.close();
        }
    }

    /**
     * Names are bound from index 1 in list order, so their count must equal the number of
     * placeholders deleteSpeakersNotIn put into the SQL.
     */
    public static final Unit deleteSpeakersNotIn$lambda$9(String str, List list, Connection connection) {
        SqlCursor statement = connection.prepare(str);
        try {
            Iterator it = list.iterator();
            int index = 1;
            while (it.hasNext()) {
                statement.bindString(index, (String) it.next());
                index++;
            }
            statement.step();
            return Unit.INSTANCE;
        } finally {
            statement.close();
        }
    }

    @Override
    public List<SpeakerRecord> getVisibleSpeakers() {
        // Returns only rows with visibility 1, sorted by position ascending, so positions 3, 1, 2
        // come back as 1, 2, 3.
        return RoomKt.performBlocking(this.database, true, false,
                connection -> getVisibleSpeakers$lambda$1("SELECT * FROM speakers WHERE visibility = 1 ORDER BY position ASC", connection));
    }

    @Override
    public void upsertSpeakers(List<SpeakerEntity> list) {
        // Like every write in this class, it passes false, true to performBlocking, where the
        // reads pass true, false.
        RoomKt.performBlocking(this.database, false, true, connection -> upsertSpeakers$lambda$3(this, list, connection));
    }

    @Override
    public void setCurrentVersion(String str, int i) {
        // Changes only currentVersion for the named speaker; an unknown name changes no rows.
        RoomKt.performBlocking(this.database, false, true,
                connection -> setCurrentVersion$lambda$4("UPDATE speakers SET currentVersion = ? WHERE name = ?", i, str, connection));
    }

    @Override
    public SpeakerRecord getSpeaker(String str) {
        return RoomKt.performBlocking(this.database, true, false,
                connection -> getSpeaker$lambda$5("SELECT * FROM speakers WHERE name = ?", str, connection));
    }

    @Override
    public List<SpeakerRecord> getUpdatableSpeakers() {
        // Selects speakers whose currentVersion is nonzero and below version: version 5 with
        // currentVersion 3 is returned, while currentVersion 0 or 5 is not.
        return RoomKt.performBlocking(this.database, true, false,
                connection -> getUpdatableSpeakers$lambda$6("SELECT * FROM speakers WHERE currentVersion != 0 AND version > currentVersion", connection));
    }

    @Override
    public boolean getHasVisibleSpeakers() {
        // The callback's boxed Boolean is unboxed here.
        return ((Boolean) RoomKt.performBlocking(this.database, true, false,
                connection -> getHasVisibleSpeakers$lambda$7("SELECT EXISTS(SELECT 1 FROM speakers WHERE visibility = 1)", connection))).booleanValue();
    }

    @Override
    public List<SpeakerRecord> getAutoDownloadSpeakers() {
        // Selects speakers with autoDownload set and currentVersion 0, which are rows that
        // getUpdatableSpeakers excludes because of their currentVersion.
        return RoomKt.performBlocking(this.database, true, false,
                connection -> getAutoDownloadSpeakers$lambda$8("SELECT * FROM speakers WHERE autoDownload = 1 AND currentVersion = 0", connection));
    }

    @Override
    public void deleteSpeakersNotIn(List<String> list) {
        // The SQL text is built on every call because the number of placeholders depends on the
        // list; QueryPlaceholders.append is asked for list.size() of them, so three names call for
        // three.
        StringBuilder builder = new StringBuilder();
        builder.append("DELETE FROM speakers WHERE name NOT IN (");
        QueryPlaceholders.append(builder, list.size());
        builder.append(")");
        String str = builder.toString();
        RoomKt.performBlocking(this.database, false, true, connection -> deleteSpeakersNotIn$lambda$9(str, list, connection));
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Returns an empty list, so no migrations are supplied.
         */
        public final List<Identifiable3<?>> getMigrations() {
            return CollectionsKt.emptyList();
        }
    }
}
