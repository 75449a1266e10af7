/*
 * Dagger factory that builds a new SessionFactory4Result on every get, taking a k7l from the
 * provider each time. The static create and newInstance let generated code build the factory or
 * the result directly.
 */
package unnamed;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class SessionFactory4 implements Factory<SessionFactory4Result> {
  public final Provider<k7l> provider;

  public SessionFactory4(Provider<k7l> provider) {
    this.provider = provider;
  }

  public static SessionFactory4 create(Provider<k7l> provider) {
    return new SessionFactory4(provider);
  }

  public static SessionFactory4Result newInstance(k7l clock) {
    return new SessionFactory4Result(clock);
  }

  @Override
  public SessionFactory4Result get() {
    return newInstance(this.provider.get());
  }
}
