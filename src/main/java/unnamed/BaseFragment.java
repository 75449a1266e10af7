package unnamed;

import androidx.fragment.app.Fragment;

/**
 * Base for the app's plain fragments; subclasses build their views in onCreateView and
 * onViewCreated.
 */
public abstract class BaseFragment extends Fragment {
}
