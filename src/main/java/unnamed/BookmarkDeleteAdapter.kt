package unnamed

/**
 * Only the id identifies the row to delete, and all other fields are ignored. An id with no row
 * deletes nothing.
 */
internal class BookmarkDeleteAdapter : vc6<BookmarkEntity>() {
  public override fun b(): String = "DELETE FROM `tbl_bookmark` WHERE `id` = ?"

  public override fun a(statement: cci, entity: BookmarkEntity) {
    statement.C(1, entity.id)
  }
}
