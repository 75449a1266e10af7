/*
 * Immutable value of two flags and a locale key, with field-by-field equality, a matching hashCode
 * and a readable toString.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class MenuUserContext {
   public final boolean isLoggedIn;
   public final boolean isIncognito;
   public final String localeKey;

   public MenuUserContext(boolean isLoggedIn, boolean isIncognito, String localeKey) {
      this.isLoggedIn = isLoggedIn;
      this.isIncognito = isIncognito;
      this.localeKey = localeKey;
   }

   public final boolean isLoggedIn() {
      return this.isLoggedIn;
   }

   public final boolean isIncognito() {
      return this.isIncognito;
   }

   public final String getLocaleKey() {
      return this.localeKey;
   }

   /**
    * Compares all three fields; localeKey goes through Intrinsics.areEqual.
    */
   @Override
   public boolean equals(Object obj) {
      if (this == obj) {
         return true;
      } else if (!(obj instanceof MenuUserContext)) {
         return false;
      } else {
         MenuUserContext other = (MenuUserContext)obj;
         if (this.isLoggedIn != other.isLoggedIn) {
            return false;
         } else if (this.isIncognito != other.isIncognito) {
            return false;
         } else {
            return Intrinsics.areEqual(this.localeKey, other.localeKey);
         }
      }
   }

   @Override
   public int hashCode() {
      int result = Boolean.hashCode(this.isLoggedIn);
      // Standard 31-multiplier combination: for true and false, the flag part is (1231*31+1237)*31
      // = 1221338, plus localeKey.hashCode() with int wraparound. localeKey must be non-null here,
      // because its hashCode is called directly.
      return ((result * 31 + Boolean.hashCode(this.isIncognito)) * 31 + this.localeKey.hashCode());
   }

   @Override
   public String toString() {
      return "MenuUserContext(isLoggedIn=" + this.isLoggedIn + ", isIncognito=" + this.isIncognito + ", localeKey=" + this.localeKey + ")";
   }
}
