/*
 * Builds TagCoordinator objects. create takes a TagHost from the caller and gets a
 * BalloonStyleProvider from the injected Provider on each call, then passes both to newInstance.
 * The static of and newInstance methods serve callers without a factory instance.
 */
package unnamed;

import javax.inject.Provider;

public final class TagCoordinatorFactory {
  public final Provider<BalloonStyleProvider> provider;

  public TagCoordinatorFactory(Provider<BalloonStyleProvider> provider) {
    this.provider = provider;
  }

  public TagCoordinator create(TagHost tagHost) {
    return newInstance(tagHost, provider.get());
  }

  public static TagCoordinatorFactory of(Provider<BalloonStyleProvider> provider) {
    return new TagCoordinatorFactory(provider);
  }

  public static TagCoordinator newInstance(TagHost tagHost, BalloonStyleProvider balloonStyleProvider) {
    return new TagCoordinator(tagHost, balloonStyleProvider);
  }
}
