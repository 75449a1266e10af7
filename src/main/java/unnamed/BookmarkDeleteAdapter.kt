/*
 * Deletes a bookmark row by binding only the entity's id to the single placeholder, so its other
 * fields never affect which row goes.
 */
package unnamed

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement

internal class BookmarkDeleteAdapter : EntityDeleteOrUpdateAdapter<BookmarkEntity>() {
  protected override fun createQuery(): String = "DELETE FROM `tbl_bookmark` WHERE `id` = ?"

  protected override fun bind(statement: SQLiteStatement, entity: BookmarkEntity) {
    statement.bindLong(1, entity.id)
  }
}
