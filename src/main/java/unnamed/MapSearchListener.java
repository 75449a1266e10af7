package unnamed;

public interface MapSearchListener extends ListenerBase<MapSearchFragment> {
  /**
   * Adds no members to ListenerBase.StoreFactory for MapSearchFragment.
   */
  public interface HostFactory extends ListenerBase.StoreFactory<MapSearchFragment> {}
}
