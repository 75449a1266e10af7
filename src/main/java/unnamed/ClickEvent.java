/*
 * Defines a closed set of click events as small value types. The setting, search and routing
 * variants carry the CarContext they came from (routing also carries a Coordinate4326 destination)
 * and compare by those fields. The map, manage, garage and call variants have no fields and are
 * exposed through a shared INSTANCE each. Consumers tell events apart with instanceof and can
 * compare the data-carrying ones with equals.
 */
package unnamed;

import androidx.car.app.CarContext;
import kotlin.jvm.internal.Intrinsics;

public interface ClickEvent {
   public static final class OnSettingClicked implements ClickEvent {
      public final CarContext carContext;

      public OnSettingClicked(CarContext carContext) {
         this.carContext = carContext;
      }

      public final CarContext getCarContext() {
         return this.carContext;
      }

      @Override
      public String toString() {
         return "OnSettingClicked(carContext=" + this.carContext + ")";
      }

      @Override
      public int hashCode() {
         // Delegates straight to carContext, so a null carContext makes this throw
         // NullPointerException.
         return this.carContext.hashCode();
      }

      @Override
      public boolean equals(Object other) {
         // Identity gives true at once; otherwise the result is true only for another
         // OnSettingClicked whose carContext is equal, so an OnSearchClick holding the same
         // context is not equal.
         if (this != other) {
            if (other instanceof OnSettingClicked) {
               OnSettingClicked that = (OnSettingClicked)other;
               if (Intrinsics.areEqual(this.carContext, that.carContext)) {
                  return true;
               }
            }

            return false;
         } else {
            return true;
         }
      }
   }

   public static final class OnSearchClick implements ClickEvent {
      public final CarContext carContext;

      public OnSearchClick(CarContext carContext) {
         this.carContext = carContext;
      }

      public final CarContext getCarContext() {
         return this.carContext;
      }

      @Override
      public String toString() {
         return "OnSearchClick(carContext=" + this.carContext + ")";
      }

      @Override
      public int hashCode() {
         return this.carContext.hashCode();
      }

      @Override
      public boolean equals(Object other) {
         if (this != other) {
            if (other instanceof OnSearchClick) {
               OnSearchClick that = (OnSearchClick)other;
               if (Intrinsics.areEqual(this.carContext, that.carContext)) {
                  return true;
               }
            }

            return false;
         } else {
            return true;
         }
      }
   }

   public static final class OnRoutingClick implements ClickEvent {
      public final CarContext carContext;
      public final Coordinate4326 destination;

      public OnRoutingClick(CarContext carContext, Coordinate4326 destination) {
         this.carContext = carContext;
         this.destination = destination;
      }

      public final Coordinate4326 getDestination() {
         return this.destination;
      }

      @Override
      public String toString() {
         return "OnRoutingClick(carContext=" + this.carContext + ", destination=" + this.destination + ")";
      }

      @Override
      public int hashCode() {
         // Uses the usual 31-multiplier mix, so field order matters: hashes 7 and 3 give 7*31+3 =
         // 220, and overflow simply wraps in int arithmetic.
         return this.carContext.hashCode() * 31 + this.destination.hashCode();
      }

      @Override
      public boolean equals(Object other) {
         if (this != other) {
            if (other instanceof OnRoutingClick) {
               OnRoutingClick that = (OnRoutingClick)other;
               // Both fields must match; Intrinsics.areEqual counts two nulls as equal.
               if (Intrinsics.areEqual(this.carContext, that.carContext) && Intrinsics.areEqual(this.destination, that.destination)) {
                  return true;
               }
            }

            return false;
         } else {
            return true;
         }
      }
   }

   /**
    * Has no fields and does not override equals, so equality is by identity and INSTANCE only
    * equals itself.
    */
   public static final class OnMapClickEvent implements ClickEvent {
      public static final OnMapClickEvent INSTANCE = new OnMapClickEvent();
   }

   public static final class OnManageClickEvent implements ClickEvent {
      public static final OnManageClickEvent INSTANCE = new OnManageClickEvent();
   }

   public static final class OnGarageClickEvent implements ClickEvent {
      public static final OnGarageClickEvent INSTANCE = new OnGarageClickEvent();
   }

   public static final class OnCallClick implements ClickEvent {
      public static final OnCallClick INSTANCE = new OnCallClick();
   }
}
