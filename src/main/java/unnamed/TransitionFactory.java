/*
 * Builds a ResourceListener from a Glide data source and first-resource flag.
 */
package unnamed;

import com.bumptech.glide.load.DataSource;

public interface TransitionFactory<R> {

  ResourceListener<R> create(DataSource dataSource, boolean isFirstResource);
}
