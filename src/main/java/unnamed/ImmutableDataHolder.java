package unnamed;

/**
 * Holds a value that must not be mutated; {@link #checkUnmutated()} fails when its hash code
 * no longer matches the one it was created with.
 */
public final class ImmutableDataHolder<S> extends ValueHolder4<S> {

    public final int originalHash;
    public final S value2;

    public final S getValue2() {
        return this.value2;
    }

    public final void checkUnmutated() {
        // A null value counts as hash 0, so originalHash must be computed the same way. Only hash
        // changes are detected, so a mutation that keeps the hash equal passes.
        int hash;
        S s = this.value2;
        if (s != null) {
            hash = s.hashCode();
        } else {
            hash = 0;
        }
        if (hash != this.originalHash) {
            Failures.fail("Data in DataStore was mutated but DataStore is only compatible with Immutable types.");
        }
    }

    public ImmutableDataHolder(S value2, int originalHash, int version) {
        super(version);
        this.value2 = value2;
        this.originalHash = originalHash;
    }
}
