/*
 * Keeps the drawable, tint and level of one ImageView in step with XML attributes and setter
 * calls. setImageTintList and setImageTintMode store their values in imageTint and then call
 * applyImageTint, which setImageResource also calls. applyImageTint tries the view's own tint
 * first, but only when srcTint is set. In that case applyTint reads the tint list and mode from
 * the view through TintCompat into the reused drawableTint. If srcTint is unset, or the view has
 * no tint, imageTint is applied, or failing that srcTint.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

public class ImageViewHelper {
   public TintInfo imageTint;
   public TintInfo srcTint;
   public final ImageView imageView;
   @Nullable
   public TintInfo drawableTint;
   /**
    * Written by saveLevel and pushed back to the current drawable by applyLevel.
    */
   public int level = 0;

   public ImageViewHelper(ImageView imageView) {
      this.imageView = imageView;
   }

   public final boolean hasSrcTint() {
      boolean hasTint;
      if (this.srcTint != null) {
         hasTint = true;
      } else {
         hasTint = false;
      }

      return hasTint;
   }

   public final boolean applyTint(@NonNull Drawable drawable) {
      TintInfo drawableTint = this.drawableTint;
      if (drawableTint == null) {
         drawableTint = new TintInfo();
         this.drawableTint = drawableTint;
      }

      // Clearing is needed because the object is reused: without it, a tint list from an earlier
      // call would still count as set.
      drawableTint.clear();
      ColorStateList tintList = TintCompat.getImageTintList(this.imageView);
      if (tintList != null) {
         drawableTint.hasTintList = true;
         drawableTint.tintList = tintList;
      }

      PorterDuff.Mode tintMode = TintCompat.getImageTintMode(this.imageView);
      if (tintMode != null) {
         drawableTint.hasTintMode = true;
         drawableTint.tintMode = tintMode;
      }

      // Returns false when the view reports neither a tint list nor a mode, which sends
      // applyImageTint on to its imageTint and srcTint fallbacks.
      if (drawableTint.hasTintList || drawableTint.hasTintMode) {
         DrawableManager.tint(drawable, drawableTint, this.imageView.getDrawableState());
         return true;
      } else {
         return false;
      }
   }

   public void applyLevel() {
      if (this.imageView.getDrawable() != null) {
         this.imageView.getDrawable().setLevel(this.level);
      }
   }

   public void applyImageTint() {
      Drawable drawable = this.imageView.getDrawable();
      if (drawable != null) {
         DrawableFixes.fixDrawable(drawable);
      }

      if (drawable != null) {
         // Example: srcTint is set and the view has a tint list, so applyTint tints the drawable,
         // returns true, and imageTint is skipped. If the view has no tint, applyTint returns
         // false and imageTint is used when present.
         if (!this.hasSrcTint() || !this.applyTint(drawable)) {
            TintInfo tint = this.imageTint;
            if (tint != null) {
               DrawableManager.tint(drawable, tint, this.imageView.getDrawableState());
            } else {
               tint = this.srcTint;
               if (tint != null) {
                  DrawableManager.tint(drawable, tint, this.imageView.getDrawableState());
               }
            }
         }
      }
   }

   @Nullable
   public ColorStateList getImageTintList() {
      TintInfo tint = this.imageTint;
      ColorStateList tintList;
      if (tint != null) {
         tintList = tint.tintList;
      } else {
         tintList = null;
      }

      return tintList;
   }

   public void setImageTintList(@Nullable ColorStateList colorStateList) {
      TintInfo current = this.imageTint;
      TintInfo tint = current;
      if (current == null) {
         tint = new TintInfo();
         this.imageTint = tint;
      }

      // The list counts as explicitly set even when it is null, so a null list still takes part in
      // tinting.
      tint.tintList = colorStateList;
      tint.hasTintList = true;
      this.applyImageTint();
   }

   @Nullable
   public PorterDuff.Mode getImageTintMode() {
      TintInfo tint = this.imageTint;
      PorterDuff.Mode tintMode;
      if (tint != null) {
         tintMode = tint.tintMode;
      } else {
         tintMode = null;
      }

      return tintMode;
   }

   public void setImageTintMode(@Nullable PorterDuff.Mode tintMode) {
      TintInfo current = this.imageTint;
      TintInfo tint = current;
      if (current == null) {
         tint = new TintInfo();
         this.imageTint = tint;
      }

      tint.tintMode = tintMode;
      tint.hasTintMode = true;
      this.applyImageTint();
   }

   public boolean isNotRippleBackground() {
      boolean notRipple;
      if (this.imageView.getBackground() instanceof RippleDrawable) {
         notRipple = false;
      } else {
         notRipple = true;
      }

      return notRipple;
   }

   public void loadFromAttributes(@Nullable AttributeSet set, int defStyleAttr) {
      Context context = this.imageView.getContext();
      int[] attrs = Styleables.ImageHelper;
      // Attributes are read with defStyleAttr and no default style resource.
      TypedArrayWrapper attributes = TypedArrayWrapper.obtainStyledAttrsWithDefaults(context, set, attrs, defStyleAttr, 0);
      View view = this.imageView;
      ViewCompat.saveAttributeDataForStyleable(view, view.getContext(), attrs, set, attributes.getTypedArray(), defStyleAttr, 0);

      try {
         Drawable drawable = this.imageView.getDrawable();
         // The src attribute is used only when the view has no drawable yet, so a drawable set
         // earlier wins over XML.
         if (drawable == null) {
            int resourceId = attributes.getResourceId(Styleables.ImageHelper_src, -1);
            // -1 is the fallback passed to getResourceId, so -1 means no usable src value.
            if (resourceId != -1) {
               drawable = ResourceHelper.getDrawable(this.imageView.getContext(), resourceId);
               if (drawable != null) {
                  this.imageView.setImageDrawable(drawable);
               }
            }
         }

         if (drawable != null) {
            DrawableFixes.fixDrawable(drawable);
         }

         int tintIndex = Styleables.ImageHelper_tint;
         // Tint and tint mode are applied only when present, so a missing attribute leaves the
         // view's existing tint alone.
         if (attributes.hasValue(tintIndex)) {
            TintCompat.setImageTintList(
               this.imageView, attributes.getColorStateList(tintIndex)
            );
         }

         int tintModeIndex = Styleables.ImageHelper_tintMode;
         if (attributes.hasValue(tintModeIndex)) {
            TintCompat.setImageTintMode(
               this.imageView, DrawableFixes.parseTintMode(attributes.getInt(tintModeIndex, -1), null)
            );
         }
      } finally {
         // Runs in finally, so the attributes are recycled even when reading them throws.
         attributes.recycle();
      }
   }

   public void saveLevel(Drawable drawable) {
      this.level = drawable.getLevel();
   }

   public void setImageResource(int resId) {
      ImageView view = this.imageView;
      // A resId of 0 clears the image instead of loading a drawable.
      if (resId != 0) {
         Drawable drawable = ResourceHelper.getDrawable(view.getContext(), resId);
         if (drawable != null) {
            DrawableFixes.fixDrawable(drawable);
         }

         this.imageView.setImageDrawable(drawable);
      } else {
         view.setImageDrawable(null);
      }

      // Runs after the drawable swap so tint reaches the new drawable. When the image was cleared
      // it does nothing.
      this.applyImageTint();
   }
}
