package unnamed;

/**
 * Each get() builds a new ResultPresenter, taking the callback from the wrapped provider at that
 * moment.
 */
public final class ResultPresenterFactory implements Provider5<ResultPresenter> {
  public final Provider2<ResultCallback6> provider;

  public ResultPresenterFactory(Provider2<ResultCallback6> provider) {
    this.provider = provider;
  }

  @Override
  public ResultPresenter get() {
    return createPresenter(provider.get());
  }

  public static ResultPresenterFactory create(Provider2<ResultCallback6> provider) {
    return new ResultPresenterFactory(provider);
  }

  /**
   * Static form, usable without a factory instance.
   */
  public static ResultPresenter createPresenter(ResultCallback6 callback) {
    return new ResultPresenter(callback);
  }
}
