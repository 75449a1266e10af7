package unnamed;

import android.app.Application;
import android.content.Context;

import org.zenvevex.belrotro.core.BaseApplication;
import androidx.lifecycle.LiveData;

/**
 * Implementation of {@link EnabledProvider} that reads the enabled state from the application.
 */
public final class AppEnabledProvider implements EnabledProvider {
    public final Context context;
    
    /**
     * Create a new AppEnabledProvider.
     * 
     * @param context context whose application supplies the enabled state
     */
    public AppEnabledProvider(Context context) {
        this.context = context;
    }
    
    /**
     * The application context is fetched on every call and must be an Application, or the cast
     * throws ClassCastException.
     */
    @Override
    public LiveData<Boolean> getEnabledLiveData() {
        Application app = (Application) context.getApplicationContext();
        return BaseApplication.getViewModelProvider(app).getEnabled();
    }
}
