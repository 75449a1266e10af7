/*
 * Room migration from schema 3 to 4 that drops the category table and its categoryFts companion
 * without copying any rows.
 */
package unnamed;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class CategoryMigration3To4 extends Migration {
  public CategoryMigration3To4() {
    super(3, 4);
  }

  @Override
  public void migrate(SupportSQLiteDatabase database) {
    database.execSQL("DROP TABLE category");
    database.execSQL("DROP TABLE categoryFts");
  }
}
