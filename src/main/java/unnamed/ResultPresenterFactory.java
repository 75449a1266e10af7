/*
 * Dependency-injection factory that builds a new ResultPresenter from the provided ResultCallback6
 * on every get(); the static methods do the same without an instance.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ResultPresenterFactory implements Factory<ResultPresenter> {
  public final Provider<ResultCallback6> provider;

  public ResultPresenterFactory(Provider<ResultCallback6> provider) {
    this.provider = provider;
  }

  @Override
  public ResultPresenter get() {
    return createPresenter(provider.get());
  }

  public static ResultPresenterFactory create(Provider<ResultCallback6> provider) {
    return new ResultPresenterFactory(provider);
  }

  public static ResultPresenter createPresenter(ResultCallback6 callback) {
    return new ResultPresenter(callback);
  }
}
