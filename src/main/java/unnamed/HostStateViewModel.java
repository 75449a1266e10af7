package unnamed;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.rallevia.core.MapPos;

import org.zenvevex.belrotro.prefs.PrefKey;
import org.zenvevex.belrotro.prefs.PrefsManager;

import app.core.base.util.DayNightUtils;
import app.core.base.util.NightModeManager;

/**
 * The host activity's state shared by its FlagObservingFragment screens: whether they show in
 * night mode. The flag follows the light mode chosen in the settings (NightModeManager); in Auto
 * mode it is night between sunset and sunrise at the last known position.
 */
public class HostStateViewModel extends AndroidViewModel {

    private final MutableLiveData<HostState> state;

    public HostStateViewModel(@NonNull Application application) {
        super(application);
        state = new MutableLiveData<>(new HostState(isNight(application)));
    }

    /**
     * The current state, read anew from the settings; observers are told when it changed.
     */
    public HostState getCurrentState() {
        boolean night = isNight(getApplication());
        HostState current = state.getValue();
        if (current == null || current.isFlagSet() != night) {
            current = new HostState(night);
            state.setValue(current);
        }
        return current;
    }

    public LiveData<HostState> getStateLiveData() {
        return state;
    }

    private static boolean isNight(Context context) {
        NightModeManager.Mode mode = NightModeManager.getInstance(context).getMode();
        if (mode == NightModeManager.Mode.Auto) {
            MapPos lastKnownPosition = PrefsManager.getInstance(context)
                    .getMapPos(PrefKey.Main, "lastKnownPosition", null);
            return DayNightUtils.isNight(lastKnownPosition);
        }
        return mode == NightModeManager.Mode.Night;
    }

    /**
     * One snapshot of the host state.
     */
    public static final class HostState {
        private final boolean flag;

        public HostState(boolean flag) {
            this.flag = flag;
        }

        /**
         * True in night mode.
         */
        public boolean isFlagSet() {
            return flag;
        }
    }
}
