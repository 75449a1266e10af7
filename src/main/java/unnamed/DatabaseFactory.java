/*
 * Dagger factory that builds the BelrotroDatabase through DatabaseProvider.INSTANCE, taking a
 * Context from its provider on each get call; the static provideDatabase does the same from a
 * given Context.
 */
package unnamed;

import android.content.Context;

import org.zenvevex.belrotro.database.room.belrotro.BelrotroDatabase;
import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class DatabaseFactory implements Factory<BelrotroDatabase> {
    public final Provider<Context> contextProvider;
    public DatabaseFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static DatabaseFactory create(Provider<Context> contextProvider) {
        return new DatabaseFactory(contextProvider);
    }

    public static BelrotroDatabase provideDatabase(Context context) {
        // checkNotNull throws a NullPointerException when the builder returns null, so no null
        // database is handed out.
        return Preconditions.checkNotNull(DatabaseProvider.INSTANCE.buildBelrotroDatabase(context));
    }

    @Override
    public BelrotroDatabase get() {
        return provideDatabase(this.contextProvider.get());
    }
}
