/*
 * Immutable holder of three int colors, with equals, hashCode and toString based on background,
 * text and stroke.
 */
package unnamed;

public final class BalloonColorsConfig {
   public final int background;
   public final int text;
   public final int stroke;

   public BalloonColorsConfig(int background, int text, int stroke) {
      this.background = background;
      this.text = text;
      this.stroke = stroke;
   }

   public final int getBackground() {
      return this.background;
   }

   public final int getStroke() {
      return this.stroke;
   }

   public final int getText() {
      return this.text;
   }

   /**
    * Fields are compared in the order background, text, stroke, and the first mismatch returns
    * false.
    */
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof BalloonColorsConfig)) {
         return false;
      } else {
         BalloonColorsConfig config = (BalloonColorsConfig)other;
         if (this.background != config.background) {
            return false;
         } else if (this.text != config.text) {
            return false;
         } else {
            return this.stroke == config.stroke;
         }
      }
   }

   public int hashCode() {
      // Example: background 1, text 2, stroke 3 gives (1 * 31 + 2) * 31 + 3 = 1026. Equal configs
      // always hash alike.
      return (this.background * 31 + this.text) * 31 + this.stroke;
   }

   public String toString() {
      int background = this.background;
      int text = this.text;
      int stroke = this.stroke;
      return "BalloonColorsConfig(background=" + background + ", text=" + text + ", stroke=" + stroke + ")";
   }
}
