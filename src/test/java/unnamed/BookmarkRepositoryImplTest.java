package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import androidx.room.Room;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

import okhttp3.ResponseBody;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.zenvevex.belrotro.bookmark.data.remote.api.BookmarksApiInterface;
import org.zenvevex.belrotro.bookmark.data.useCases.SyncBookmarkUseCase;
import org.zenvevex.belrotro.bookmark.views.entities.BookmarkViewEntity;
import org.zenvevex.belrotro.data.local.database.BelrotroDatabase;

import retrofit2.Response;

/**
 * Bookmarks as BookmarkRepositoryFactory and BookmarkViewModelFactory wire them: the add and delete
 * sheets ask the server, and the bookmark table follows only what it accepted.
 */
@RunWith(RobolectricTestRunner.class)
public class BookmarkRepositoryImplTest {

    private final BelrotroDatabase db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), BelrotroDatabase.class)
            .allowMainThreadQueries().build();

    /** The personal-point server: saving fails while down; deleting answers deleteStatus. */
    private boolean down;
    private int deleteStatus = 200;
    private final BookmarksApiInterface api = new BookmarksApiInterface() {
        public Object getPersonalPoints(Continuation<? super List<BookmarkResponseModel>> c) {
            return Collections.emptyList();
        }

        public Object saveBookmark(BookmarkRequestModel model, Continuation<? super Long> c) {
            if (down) throw new IllegalStateException("offline");
            return 41L;
        }

        public Object updateBookmark(BookmarkRequestModel model, Continuation<? super Long> c) {
            return 41L;
        }

        public Object deletePersonalPoint(long id, Continuation<? super Response<ResponseBody>> c) {
            ResponseBody body = ResponseBody.create("", null);
            return deleteStatus == 200 ? Response.success(body) : Response.error(deleteStatus, body);
        }
    };
    private final BookmarkDatabaseDataSourceImpl local = new BookmarkDatabaseDataSourceImpl(db.getBookmarkDao());
    private final BookmarkRemoteDataSourceImpl remote = new BookmarkRemoteDataSourceImpl(api);
    private final BookmarkRepositoryImpl repository = new BookmarkRepositoryImpl(local, remote, new SyncBookmarkUseCase(local, remote));

    @After
    public void close() {
        db.close();
    }

    /** Saves "Home" (hash h1) through the add sheet's view model. */
    private void add() throws InterruptedException {
        AddEditBookmarkViewModel sheet = new AddEditBookmarkViewModel(repository, new ThemeStore(), Dispatchers.getIO());
        sheet.insertBookmark(new BookmarkViewEntity(-1, "Home", 51.4, 35.7, BookmarkType.HOME, "h1"));
        settle(sheet);
    }

    /** Deletes the bookmark with hash h1 through the delete sheet's view model. */
    private DeleteBookmarkViewModel delete() throws InterruptedException {
        DeleteBookmarkViewModel sheet = new DeleteBookmarkViewModel(repository, new ThemeStore(), Dispatchers.getUnconfined(), Dispatchers.getIO());
        sheet.loadByKey("h1");
        settle(sheet);
        sheet.removeBookmark();
        settle(sheet);
        return sheet;
    }

    /** Waits for the work the view model started. */
    private static void settle(ViewModel model) throws InterruptedException {
        Job scope = ViewModelKt.getViewModelScope(model).getCoroutineContext().get(Job.Key);
        for (Iterator<Job> it = scope.getChildren().iterator(); it.hasNext(); ) {
            Job child = it.next();
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> child.join(c));
        }
    }

    @Test
    public void bookmarkSavedUnderTheServersIdAndDeleted() throws InterruptedException {
        add();
        assertTrue(repository.isBookmark("h1"));
        BookmarkViewEntity stored = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (s, c) -> repository.getPersonalPointByHashId("h1", c));
        assertEquals(41L, stored.getId());

        delete();
        assertFalse(repository.isBookmark("h1"));
    }

    @Test
    public void refusedRequestsLeaveTheTableButADeleteConflictCounts() throws InterruptedException {
        down = true;
        add();
        assertFalse(repository.isBookmark("h1"));

        down = false;
        add();
        deleteStatus = 500;
        assertTrue(delete().getState().getValue().getStatus() instanceof DeleteState.Status.Error);
        assertTrue(repository.isBookmark("h1"));
        deleteStatus = 409;
        delete();
        assertFalse(repository.isBookmark("h1"));
    }
}
