/*
 * Adapts a CredentialStore to StringProvider by forwarding each suspending call with its key and
 * continuation unchanged. fetchPrimary goes to readValue and fetchSecondary to writeValue.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class DelegatingStringProvider implements StringProvider {
    public final CredentialStore delegate;

    public DelegatingStringProvider(CredentialStore credentialStore) {
        this.delegate = credentialStore;
    }

    @Override
    public Object fetchPrimary(String str, Continuation<? super String> continuation) {
        return this.delegate.readValue(str, continuation);
    }

    @Override
    public Object fetchSecondary(String str, Continuation<? super String> continuation) {
        return this.delegate.writeValue(str, continuation);
    }
}
