/*
 * Deprecated Glide setup hooks: applyOptions adjusts the GlideBuilder, and registerComponents adds
 * entries to the Registry of a built Glide.
 */
package unnamed;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;

@Deprecated
public interface GlideModule {

    void applyOptions(Context context, GlideBuilder builder);

    void registerComponents(Context context, Glide glide, Registry registry);
}
