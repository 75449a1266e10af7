/*
 * Exposes the ordinal of each CubeFaceOrientation face as an int constant, and sets them all once
 * when the class loads.
 */
package unnamed;

public class CubeFaceOrientations {
   public static final int frontFace;
   public static final int backFace;
   public static final int leftFace;
   public static final int rightFace;
   public static final int upFace;
   public static final int downFace;

   static {
      // Each value follows the enum's declaration order, so reordering its constants changes these
      // numbers.
      frontFace = CubeFaceOrientation.PLCubeFaceOrientationFront.ordinal();
      backFace = CubeFaceOrientation.PLCubeFaceOrientationBack.ordinal();
      leftFace = CubeFaceOrientation.PLCubeFaceOrientationLeft.ordinal();
      rightFace = CubeFaceOrientation.PLCubeFaceOrientationRight.ordinal();
      upFace = CubeFaceOrientation.PLCubeFaceOrientationUp.ordinal();
      downFace = CubeFaceOrientation.PLCubeFaceOrientationDown.ordinal();
   }
}
