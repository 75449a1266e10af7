/*
 * Persists a cruise feature's on/off flag and speed in the given SharedPreferences under the keys
 * cruise_enabled and cruise_speed. Each setter writes one key through apply(), which updates
 * memory at once and writes to disk in the background.
 */
package unnamed;

import android.content.SharedPreferences;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CruisePrefs implements CruiseSettings {
   /**
    * Holds no members; it only exists as a static instance.
    */
   public static final Companion Companion;
   public final SharedPreferences preferences;

   public CruisePrefs(SharedPreferences preferences) {
      this.preferences = preferences;
   }

   @Override
   public boolean isCruiseEnabled() {
      // Reads false until setCruiseEnabled has stored a value.
      return this.preferences.getBoolean("cruise_enabled", false);
   }

   @Override
   public void setCruiseSpeed(int value) {
      SharedPreferences.Editor editor = this.preferences.edit();
      editor.putInt("cruise_speed", value);
      editor.apply();
   }

   @Override
   public void setCruiseEnabled(boolean value) {
      SharedPreferences.Editor editor = this.preferences.edit();
      editor.putBoolean("cruise_enabled", value);
      editor.apply();
   }

   @Override
   public int getCruiseSpeed() {
      // Falls back to 80 when no speed has been stored; the value is not range-checked on write or
      // read.
      return this.preferences.getInt("cruise_speed", 80);
   }

   static {
      Companion = new CruisePrefs.Companion((DefaultConstructorMarker) null);
   }

   public static final class Companion {
      public Companion() {
      }

      public Companion(DefaultConstructorMarker $constructor_marker) {
         this();
      }
   }
}
