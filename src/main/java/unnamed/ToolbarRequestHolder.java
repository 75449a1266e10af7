/*
 * Holds a toolbar requester and its lifecycle state; subclasses implement initialize and release.
 * requireRequester reports an error through Checks.fail while the state is Uninitialized, whereas
 * getRequester returns the field without any check. The two setters are independent, so a
 * requester can be set while the state is still Uninitialized.
 */
package unnamed;

public abstract class ToolbarRequestHolder {
    public ToolbarRequester requester;
    public RequesterState state;

    public ToolbarRequestHolder() {
        state = RequesterState.Uninitialized;
    }

    public final ToolbarRequester getRequester() {
        return requester;
    }

    public final ToolbarRequester requireRequester() {
        // The double negation reduces to state == Uninitialized.
        if (!(state != RequesterState.Uninitialized)) {
            Checks.fail("ToolbarRequester is not initialized.");
        }
        return requester;
    }

    public final void setRequester(ToolbarRequester toolbarRequester) {
        this.requester = toolbarRequester;
    }

    public final void setState(RequesterState state) {
        this.state = state;
    }

    public abstract void initialize();

    public abstract void release();
}
