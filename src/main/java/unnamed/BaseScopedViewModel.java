/*
 * Abstract base that keeps the mo1 given to its constructor in a public final field.
 */
package unnamed;

public abstract class BaseScopedViewModel extends sa5 implements xrk {
    public final mo1 source;

    public BaseScopedViewModel(mo1 source) {
        this.source = source;
    }
}
