/*
 * Wraps a ScopeHost as a ServiceContext built on the host's parent context, and keeps the host.
 */
package unnamed;

import com.google.android.gms.common.internal.Preconditions;

public class ScopedHolder extends ServiceContext implements Scoped {

    public final ScopeHost host;

    public ScopedHolder(ScopeHost host) {
        super(host.getParentContext());
        Preconditions.checkNotNull(host);
        this.host = host;
    }
}
