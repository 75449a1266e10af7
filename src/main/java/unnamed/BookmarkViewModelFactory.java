package unnamed;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlinx.coroutines.Dispatchers;

import org.zenvevex.belrotro.core.BaseApplication;
import org.zenvevex.belrotro.searchModule.data.source.database.HistoryDatasourceImpl;
import org.zenvevex.belrotro.searchModule.data.source.database.SearchDataBase;

import wx.BookmarkRepositoryFactory;

/**
 * Builds the bookmark sheets' view models (add/edit and delete) and the add-bookmark picker's on
 * the app's bookmark repository and theme repository; requests run on the IO dispatcher. The
 * picker also reads the search history database.
 */
public class BookmarkViewModelFactory implements ViewModelProvider.Factory {
    private final Application application;

    public BookmarkViewModelFactory(Application application) {
        this.application = application;
    }

    /**
     * Builds AddEditBookmarkViewModel, DeleteBookmarkViewModel or PinPickerViewModel; any other
     * class is refused.
     */
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(Class<T> modelClass) {
        if (modelClass.isAssignableFrom(AddEditBookmarkViewModel.class)) {
            return (T) new AddEditBookmarkViewModel(
                    BookmarkRepositoryFactory.DEFAULT.create(application),
                    BaseApplication.getAppGraph().getThemeRepository(),
                    Dispatchers.getIO());
        }
        if (modelClass.isAssignableFrom(DeleteBookmarkViewModel.class)) {
            return (T) new DeleteBookmarkViewModel(
                    BookmarkRepositoryFactory.DEFAULT.create(application),
                    BaseApplication.getAppGraph().getThemeRepository(),
                    Dispatchers.getMain(),
                    Dispatchers.getIO());
        }
        if (modelClass.isAssignableFrom(PinPickerViewModel.class)) {
            return (T) new PinPickerViewModel(
                    new HistoryDatasourceImpl(SearchDataBase.buildDatabase(application).getSearchHistoryDao()),
                    BookmarkRepositoryFactory.DEFAULT.create(application),
                    BaseApplication.getAppGraph().getThemeRepository());
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
