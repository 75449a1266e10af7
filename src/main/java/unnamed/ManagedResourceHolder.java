/*
 * Owns one lfo created at construction, exposes it as uc2 and calls its b method on release.
 */
package unnamed;

public class ManagedResourceHolder {
    public final lfo resource;

    public uc2 getResource() {
        return this.resource;
    }

    public ManagedResourceHolder() {
        this.resource = new lfo();
    }

    public void release() {
        this.resource.b();
    }
}
