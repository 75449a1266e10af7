package unnamed;

import android.net.Uri;

public final class LoadingNavigator implements Navigator {
    /**
     * Starts as false, and nothing in this class changes it, so only code holding this public
     * field can update it.
     */
    public final androidx.lifecycle.o<Boolean> loading = new MutableState<>(Boolean.FALSE);

    @Override
    public void navigate(ActionContext2 actionContext, String link) {
        FragmentLifecycleHelper.onFragmentAttached(this, actionContext, link);
    }

    @Override
    public void attach(androidx.fragment.app.f host) {
        FragmentLifecycleHelper.getViewLifecycle(this, host);
    }

    @Override
    public androidx.lifecycle.o getLoadingStateSecondary() {
        return FragmentLifecycleHelper.getLifecycle(this);
    }

    @Override
    public androidx.lifecycle.o<Boolean> getLoading() {
        return loading;
    }

    @Override
    public androidx.lifecycle.o getLoadingState() {
        return FragmentLifecycleHelper.getViewLifecycle(this);
    }

    @Override
    public void openUri(ActionContext2 actionContext, String uri) {
        // Uri.parse does not validate the string, so a malformed link still reaches UriLauncher.
        UriLauncher.openUri(actionContext, Uri.parse(uri));
    }
}
