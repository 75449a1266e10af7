/*
 * Supplies the INSERT statement and parameter binding used to add speakers rows. The nine
 * placeholders follow the column order, and booleans become 1 or 0, which the DAO's readers turn
 * back into true for any nonzero value. currentVersion is not in the column list.
 */
package unnamed;

public final class SpeakerInsertAdapter extends InsertAdapter<SpeakerEntity> {
    @Override
    public String createQuery() {
        return "INSERT INTO `speakers` (`name`,`title`,`language`,`offlineUrl`,`version`,`position`,`autoDownload`,`visibility`,`robotic`) VALUES (?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public void bind(SqlCursor sqlCursor, SpeakerEntity speakerEntity) {
        sqlCursor.bindString(1, speakerEntity.getName());
        String title = speakerEntity.getTitle();
        // Indices 2 to 4 bind null explicitly, so absent values are stored as SQL NULL, which the
        // DAO reads back as null.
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
    }
}
