/*
 * Holds four packed colors for a component: enabled container, enabled content, disabled container
 * and disabled content. The enabled flag picks one pair. copy builds a new instance and keeps the
 * current color for any argument equal to the 16L sentinel. copy$default first fills each argument
 * whose mask bit is set with the current color, then goes through copy, so both rules apply.
 * equals and hashCode compare and hash each color through z13.m and z13.s.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ComponentColors {
   public final long enabledContainerColor;
   public final long enabledContentColor;
   public final long disabledContainerColor;
   public final long disabledContentColor;

   public ComponentColors(long enabledContainerColor, long enabledContentColor, long disabledContainerColor, long disabledContentColor) {
      this.enabledContainerColor = enabledContainerColor;
      this.enabledContentColor = enabledContentColor;
      this.disabledContainerColor = disabledContainerColor;
      this.disabledContentColor = disabledContentColor;
   }

   /**
    * Only delegates to the four-argument constructor; the marker argument is ignored.
    */
   public ComponentColors(long enabledContainerColor, long enabledContentColor, long disabledContainerColor, long disabledContentColor, DefaultConstructorMarker marker) {
      this(enabledContainerColor, enabledContentColor, disabledContainerColor, disabledContentColor);
   }

   /**
    * Mask bits 1, 2, 4 and 8 stand for the four colors in parameter order. For example, mask 13 (1
    * + 4 + 8) keeps three current colors and takes only the given enabled content color.
    */
   public static ComponentColors copy$default(ComponentColors colors, long enabledContainerColor, long enabledContentColor, long disabledContainerColor, long disabledContentColor, int mask, Object marker) {
      if ((mask & 1) != 0) {
         enabledContainerColor = colors.enabledContainerColor;
      }

      if ((mask & 2) != 0) {
         enabledContentColor = colors.enabledContentColor;
      }

      if ((mask & 4) != 0) {
         disabledContainerColor = colors.disabledContainerColor;
      }

      if ((mask & 8) != 0) {
         disabledContentColor = colors.disabledContentColor;
      }

      return colors.copy(enabledContainerColor, enabledContentColor, disabledContainerColor, disabledContentColor);
   }

   /**
    * true returns the enabled container color and false returns the disabled one. getContentColor
    * chooses the same way.
    */
   public final long getContainerColor(boolean enabled) {
      long color;
      if (enabled) {
         color = this.enabledContainerColor;
      } else {
         color = this.disabledContainerColor;
      }

      return color;
   }

   public final long getContentColor(boolean enabled) {
      long color;
      if (enabled) {
         color = this.enabledContentColor;
      } else {
         color = this.disabledContentColor;
      }

      return color;
   }

   // A value of 16L marks a color that was not given; the current one is kept for it.
   public final ComponentColors copy(long enabledContainerColor, long enabledContentColor, long disabledContainerColor, long disabledContentColor) {
      long newEnabledContainerColor;
      if (enabledContainerColor != 16L) {
         newEnabledContainerColor = enabledContainerColor;
      } else {
         newEnabledContainerColor = this.enabledContainerColor;
      }

      long newEnabledContentColor;
      if (enabledContentColor != 16L) {
         newEnabledContentColor = enabledContentColor;
      } else {
         newEnabledContentColor = this.enabledContentColor;
      }

      // From here on, the two enabled parameters are reused to hold the new disabled container and
      // content colors. That is why they are passed in the third and fourth slots of the
      // constructor below.
      if (disabledContainerColor != 16L) {
         enabledContainerColor = disabledContainerColor;
      } else {
         enabledContainerColor = this.disabledContainerColor;
      }

      if (disabledContentColor != 16L) {
         enabledContentColor = disabledContentColor;
      } else {
         enabledContentColor = this.disabledContentColor;
      }

      return new ComponentColors(newEnabledContainerColor, newEnabledContentColor, enabledContainerColor, enabledContentColor, null);
   }

   public final long getEnabledContentColor() {
      return this.enabledContentColor;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (other != null && other instanceof ComponentColors) {
         long containerColor = this.enabledContainerColor;
         ComponentColors colors = (ComponentColors)other;
         // All four colors must match under z13.m, and the first mismatch returns false.
         if (!z13.m(containerColor, colors.enabledContainerColor)) {
            return false;
         } else if (!z13.m(this.enabledContentColor, colors.enabledContentColor)) {
            return false;
         } else if (!z13.m(this.disabledContainerColor, colors.disabledContainerColor)) {
            return false;
         } else {
            return z13.m(this.disabledContentColor, colors.disabledContentColor);
         }
      } else {
         return false;
      }
   }

   public int hashCode() {
      // Folds z13.s of each color with multiplier 31, in the same field order that equals checks
      // them.
      return ((z13.s(this.enabledContainerColor) * 31 + z13.s(this.enabledContentColor)) * 31 + z13.s(this.disabledContainerColor)) * 31 + z13.s(this.disabledContentColor);
   }
}
