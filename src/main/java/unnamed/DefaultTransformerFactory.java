/*
 * Factory that answers every create call with a new SourceVectorOps over the one VectorSource
 * given at construction.
 */
package unnamed;

public final class DefaultTransformerFactory<T> implements TransformerFactory<T> {

  public final VectorSource source;

  public DefaultTransformerFactory(final VectorSource source) {
    this.source = source;
  }

  @Override
  public <V extends VectorValue> VectorOps<V> create(final VectorConverter<T, V> converter) {
    return new SourceVectorOps<V>(source);
  }

}
