package unnamed;

public final class TagCoordinatorFactory {
  public final d9g<BalloonStyleProvider> provider;

  public TagCoordinatorFactory(d9g<BalloonStyleProvider> provider) {
    this.provider = provider;
  }

  /**
   * provider.get() is called once per coordinator, so each one gets what the provider yields at
   * that moment.
   */
  public TagCoordinator create(TagHost tagHost) {
    return newInstance(tagHost, provider.get());
  }

  public static TagCoordinatorFactory of(d9g<BalloonStyleProvider> provider) {
    return new TagCoordinatorFactory(provider);
  }

  public static TagCoordinator newInstance(TagHost tagHost, BalloonStyleProvider balloonStyleProvider) {
    return new TagCoordinator(tagHost, balloonStyleProvider);
  }
}
