package unnamed;

public class ScopedHolder extends ServiceContext implements Scoped {

    public final ScopeHost host;

    public ScopedHolder(ScopeHost host) {
        // The parent context is read before the null check, so a null host fails on this call.
        super(host.getParentContext());
        Preconditions5.checkNotNull(host);
        this.host = host;
    }
}
