package unnamed;

public final class CategoryMigration3To4 extends DatabaseMigration {
  public CategoryMigration3To4() {
    super(3, 4);
  }

  @Override
  public void migrate(RawConnection database) {
    // Both tables are dropped without being recreated, so their rows are lost on upgrade.
    database.execute("DROP TABLE category");
    database.execute("DROP TABLE categoryFts");
  }
}
