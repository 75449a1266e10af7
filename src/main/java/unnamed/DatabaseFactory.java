package unnamed;

import android.content.Context;

import org.zenvevex.belrotro.database.room.belrotro.BelrotroDatabase;

public final class DatabaseFactory implements Provider5<BelrotroDatabase> {
    public final Provider2<Context> contextProvider;
    public DatabaseFactory(Provider2<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static DatabaseFactory create(Provider2<Context> contextProvider) {
        return new DatabaseFactory(contextProvider);
    }

    public static BelrotroDatabase provideDatabase(Context context) {
        return ProvisionChecks.requireNonNull(DatabaseProvider.INSTANCE.buildDatabase(context));
    }

    @Override
    public BelrotroDatabase get() {
        return provideDatabase(this.contextProvider.get());
    }
}
