package unnamed;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Base for the app's dialogs, shown as bottom sheets. The theme follows the night mode of the
 * configuration: it is read in onCreate and applied once the view is created.
 */
public abstract class BaseDialogFragment extends BottomSheetDialogFragment {

    protected boolean darkTheme;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        darkTheme = (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        applyDarkMode(darkTheme);
    }

    /**
     * Switches the dialog to the dark or the light theme; subclasses recolor their views.
     */
    public void applyDarkMode(boolean isDark) {
        darkTheme = isDark;
    }
}
