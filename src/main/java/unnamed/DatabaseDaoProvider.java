package unnamed;

import org.zenvevex.belrotro.database.room.belrotro.BelrotroDatabase;

public final class DatabaseDaoProvider implements InstanceFactory<DatabaseDao> {
  public final InstanceProvider<BelrotroDatabase> databaseProvider;

  public DatabaseDaoProvider(InstanceProvider<BelrotroDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public DatabaseDao get() {
    return provideDao(databaseProvider.get());
  }

  public static DatabaseDaoProvider create(InstanceProvider<BelrotroDatabase> databaseProvider) {
    return new DatabaseDaoProvider(databaseProvider);
  }

  public static DatabaseDao provideDao(BelrotroDatabase database) {
    return Checks.checkNotNull(DaoProvidersModule.INSTANCE.provideDaoFour(database));
  }
}
