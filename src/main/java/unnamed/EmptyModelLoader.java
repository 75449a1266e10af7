/*
 * Model loader that hands back the model itself as the loaded data, with no fetching or decoding.
 * buildLoadData keys the load on the model and wraps it in a fetcher that reports it at once as
 * local data; the factory returns the one shared loader.
 */
package unnamed;

import com.bumptech.glide.load.DataSource;

public class EmptyModelLoader<Model> implements ModelLoader<Model, Model> {
  public static final EmptyModelLoader<?> EMPTY_INSTANCE = new EmptyModelLoader<>();

  @Deprecated
  public EmptyModelLoader() {}

  /**
   * Unchecked cast of the single shared instance; this is possible because the loader keeps no
   * per-type state.
   */
  public static <T> EmptyModelLoader<T> getInstance() {
    return (EmptyModelLoader<T>) EMPTY_INSTANCE;
  }

  @Override
  public ModelLoader.LoadData<Model> buildLoadData(Model model, int width, int height, Options2 options) {
    return new ModelLoader.LoadData<>(new ObjectKey(model), new ModelDataFetcher<>(model));
  }

  /**
   * Accepts every model, so this loader never declines a load.
   */
  @Override
  public boolean handles(Model model) {
    return true;
  }

  public static class ModelDataFetcher<Model> implements DataFetcher<Model> {
    public final Model model;

    public ModelDataFetcher(Model model) {
      this.model = model;
    }

    /**
     * Calls back synchronously with the stored model, so cleanup and cancel have nothing to
     * release or stop.
     */
    @Override
    public void loadData(
        Priority priority, DataFetcher.DataCallback<? super Model> callback) {
      callback.onDataReady(model);
    }

    @Override
    public void cleanup() {
      // Do nothing.
    }

    @Override
    public void cancel() {
      // Do nothing.
    }

    @Override
    public DataSource getDataSource() {
      return DataSource.LOCAL;
    }

    /**
     * The class comes from the model instance at run time, so it can be a subclass of the declared
     * type.
     */
    @Override
    public Class<Model> getDataClass() {
      return (Class<Model>) model.getClass();
    }
  }

  /** Factory for loading {@link EmptyModelLoader}s for {@link Object}s. */
  public static class Factory<Model> implements ResultFactory3<Model, Model> {
    public static final Factory<?> INSTANCE = new Factory<>();

    @Deprecated
    public Factory() {}

    @SuppressWarnings("unchecked")
    public static <T> Factory<T> getInstance() {
      return (Factory<T>) INSTANCE;
    }

    @Override
    public ModelLoader<Model, Model> build(LoaderRegistry multiFactory) {
      return EmptyModelLoader.getInstance();
    }

    @Override
    public void teardown() {
      // Do nothing.
    }
  }
}
