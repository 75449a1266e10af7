package unnamed;

import dagger.android.AndroidInjector;

public interface MapSearchListener extends AndroidInjector<MapSearchFragment> {
  /**
   * Adds no members to AndroidInjector.Factory for MapSearchFragment.
   */
  public interface HostFactory extends AndroidInjector.Factory<MapSearchFragment> {}
}
