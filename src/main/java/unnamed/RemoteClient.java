/*
 * Thin wrapper that forwards every call to the AccountService given at construction and returns
 * its results unchanged. The Callback interface adds no members to RemoteCallbackBase and only
 * narrows what registerCallback accepts. putObject always passes true as the delegate's fourth
 * argument.
 */
package unnamed;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public class RemoteClient {
    public final AccountService delegate;

    public interface Callback extends RemoteCallbackBase {
    }

    public RemoteClient(AccountService iCustomEventListener) {
        this.delegate = iCustomEventListener;
    }

    public void registerCallback(Callback callback) {
        this.delegate.registerCallback(callback);
    }

    public void applyBundle(Bundle bundle) {
        this.delegate.applyBundle(bundle);
    }

    public void sendCommand(String str, String str2, Bundle bundle) {
        this.delegate.sendCommand(str, str2, bundle);
    }

    public List<Bundle> getBundles(String str, String str2) {
        return this.delegate.getBundles(str, str2);
    }

    public int getCount(String str) {
        return this.delegate.getCount(str);
    }

    public Map<String, Object> getValues(String str, String str2, boolean z2) {
        return this.delegate.getValues(str, str2, z2);
    }

    public void sendEvent(String str, String str2, Bundle bundle) {
        this.delegate.sendEvent(str, str2, bundle);
    }

    public void putObject(String str, String str2, Object obj) {
        this.delegate.putObject(str, str2, obj, true);
    }

    /**
     * Unlike the other forwarding methods this one is final, so subclasses cannot change how the
     * active flag reaches the delegate.
     */
    public final void setActive(boolean z2) {
        this.delegate.setActive(z2);
    }
}
