/*
 * Dagger factory that produces a BelrotroDao: each get call pulls the database from the injected
 * provider and passes it to the module's provideDaoTwo.
 */
package unnamed;

import org.zenvevex.belrotro.database.room.belrotro.BelrotroDatabase;
import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class BelrotroDatabaseProvider implements Factory<BelrotroDao> {
  public final Provider<BelrotroDatabase> databaseProvider;

  public BelrotroDatabaseProvider(Provider<BelrotroDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public BelrotroDao get() {
    return provideDao(databaseProvider.get());
  }

  public static BelrotroDatabaseProvider create(Provider<BelrotroDatabase> databaseProvider) {
    return new BelrotroDatabaseProvider(databaseProvider);
  }

  public static BelrotroDao provideDao(BelrotroDatabase database) {
    // checkNotNull turns a null result from the module into a NullPointerException instead of
    // handing null on to injection.
    return Preconditions.checkNotNull(DaoProvidersModule.INSTANCE.provideDaoTwo(database));
  }
}
