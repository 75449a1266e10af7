package unnamed;

/**
 * Builds a new FilterStateHolder on every get(), asking the wrapped provider for the
 * AlertRepository each time.
 */
public final class FilterStateHolderFactory implements Provider5<FilterStateHolder> {
  public final Provider2<AlertRepository> provider;

  public FilterStateHolderFactory(Provider2<AlertRepository> provider) {
    this.provider = provider;
  }

  public static FilterStateHolderFactory of(Provider2<AlertRepository> provider) {
    return new FilterStateHolderFactory(provider);
  }

  public static FilterStateHolder wrap(AlertRepository alertRepository) {
    return new FilterStateHolder(alertRepository);
  }

  @Override
  public FilterStateHolder get() {
    return wrap(provider.get());
  }
}
