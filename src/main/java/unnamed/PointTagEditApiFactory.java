/*
 * Dagger factory that builds a PointTagEditApi from an injected Retrofit by calling
 * PointTagEditModule.INSTANCE.provideApi and passing the result through awf.e.
 */
package unnamed;

import javax.inject.Provider;
import dagger.internal.Factory;
import retrofit2.Retrofit;

public final class PointTagEditApiFactory implements Factory<PointTagEditApi> {
  public final Provider<Retrofit> source;

  public PointTagEditApiFactory(final Provider<Retrofit> source) {
    this.source = source;
  }

  @Override
  public PointTagEditApi get() {
    // Resolves the Retrofit provider on every call; nothing is cached in this class.
    return providePointTagEditApi(source.get());
  }

  public static PointTagEditApiFactory create(final Provider<Retrofit> source) {
    return new PointTagEditApiFactory(source);
  }

  public static PointTagEditApi providePointTagEditApi(final Retrofit source) {
    return awf.e(PointTagEditModule.INSTANCE.provideApi(source));
  }
}
