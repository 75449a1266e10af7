package unnamed;

/**
 * Every get() builds a new Presenter from dependencies fetched from the provider at that moment.
 * Nothing is cached.
 */
public final class DependencyFactory implements InstanceFactory<Presenter> {

  public final InstanceProvider<AppDependencies> provider;

  public DependencyFactory(InstanceProvider<AppDependencies> provider) {
    this.provider = provider;
  }

  @Override

  public Presenter get() {
    return newInstance(provider.get());
  }

  public static DependencyFactory create(InstanceProvider<AppDependencies> provider) {
    return new DependencyFactory(provider);
  }

  public static Presenter newInstance(AppDependencies deps) {
    return new Presenter(deps);
  }
}
