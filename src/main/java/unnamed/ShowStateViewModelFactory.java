package unnamed;

/**
 * Every get() creates a new ShowStateViewModel from the provider's current HintSource.
 */
public final class ShowStateViewModelFactory implements Provider5<ShowStateViewModel> {
  public final Provider2<HintSource> provider;

  public ShowStateViewModelFactory(Provider2<HintSource> provider) {
    this.provider = provider;
  }

  @Override
  public ShowStateViewModel get() {
    return newInstance(provider.get());
  }

  public static ShowStateViewModelFactory create(Provider2<HintSource> provider) {
    return new ShowStateViewModelFactory(provider);
  }

  public static ShowStateViewModel newInstance(HintSource hintSource) {
    return new ShowStateViewModel(hintSource);
  }
}
