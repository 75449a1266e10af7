/*
 * Keeps three boolean flags in SharedPreferences under keys that remoteConfig.combine builds from
 * the section "Main" and the names debug, isDriver and isOnlyMock. Each key is computed lazily
 * once, then reused. Getters and setters pair by key, not by method name. isVisible reads the
 * driver key, which setChecked writes. isSelected reads the mock key, which setVisible writes.
 * isChecked reads the debug key, which setEnabledState writes.
 */
package unnamed;

import android.content.SharedPreferences;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class DriverPrefs implements DriverModePrefs {
   public static final Companion Companion;
   public final SharedPreferences preferences;
   public final StringCombiner remoteConfig;

   /**
    * Kotlin's lazy runs combine only on first access, synchronized by default, and returns the
    * cached string after that.
    */
   public final kotlin.Lazy<String> debugKey$delegate;
   public final kotlin.Lazy<String> driverKey$delegate;
   public final kotlin.Lazy<String> mockKey$delegate;

   public DriverPrefs(SharedPreferences preferences, StringCombiner remoteConfig) {
      this.preferences = preferences;
      this.remoteConfig = remoteConfig;
      this.debugKey$delegate = kotlin.LazyKt.lazy(() -> this.remoteConfig.combine("Main", "debug"));
      this.driverKey$delegate = kotlin.LazyKt.lazy(() -> this.remoteConfig.combine("Main", "isDriver"));
      this.mockKey$delegate = kotlin.LazyKt.lazy(() -> this.remoteConfig.combine("Main", "isOnlyMock"));
   }

   /**
    * Returns the preference key itself, not the stored flag.
    */
   public final String getDriverKey() {
      return (String)this.driverKey$delegate.getValue();
   }

   public final String getDebugKey() {
      return (String)this.debugKey$delegate.getValue();
   }

   public final String getMockKey() {
      return (String)this.mockKey$delegate.getValue();
   }

   @Override
   public boolean isVisible() {
      // Reads the driver key, defaulting to false when it was never written.
      return this.preferences.getBoolean(this.getDriverKey(), false);
   }

   @Override
   public void setVisible(boolean visible) {
      SharedPreferences.Editor editor = this.preferences.edit();
      // Writes the mock key, the one isSelected reads.
      editor.putBoolean(this.getMockKey(), visible);
      editor.apply();
   }

   @Override
   public boolean isSelected() {
      return this.preferences.getBoolean(this.getMockKey(), false);
   }

   @Override
   public boolean isChecked() {
      // Reads the debug key, defaulting to false.
      return this.preferences.getBoolean(this.getDebugKey(), false);
   }

   @Override
   public void setChecked(boolean checked) {
      SharedPreferences.Editor editor = this.preferences.edit();
      // Writes the driver key, the one isVisible reads.
      editor.putBoolean(this.getDriverKey(), checked);
      editor.apply();
   }

   @Override
   public void setEnabledState(boolean enabled) {
      SharedPreferences.Editor editor = this.preferences.edit();
      // Writes the debug key, the one isChecked reads.
      editor.putBoolean(this.getDebugKey(), enabled);
      editor.apply();
   }

   static {
      Companion = new Companion((DefaultConstructorMarker)null);
   }

   public static final class Companion {
      public Companion() {
      }

      public Companion(DefaultConstructorMarker $constructor_marker) {
         this();
      }
   }
}
