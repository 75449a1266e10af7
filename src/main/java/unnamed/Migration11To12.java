/*
 * Defines a single shared database migration for versions 11 to 12.
 */
package unnamed;

public final class Migration11To12 extends apc {

  public static final Migration11To12 INSTANCE;

  @Override
  public void b(q2l connection) {
    // Existing rows get 0 in the new column, which satisfies NOT NULL.
    connection
        .U(
            "ALTER TABLE workspec ADD COLUMN `out_of_quota_policy` INTEGER NOT NULL DEFAULT 0"
        );
  }

  public Migration11To12() {
    super(11, 12);
  }

  static {
    INSTANCE = new Migration11To12();
  }
}
