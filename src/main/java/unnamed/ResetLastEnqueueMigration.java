package unnamed;

public final class ResetLastEnqueueMigration implements MigrationSpec {

  @Override
  public void migrate(SqlConnection connection) {
    // This variant delegates to the default handling.
    MigrationSpecDefaults.migrate(this, connection);
  }

  // Replaces a stored last enqueue time of 0 with -1
  @Override
  public void migrate(RawConnection db) {
    // Other values, including -1, are untouched, so a rerun changes nothing.
    db.execSQL("UPDATE WorkSpec SET `last_enqueue_time` = -1 WHERE `last_enqueue_time` = 0");
  }
}
