/*
 * Dagger factory that builds a new SessionPreferences around the SharedPreferences from its
 * provider on every get(); the static create and provideSession let callers build the factory or
 * the object directly.
 */
package unnamed;

import android.content.SharedPreferences;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class PreferencesSessionProvider implements Factory<SessionPreferences> {
  public final Provider<SharedPreferences> preferencesProvider;

  public PreferencesSessionProvider(Provider<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public SessionPreferences get() {
    return provideSession(preferencesProvider.get());
  }

  public static PreferencesSessionProvider create(Provider<SharedPreferences> preferencesProvider) {
    return new PreferencesSessionProvider(preferencesProvider);
  }

  public static SessionPreferences provideSession(SharedPreferences preferences) {
    return new SessionPreferences(preferences);
  }
}
