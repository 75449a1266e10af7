/*
 * Keeps one process-wide DrawableManager that passes drawable, colour-state-list and configuration
 * requests to the shared DrawableResourceManager while holding its own lock. install creates that
 * instance once and registers an anonymous Hooks object. By resource id, the hooks build layered
 * and seek-bar drawables, choose tint lists and tint modes, and apply theme colour filters to
 * plain and layered drawables. getInstance calls install on first use, so an instance obtained
 * from it already has its manager and hooks set. Static helpers expose the default SRC_IN mode,
 * colour-filter creation and state-based tinting without going through the instance.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

public final class DrawableManager {
   /**
    * Mode used by every colour filter and layer tint here unless a branch picks MULTIPLY;
    * applyTint also falls back to it when given a null mode.
    */
   public static final PorterDuff.Mode DEFAULT_MODE = PorterDuff.Mode.SRC_IN;
   /**
    * Assigned only inside install, right after construction; instance methods use it without a
    * null check, so a DrawableManager created directly with new would throw on every call.
    */
   public DrawableResourceManager resourceManager;
   public static DrawableManager INSTANCE;

   public static PorterDuff.Mode getDefaultMode() {
      return DEFAULT_MODE;
   }

   public synchronized Drawable getDrawable(Context context, int id) {
      return this.resourceManager.getDrawable(context, id);
   }

   /**
    * Static synchronized, so the null check and install run under the class lock; install repeats
    * the check, so extra calls create nothing.
    */
   public static synchronized DrawableManager getInstance() {
      if (INSTANCE == null) {
         install();
      }

      return INSTANCE;
   }

   /**
    * Static synchronized locks the class, not the instance, so it does not wait for instance
    * methods such as getDrawable.
    */
   public static synchronized PorterDuffColorFilter createColorFilter(int color, PorterDuff.Mode mode) {
      return DrawableResourceManager.createColorFilter(color, mode);
   }

   /**
    * The isPreviewing flag is passed unchanged to loadDrawable.
    */
   public synchronized Drawable getDrawableIfInflated(Context context, int resId, boolean isPreviewing) {
      return this.resourceManager.loadDrawable(context, resId, isPreviewing);
   }

   public synchronized ColorStateList getColorStateList(Context context, int resId) {
      return this.resourceManager.getColorStateList(context, resId);
   }

   public synchronized void onConfigurationChanged(Context context) {
      this.resourceManager.onConfigurationChanged(context);
   }

   /**
    * Idempotent: only the first call builds the instance, fetches the shared
    * DrawableResourceManager and installs the hooks.
    */
   public static synchronized void install() {
      if (INSTANCE == null) {
         INSTANCE = new DrawableManager();
         INSTANCE.resourceManager = DrawableResourceManager.getInstance();
         INSTANCE.resourceManager.setHooks(new DrawableResourceManager.Hooks() {
            // These id groups are matched by containsResId with a linear scan; an id in several
            // groups takes the first branch that tests it, e.g. normal before activated before
            // multiply in tintDrawableUsingColorFilter.
            public final int[] normalTintIds = {DrawableIds.normalTintDrawable1, DrawableIds.normalTintDrawable2, DrawableIds.normalTintDrawable3};
            public final int[] stateListTintIds = {DrawableIds.stateListTintDrawable1, DrawableIds.stateListTintDrawable2, DrawableIds.stateListTintDrawable3, DrawableIds.stateListTintDrawable4, DrawableIds.stateListTintDrawable5, DrawableIds.stateListTintDrawable6, DrawableIds.stateListTintDrawable7};
            public final int[] activatedTintIds = {DrawableIds.activatedTintDrawable1, DrawableIds.activatedTintDrawable2, DrawableIds.activatedTintDrawable3, DrawableIds.activatedTintDrawable4, DrawableIds.activatedTintDrawable5, DrawableIds.activatedTintDrawable6, DrawableIds.activatedTintDrawable7};
            public final int[] multiplyTintIds = {DrawableIds.multiplyTintDrawable1, DrawableIds.multiplyTintDrawable2, DrawableIds.multiplyTintDrawable3};
            public final int[] secondaryTintIds = {DrawableIds.secondaryTintDrawable1, DrawableIds.secondaryTintDrawable2};
            public final int[] tertiaryTintIds = {DrawableIds.tertiaryTintDrawable1, DrawableIds.tertiaryTintDrawable2, DrawableIds.tertiaryTintDrawable3, DrawableIds.tertiaryTintDrawable4};

            @Override
            public Drawable createDrawableFor(DrawableResourceManager manager, Context context, int resId) {
               if (resId == DrawableIds.layeredDrawable) {
                  // LayerDrawable draws its array in order, so layer2 is painted over layer1.
                  Drawable layer1 = manager.getDrawable(context, DrawableIds.multiplyTintDrawable2);
                  Drawable layer2 = manager.getDrawable(context, DrawableIds.activatedTintDrawable3);
                  return new LayerDrawable(new Drawable[]{layer1, layer2});
               } else if (resId == DrawableIds.seekBarDrawable1) {
                  // The three seek-bar ids differ only in the dimension resource that sets the
                  // tile size.
                  return this.createSeekBarDrawable(manager, context, DimenIds.seekBarSize1);
               } else if (resId == DrawableIds.seekBarDrawable2) {
                  return this.createSeekBarDrawable(manager, context, DimenIds.seekBarSize2);
               } else {
                  return resId == DrawableIds.seekBarDrawable3 ? this.createSeekBarDrawable(manager, context, DimenIds.seekBarSize3) : null;
               }
            }

            @Override
            public ColorStateList getTintListFor(Context context, int resId) {
               if (resId == DrawableIds.tintListDrawable1) {
                  return ColorResources.getColorStateList(context, ColorListIds.tintList1);
               } else if (resId == DrawableIds.tintListDrawable2) {
                  return ColorResources.getColorStateList(context, ColorListIds.tintList2);
               } else if (resId == DrawableIds.switchTrackDrawable) {
                  return this.createSwitchStateList(context);
               } else if (resId == DrawableIds.secondaryButtonDrawable) {
                  return this.createSecondaryStateList(context);
               } else if (resId == DrawableIds.defaultButtonDrawable) {
                  return this.createDefaultStateList(context);
               } else if (resId == DrawableIds.primaryButtonDrawable) {
                  return this.createPrimaryStateList(context);
               } else if (resId != DrawableIds.tintListDrawable3 && resId != DrawableIds.tintListDrawable4) {
                  if (this.containsResId(this.stateListTintIds, resId)) {
                     return ThemeColors.getThemeColorStateList(context, ThemeAttrs.colorNormal);
                  } else if (this.containsResId(this.secondaryTintIds, resId)) {
                     return ColorResources.getColorStateList(context, ColorListIds.secondaryTintList);
                  } else if (this.containsResId(this.tertiaryTintIds, resId)) {
                     return ColorResources.getColorStateList(context, ColorListIds.tertiaryTintList);
                  } else {
                     return resId == DrawableIds.tintListDrawable5 ? ColorResources.getColorStateList(context, ColorListIds.tintList4) : null;
                  }
               } else {
                  return ColorResources.getColorStateList(context, ColorListIds.tintList3);
               }
            }

            @Override
            public boolean tintDrawableUsingColorFilter(Context context, int resId, Drawable drawable) {
               PorterDuff.Mode mode = DrawableManager.getDefaultMode();
               boolean colorFilterSet = false;
               int colorAttr = 0;
               // -1 means leave the alpha unchanged; only the foreground-alpha branch sets a real
               // value.
               int alpha = -1;
               if (this.containsResId(this.normalTintIds, resId)) {
                  colorAttr = ThemeAttrs.colorNormal;
                  colorFilterSet = true;
               } else if (this.containsResId(this.activatedTintIds, resId)) {
                  colorAttr = ThemeAttrs.colorActivated;
                  colorFilterSet = true;
               } else if (this.containsResId(this.multiplyTintIds, resId)) {
                  // Raw attribute numbers go to ThemeColors.getThemeColor unchanged.
                  colorAttr = 16842801;
                  mode = PorterDuff.Mode.MULTIPLY;
                  colorFilterSet = true;
               } else if (resId == DrawableIds.foregroundAlphaDrawable) {
                  colorAttr = 16842800;
                  // Math.round(40.8F) gives 41 on the 0-255 scale that setAlpha takes.
                  alpha = Math.round(40.8F);
                  colorFilterSet = true;
               } else if (resId == DrawableIds.backgroundFilterDrawable) {
                  colorAttr = 16842801;
                  colorFilterSet = true;
               }

               if (colorFilterSet) {
                  Drawable mutated = drawable.mutate();
                  int color = ThemeColors.getThemeColor(context, colorAttr);
                  mutated.setColorFilter(DrawableManager.createColorFilter(color, mode));
                  if (alpha != -1) {
                     mutated.setAlpha(alpha);
                  }

                  return true;
               } else {
                  return false;
               }
            }

            @Override
            public PorterDuff.Mode getTintModeFor(int resId) {
               return resId == DrawableIds.switchTrackDrawable ? PorterDuff.Mode.MULTIPLY : null;
            }

            @Override
            public boolean tintLayerDrawable(Context context, int resId, Drawable drawable) {
               if (resId == DrawableIds.progressLayersDrawable) {
                  LayerDrawable layerDrawable = (LayerDrawable)drawable;
                  this.applyTint(layerDrawable.findDrawableByLayerId(16908288), ThemeColors.getThemeColor(context, ThemeAttrs.colorNormal), DrawableManager.getDefaultMode());
                  this.applyTint(layerDrawable.findDrawableByLayerId(16908303), ThemeColors.getThemeColor(context, ThemeAttrs.colorNormal), DrawableManager.getDefaultMode());
                  this.applyTint(layerDrawable.findDrawableByLayerId(16908301), ThemeColors.getThemeColor(context, ThemeAttrs.colorActivated), DrawableManager.getDefaultMode());
                  return true;
               } else if (resId != DrawableIds.seekBarDrawable1 && resId != DrawableIds.seekBarDrawable2 && resId != DrawableIds.seekBarDrawable3) {
                  return false;
               } else {
                  LayerDrawable layerDrawable = (LayerDrawable)drawable;
                  this.applyTint(layerDrawable.findDrawableByLayerId(16908288), ThemeColors.getDisabledThemeColor(context, ThemeAttrs.colorNormal), DrawableManager.getDefaultMode());
                  this.applyTint(layerDrawable.findDrawableByLayerId(16908303), ThemeColors.getThemeColor(context, ThemeAttrs.colorActivated), DrawableManager.getDefaultMode());
                  this.applyTint(layerDrawable.findDrawableByLayerId(16908301), ThemeColors.getThemeColor(context, ThemeAttrs.colorActivated), DrawableManager.getDefaultMode());
                  return true;
               }
            }

            public final void applyTint(Drawable drawable, int color, PorterDuff.Mode mode) {
               // A null mode is replaced by SRC_IN; mutate keeps the filter off shared drawable
               // state.
               PorterDuff.Mode tintMode = mode == null ? DrawableManager.getDefaultMode() : mode;
               drawable.mutate().setColorFilter(DrawableManager.createColorFilter(color, tintMode));
            }

            // Linear scan; an empty array always gives false.
            public final boolean containsResId(int[] resIds, int id) {
               for (int resId : resIds) {
                  if (resId == id) {
                     return true;
                  }
               }

               return false;
            }

            public final ColorStateList createPrimaryStateList(Context context) {
               return this.createStateList(context, ThemeColors.getThemeColor(context, ThemeAttrs.colorAccent));
            }

            public final ColorStateList createSecondaryStateList(Context context) {
               return this.createStateList(context, ThemeColors.getThemeColor(context, ThemeAttrs.colorButton));
            }

            // Base colour 0 makes the default state 0 and the pressed and focused states
            // colorHighlight composited over 0.
            public final ColorStateList createDefaultStateList(Context context) {
               return this.createStateList(context, 0);
            }

            // ColorStateList takes the first spec that matches, so disabled outranks pressed and
            // focused, and EMPTY_STATE, placed last, is reached only when none of those match.
            // Pressed and focused both use colorHighlight composited over baseColor.
            public final ColorStateList createStateList(Context context, int baseColor) {
               int[][] states = new int[4][];
               int[] colors = new int[4];
               int normalColor = ThemeColors.getThemeColor(context, ThemeAttrs.colorHighlight);
               int disabledColor = ThemeColors.getDisabledThemeColor(context, ThemeAttrs.colorButton);
               states[0] = ThemeColors.DISABLED_STATE;
               colors[0] = disabledColor;
               states[1] = ThemeColors.PRESSED_STATE;
               colors[1] = ColorMath.compositeColors(normalColor, baseColor);
               states[2] = ThemeColors.FOCUSED_STATE;
               colors[2] = ColorMath.compositeColors(normalColor, baseColor);
               states[3] = ThemeColors.EMPTY_STATE;
               colors[3] = baseColor;
               return new ColorStateList(states, colors);
            }

            // When the theme's switch-thumb list is stateful, the disabled and default colours
            // come from it, with 0 if no disabled colour matches. Otherwise both are derived from
            // the thumb attribute. Checked is always colorActivated.
            public final ColorStateList createSwitchStateList(Context context) {
               int[][] states = new int[3][];
               int[] colors = new int[3];
               int checkedThumb = ThemeAttrs.colorSwitchThumb;
               ColorStateList thumbStateList = ThemeColors.getThemeColorStateList(context, checkedThumb);
               if (thumbStateList != null && thumbStateList.isStateful()) {
                  states[0] = ThemeColors.DISABLED_STATE;
                  colors[0] = thumbStateList.getColorForState(states[0], 0);
                  states[1] = ThemeColors.CHECKED_STATE;
                  colors[1] = ThemeColors.getThemeColor(context, ThemeAttrs.colorActivated);
                  states[2] = ThemeColors.EMPTY_STATE;
                  colors[2] = thumbStateList.getDefaultColor();
               } else {
                  states[0] = ThemeColors.DISABLED_STATE;
                  colors[0] = ThemeColors.getDisabledThemeColor(context, checkedThumb);
                  states[1] = ThemeColors.CHECKED_STATE;
                  colors[1] = ThemeColors.getThemeColor(context, ThemeAttrs.colorActivated);
                  states[2] = ThemeColors.EMPTY_STATE;
                  colors[2] = ThemeColors.getThemeColor(context, checkedThumb);
               }

               return new ColorStateList(states, colors);
            }

            // Builds a three-layer track: background tile, progress tile, and a horizontally
            // repeating copy of the background. Each tile is reused as it is only if it is already
            // a size x size BitmapDrawable. Otherwise it is drawn into a new ARGB_8888 bitmap of
            // that size. For a size of 20, a 20x20 bitmap tile is reused, while a 24x24 one is
            // redrawn at 20x20.
            public final LayerDrawable createSeekBarDrawable(DrawableResourceManager manager, Context context, int dimensionId) {
               int size = context.getResources().getDimensionPixelSize(dimensionId);
               Drawable trackBackground = manager.getDrawable(context, DrawableIds.seekBarTileBackground);
               Drawable trackProgress = manager.getDrawable(context, DrawableIds.seekBarTileProgress);
               BitmapDrawable bgDrawable = null;
               BitmapDrawable infiniteDrawable = null;
               BitmapDrawable progressDrawable = null;
               if (trackBackground instanceof BitmapDrawable && trackBackground.getIntrinsicWidth() == size && trackBackground.getIntrinsicHeight() == size) {
                  BitmapDrawable bitmapBg = (BitmapDrawable)trackBackground;
                  bgDrawable = bitmapBg;
                  // A second BitmapDrawable over the same bitmap, so the REPEAT tile mode set
                  // below does not touch bgDrawable.
                  infiniteDrawable = new BitmapDrawable(bitmapBg.getBitmap());
               } else {
                  Bitmap bgBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
                  Canvas bgCanvas = new Canvas(bgBitmap);
                  // setBounds changes the bounds of the drawable returned by the manager before it
                  // is drawn into the bitmap.
                  trackBackground.setBounds(0, 0, size, size);
                  trackBackground.draw(bgCanvas);
                  bgDrawable = new BitmapDrawable(bgBitmap);
                  infiniteDrawable = new BitmapDrawable(bgBitmap);
               }

               infiniteDrawable.setTileModeX(Shader.TileMode.REPEAT);
               if (trackProgress instanceof BitmapDrawable && trackProgress.getIntrinsicWidth() == size && trackProgress.getIntrinsicHeight() == size) {
                  progressDrawable = (BitmapDrawable)trackProgress;
               } else {
                  Bitmap progressBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
                  Canvas progressCanvas = new Canvas(progressBitmap);
                  trackProgress.setBounds(0, 0, size, size);
                  trackProgress.draw(progressCanvas);
                  progressDrawable = new BitmapDrawable(progressBitmap);
               }

               LayerDrawable drawable = new LayerDrawable(new Drawable[]{bgDrawable, progressDrawable, infiniteDrawable});
               // These ids match the ones tintLayerDrawable looks up, so seek bars built here can
               // be tinted by it.
               drawable.setId(0, 16908288);
               drawable.setId(1, 16908303);
               drawable.setId(2, 16908301);
               return drawable;
            }
         });
      }

   }

   /**
    * Static and unsynchronized; forwards the drawable, TintSpec and state array to
    * DrawableResourceManager.tintDrawable.
    */
   public static void tint(Drawable drawable, TintSpec tint, int[] state) {
      DrawableResourceManager.tintDrawable(drawable, tint, state);
   }
}
