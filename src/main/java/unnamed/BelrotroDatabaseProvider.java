package unnamed;

import org.zenvevex.belrotro.database.room.belrotro.BelrotroDatabase;

/**
 * Each get() asks databaseProvider for the database and builds a DAO from it; nothing is kept
 * here.
 */
public final class BelrotroDatabaseProvider implements Provider5<BelrotroDao> {
  public final Provider2<BelrotroDatabase> databaseProvider;

  public BelrotroDatabaseProvider(Provider2<BelrotroDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public BelrotroDao get() {
    return provideDao(databaseProvider.get());
  }

  public static BelrotroDatabaseProvider create(Provider2<BelrotroDatabase> databaseProvider) {
    return new BelrotroDatabaseProvider(databaseProvider);
  }

  public static BelrotroDao provideDao(BelrotroDatabase database) {
    return Checks.checkNotNull(DaoProvidersModule.INSTANCE.provideDaoTwo(database));
  }
}
