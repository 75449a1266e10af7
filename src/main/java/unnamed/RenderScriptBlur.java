/*
 * Blurs a bitmap in place with RenderScript's intrinsic Gaussian blur and returns the same bitmap
 * object. A RenderScript context is created for each call and destroyed in finally, even when
 * blurring fails.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

public class RenderScriptBlur {

  public static Bitmap blur(Context context, Bitmap originalBitmap, int radius) {
    // The result is written back into the input, so callers get their own bitmap modified.
    Bitmap outputBitmap = originalBitmap;

    RenderScript renderScript = null;

    try {
      renderScript = RenderScript.create(context);

      Allocation tmpIn = Allocation.createFromBitmap(renderScript, outputBitmap);
      Allocation tmpOut = Allocation.createTyped(renderScript, tmpIn.getType());

      final ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(
          renderScript,
          Element.U8_4(renderScript)
      );

      // Clamped to the 1 to 25 range the intrinsic accepts; for example, 40 becomes 25 and 0
      // becomes 1.
      radius = Math.min(25, Math.max(1, radius));

      theIntrinsic.setRadius(radius);
      theIntrinsic.setInput(tmpIn);
      theIntrinsic.forEach(tmpOut);
      tmpOut.copyTo(outputBitmap);

    } catch (Exception ex) {
      // On failure the stack trace is printed and the bitmap is returned as it stands.
      ex.printStackTrace();
    } finally {
      if (renderScript != null) {
        renderScript.destroy();
      }
    }

    return outputBitmap;
  }
}
