/*
 * Keeps two player flags, enabled and stop-on-exit, in SharedPreferences. Each key is built once
 * per instance, on first use, by combining "Setting3" with a fixed name through the
 * StringCombiner. Every read and write goes through these cached keys. Writes use apply, so a new
 * value shows at once in this SharedPreferences while the disk write runs in the background.
 */
package unnamed;

import android.content.SharedPreferences;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class PlayerSettings implements PreferenceStore {
   public static final PlayerSettings.PlayerSettingsCompanion companion = new PlayerSettings.PlayerSettingsCompanion((DefaultConstructorMarker) null);
   public final SharedPreferences prefs;
   public final StringCombiner storage;
   /**
    * Caches the combined key so combine runs at most once per key for each instance.
    */
   public final Lazy enableKey$delegate;
   public final Lazy stopOnExitKey$delegate;

   @Override
   public boolean isPlayerStopOnExit() {
      // An absent preference reads as false.
      return this.prefs.getBoolean(this.getPlayerStopOnExitKey(), false);
   }

   @Override
   public void setPlayerEnabled(boolean enabled) {
      SharedPreferences.Editor editor = this.prefs.edit();
      editor.putBoolean(this.getPlayerEnableKey(), enabled);
      // apply does not block the caller; a read right after returns the new value.
      editor.apply();
   }

   @Override
   public void setPlayerStopOnExit(boolean stopOnExit) {
      SharedPreferences.Editor editor = this.prefs.edit();
      editor.putBoolean(this.getPlayerStopOnExitKey(), stopOnExit);
      editor.apply();
   }

   @Override
   public boolean isPlayerEnabled(boolean defaultValue) {
      // Unlike stop-on-exit, the caller chooses the default for an absent value.
      return this.prefs.getBoolean(this.getPlayerEnableKey(), defaultValue);
   }

   public final String getSetting(String name) {
      // Every key of this class shares the "Setting3" prefix; only the name differs.
      return this.storage.combine("Setting3", name);
   }

   public final String getPlayerEnableKey() {
      return (String) this.enableKey$delegate.getValue();
   }

   public final String getPlayerStopOnExitKey() {
      return (String) this.stopOnExitKey$delegate.getValue();
   }

   public static String enableKey_delegate$lambda$0(PlayerSettings settings) {
      return settings.getSetting("playerEnable");
   }

   public static String stopOnExitKey_delegate$lambda$1(PlayerSettings settings) {
      return settings.getSetting("playerStopOnExit");
   }

   public PlayerSettings(SharedPreferences prefs, StringCombiner storage) {
      this.prefs = prefs;
      this.storage = storage;
      // Each lazy value captures this instance; Kotlin's default lazy is synchronized, so
      // concurrent first reads compute the key once.
      this.enableKey$delegate = LazyKt.lazy(() -> {
         return enableKey_delegate$lambda$0(this);
      });
      this.stopOnExitKey$delegate = LazyKt.lazy(() -> {
         return stopOnExitKey_delegate$lambda$1(this);
      });
   }

   public static final class PlayerSettingsCompanion {
      public PlayerSettingsCompanion() {
      }

      public PlayerSettingsCompanion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
