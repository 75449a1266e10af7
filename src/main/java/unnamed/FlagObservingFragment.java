/*
 * Base fragment that mirrors a boolean flag from an activity-scoped HostStateViewModel and tells
 * subclasses when it changes. onCreate seeds flagValue from the current state. onViewCreated
 * reports that value once, then observes the LiveData and calls onStateChanged only when the flag
 * differs from the last value reported.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.appcompat.app.AppCompatActivity;

public abstract class FlagObservingFragment extends Fragment {
    public HostStateViewModel viewModel;
    public AppCompatActivity host;
    public boolean flagValue = false;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(null);
        host = (AppCompatActivity) getActivity();
        // Scoping the provider to the activity makes every fragment of one host share the same
        // view model instance. The host must be an AppCompatActivity for the cast above to
        // succeed.
        ViewModelProvider provider = new ViewModelProvider(host);
        viewModel = provider.get(HostStateViewModel.class);
        flagValue = viewModel.getCurrentState().isFlagSet();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onStateChanged(flagValue);
        viewModel.getStateLiveData().observe(getViewLifecycleOwner(), hostState -> {
            boolean flag = hostState.isFlagSet();
            if (flagValue != flag) {
                flagValue = flag;
                onStateChanged(flag);
            }
        });
    }

    public abstract void onStateChanged(boolean flag);
}
