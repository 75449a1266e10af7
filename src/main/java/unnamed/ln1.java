/*
 * Turns a Bitmap resource into a BitmapDrawable resource by passing it, with the Resources stored
 * at construction, to LazyBaseRequestOptions.wrap.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

public class ln1 implements ffh<Bitmap, BitmapDrawable> {
  public final Resources resources;

  public ln1(Resources resources) {
    this.resources = Preconditions2.e(resources);
  }

  @Override
  public Resource2<BitmapDrawable> a(Resource2<Bitmap> resource, EncodeOptions options) {
    return LazyBaseRequestOptions.wrap(resources, resource);
  }
}
