package wx;

import android.content.Context;

import org.zenvevex.belrotro.bookmark.data.local.dataSource.BookmarkLocalDataSource;
import org.zenvevex.belrotro.bookmark.data.remote.api.BookmarksApiInterface;
import org.zenvevex.belrotro.bookmark.data.remote.dataSource.BookmarkRemoteDataSource;
import org.zenvevex.belrotro.bookmark.data.repositories.BookmarkRepository;
import org.zenvevex.belrotro.bookmark.data.useCases.SyncBookmarkUseCase;
import org.zenvevex.belrotro.data.local.database.BelrotroDatabase;

import unnamed.AppHub;
import unnamed.BookmarkDatabaseDataSourceImpl;
import unnamed.BookmarkRemoteDataSourceImpl;
import unnamed.BookmarkRepositoryImpl;

/**
 * Builds the app's bookmark repository on the bookmark table of the app database and the
 * personal-point API of the app's Retrofit. Every caller gets the same instance, so the change
 * events of one screen reach the others.
 */
public final class BookmarkRepositoryFactory {
    public static final BookmarkRepositoryFactory DEFAULT = new BookmarkRepositoryFactory();

    private BookmarkRepository repository;

    private BookmarkRepositoryFactory() {
    }

    /**
     * The application behind context must be the AppHub that serves the app's Retrofit.
     */
    public synchronized BookmarkRepository create(Context context) {
        if (repository == null) {
            Context app = context.getApplicationContext();
            BookmarkLocalDataSource local = new BookmarkDatabaseDataSourceImpl(BelrotroDatabase.getAppDatabase(app).getBookmarkDao());
            BookmarkRemoteDataSource remote = new BookmarkRemoteDataSourceImpl(
                    ((AppHub) app).getSettings().network().serviceLocator().get().create(BookmarksApiInterface.class));
            repository = new BookmarkRepositoryImpl(local, remote, new SyncBookmarkUseCase(local, remote));
        }
        return repository;
    }
}
