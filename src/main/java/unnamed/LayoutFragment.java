/*
 * Base fragment whose subclasses supply only a layout resource id. onCreateView inflates that
 * layout against the container without attaching it, and the fragment framework then adds the
 * view.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.Fragment;

public abstract class LayoutFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    /**
     * Must return an inflatable layout resource id, since it is read on each onCreateView.
     */
    public abstract int getLayoutId();

}
