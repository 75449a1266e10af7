package unnamed;

import android.content.SharedPreferences;

public final class PreferencesSessionProvider implements InstanceFactory<SessionPreferences> {
  public final InstanceProvider<SharedPreferences> preferencesProvider;

  public PreferencesSessionProvider(InstanceProvider<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public SessionPreferences get() {
    return provideSession(preferencesProvider.get());
  }

  public static PreferencesSessionProvider create(InstanceProvider<SharedPreferences> preferencesProvider) {
    return new PreferencesSessionProvider(preferencesProvider);
  }

  public static SessionPreferences provideSession(SharedPreferences preferences) {
    return new SessionPreferences(preferences);
  }
}
