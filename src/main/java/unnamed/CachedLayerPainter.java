/*
 * Renders content once into an offscreen bitmap and later draws that bitmap into other scopes.
 * updateCache reuses the bitmap and its canvas unless they are missing, too small or of another
 * quality. It points the shared drawScope at that canvas only while onDraw runs, then puts back
 * the scope's earlier density, direction, canvas and size. drawCached draws the stored bitmap at
 * the origin with the last size, so updateCache must run first.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class CachedLayerPainter {
  public final CanvasDrawScope drawScope = new CanvasDrawScope();
  public Density density;
  /**
   * Size passed to the latest updateCache call; it can be smaller than the bitmap, which is kept
   * when it is large enough.
   */
  public long size;
  public ImageBitmap cachedImage;
  public CanvasOps imageCanvas;
  public LayoutDirection layoutDirection;
  public int quality;

  public CachedLayerPainter() {
    LayoutDirection layoutDirection = LayoutDirection.Ltr;
    this.layoutDirection = layoutDirection;
    Size.Companion companion = Size.Companion;
    this.size = companion.getZero();
    this.quality = ImageQuality.Companion.getDefault();
  }

  /**
   * Clears the scope to transparent before each redraw, so earlier content does not show through.
   */
  public final void drawBlank(DrawScope scope) {
    DrawScopes.drawRect(scope, ColorUtils3.Companion.getBlack(), 0L, 0L, 0.0f, null, null, BlendModes.Companion.getClear(), 62, null);
  }

  public void updateCache(int quality, long size, Density density, LayoutDirection layoutDirection, Function1<? super DrawScope, Unit> onDraw) {
    this.density = density;
    this.layoutDirection = layoutDirection;
    ImageBitmap imageBitmap = this.cachedImage;
    CanvasOps canvas = this.imageCanvas;
    // the packed size holds the width in the high 32 bits and the height in the low 32 bits
    if (imageBitmap == null || canvas == null || (int) (size >> 32) > imageBitmap.getWidth() || (int) (size & 0xffffffffL) > imageBitmap.getHeight() || !ImageQuality.matches(this.quality, quality)) {
      imageBitmap = ImageFactory.createImage((int) (size >> 32), (int) (size & 0xffffffffL), quality, false, null, 24, null);
      canvas = CanvasFactory.create(imageBitmap);
      this.cachedImage = imageBitmap;
      this.imageCanvas = canvas;
      this.quality = quality;
    }
    this.size = size;
    CanvasDrawScope canvasDrawScope = this.drawScope;
    long dstSize = SizeKt.pack(size);
    CanvasDrawScope scope = canvasDrawScope;
    // The scope's current context is saved so that drawing into the cache leaves the shared
    // scope's outer state as it was.
    CanvasDrawScope.DrawState previousContext = scope.getDrawContext();
    Density prevDensity = previousContext.getDensity();
    LayoutDirection prevLayoutDirection = previousContext.getLayoutDirection();
    CanvasOps prevCanvas = previousContext.getCanvas();
    long prevSize = previousContext.getSize();
    CanvasDrawScope.DrawState drawContext = scope.getDrawContext();
    drawContext.setDensity(density);
    drawContext.setLayoutDirection(layoutDirection);
    drawContext.setCanvas(canvas);
    drawContext.setSize(dstSize);
    // save and restore bracket onDraw so transforms or clips it sets on the cache canvas do not
    // carry over into the next update.
    canvas.save();
    CanvasDrawScope targetScope = this.drawScope;
    drawBlank(targetScope);
    onDraw.invoke(targetScope);
    canvas.restore();
    CanvasDrawScope canvasDrawScope2 = this.drawScope;
    CanvasDrawScope.DrawState restoredContext = canvasDrawScope2.getDrawContext();
    restoredContext.setDensity(prevDensity);
    restoredContext.setLayoutDirection(prevLayoutDirection);
    restoredContext.setCanvas(prevCanvas);
    restoredContext.setSize(prevSize);
    imageBitmap.prepareForDraw();
  }

  public void drawCached(DrawScope scope, float alpha, ColorFilterHolder colorFilter) {
    ImageBitmap imageBitmap = this.cachedImage;
    if (!(imageBitmap != null)) {
      // Without an earlier updateCache there is no bitmap, and this is reported as an illegal
      // state with the message below.
      ThrowHelpersKt.throwIllegalState("drawCachedImage must be invoked first before attempting to draw the result into another destination");
    }
    DrawScope target = scope;
    long j = this.size;
    long topLeft = 0L;
    long dstSize = j;
    DrawScopes.drawImage$default(target, imageBitmap, topLeft, dstSize, 0L, 0L, alpha, null, colorFilter, 0, 0, 858, null);
  }

  public final ImageBitmap getCachedImage() {
    return this.cachedImage;
  }
}
