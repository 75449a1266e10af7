/*
 * Implements Navigator by delegating navigation, host attachment and both lifecycle lookups to
 * FragmentLifecycleHelper, passing itself each time. Raw URI strings are parsed and handed to
 * UriLauncher. The loading flag starts false.
 */
package unnamed;

import android.net.Uri;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.fragment.app.FragmentActivity;

public final class LoadingNavigator implements Navigator {
    /**
     * Exposed as read-only LiveData; this class itself never writes it.
     */
    public final LiveData<Boolean> loading = new MutableLiveData<>(Boolean.FALSE);

    @Override
    public void navigate(ActionContext2 actionContext, String link) {
        FragmentLifecycleHelper.onFragmentAttached(this, actionContext, link);
    }

    @Override
    public void attach(FragmentActivity host) {
        FragmentLifecycleHelper.getViewLifecycle(this, host);
    }

    @Override
    public androidx.lifecycle.o getLoadingStateSecondary() {
        return FragmentLifecycleHelper.getLifecycle(this);
    }

    @Override
    public LiveData<Boolean> getLoading() {
        return loading;
    }

    @Override
    public androidx.lifecycle.o getLoadingState() {
        return FragmentLifecycleHelper.getViewLifecycle(this);
    }

    @Override
    public void openUri(ActionContext2 actionContext, String uri) {
        // Uri.parse does not validate, so malformed strings reach UriLauncher as they are.
        UriLauncher.openUri(actionContext, Uri.parse(uri));
    }
}
