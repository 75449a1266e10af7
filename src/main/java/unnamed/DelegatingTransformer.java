/*
 * Transformer that maps each input to a lookup key and answers both the flag query and the result
 * query from the delegate's entry for that key.
 */
package unnamed;

public final class DelegatingTransformer extends Transformer {
    public final Lookup delegate;

    public DelegatingTransformer(Lookup delegate) {
        this.delegate = delegate;
    }

    @Override
    public int getFlags(Input input) {
        return delegate.flagsOf(delegate.lookup(InputMapper.map(input)));
    }

    @Override
    public Output getResult(Input input) {
        return delegate.resultOf(delegate.lookup(InputMapper.map(input)));
    }
}
