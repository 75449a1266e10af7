package unnamed;

public interface TransitionFactory<R> {

  /**
   * Creates a listener for one resource load. isFirstResource marks the first load.
   */
  ResourceListener<R> create(DataSource4 dataSource, boolean isFirstResource);
}
