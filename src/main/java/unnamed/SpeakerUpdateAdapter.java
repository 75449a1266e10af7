/*
 * Supplies the UPDATE statement and binding used for existing speakers rows, matching each row by
 * name. Parameters 1 to 9 are bound exactly as in the insert adapter, so every listed column is
 * overwritten while currentVersion is left as it was.
 */
package unnamed;

public final class SpeakerUpdateAdapter extends BatchInserter<SpeakerEntity> {
    @Override
    public String getQuery() {
        return "UPDATE `speakers` SET `name` = ?,`title` = ?,`language` = ?,`offlineUrl` = ?,`version` = ?,`position` = ?,`autoDownload` = ?,`visibility` = ?,`robotic` = ? WHERE `name` = ?";
    }

    @Override
    public void bind(SqlCursor sqlCursor, SpeakerEntity speakerEntity) {
        sqlCursor.bindString(1, speakerEntity.getName());
        String title = speakerEntity.getTitle();
        if (title == null) {
            sqlCursor.bindNull(2);
        } else {
            sqlCursor.bindString(2, title);
        }
        String language = speakerEntity.getLanguage();
        if (language == null) {
            sqlCursor.bindNull(3);
        } else {
            sqlCursor.bindString(3, language);
        }
        String offlineUrl = speakerEntity.getOfflineUrl();
        if (offlineUrl == null) {
            sqlCursor.bindNull(4);
        } else {
            sqlCursor.bindString(4, offlineUrl);
        }
        sqlCursor.bindLong(5, (long) speakerEntity.getVersion());
        sqlCursor.bindLong(6, (long) speakerEntity.getPosition());
        sqlCursor.bindLong(7, speakerEntity.isAutoDownload() ? 1 : 0);
        sqlCursor.bindLong(8, speakerEntity.isVisible() ? 1 : 0);
        sqlCursor.bindLong(9, speakerEntity.isRobotic() ? 1 : 0);
        // Parameter 10 fills the WHERE clause with the same name bound at index 1, so the name
        // column is rewritten to its current value. This update therefore cannot change a
        // speaker's name, and a row whose name differs is left untouched.
        sqlCursor.bindString(10, speakerEntity.getName());
    }
}
