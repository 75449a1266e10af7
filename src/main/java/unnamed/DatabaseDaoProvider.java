/*
 * Dagger factory for DatabaseDao: each get() takes the database from its provider and asks
 * DaoProvidersModule.INSTANCE.provideDaoFour for the DAO, with no caching here. checkNotNull turns
 * a null result into an exception instead of passing it on.
 */
package unnamed;

import org.zenvevex.belrotro.database.room.belrotro.BelrotroDatabase;
import com.google.android.exoplayer2.util.Assertions;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class DatabaseDaoProvider implements Factory<DatabaseDao> {
  public final Provider<BelrotroDatabase> databaseProvider;

  public DatabaseDaoProvider(Provider<BelrotroDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public DatabaseDao get() {
    return provideDao(databaseProvider.get());
  }

  public static DatabaseDaoProvider create(Provider<BelrotroDatabase> databaseProvider) {
    return new DatabaseDaoProvider(databaseProvider);
  }

  public static DatabaseDao provideDao(BelrotroDatabase database) {
    return Assertions.checkNotNull(DaoProvidersModule.INSTANCE.provideDaoFour(database));
  }
}
