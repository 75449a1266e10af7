package unnamed;

/**
 * Plain mutable holder of four event fields. Each stays null until its setter runs, and getters
 * return the stored reference unchanged.
 */
public class FlowState {

  public SingleEvent<Boolean> loadingFlow;

  public SingleEvent<LoadError> errorFlow;

  public SingleEvent<Boolean> refreshingFlow;

  public SingleEvent<UploadMapper> getItemsFlow() {
    return this.itemsFlow;
  }

  public SingleEvent<UploadMapper> itemsFlow;


  public SingleEvent<Boolean> getLoadingFlow() {
    return this.loadingFlow;
  }

  public SingleEvent<LoadError> getErrorFlow() {
    return this.errorFlow;
  }

  public SingleEvent<Boolean> getRefreshingFlow() {
    return this.refreshingFlow;
  }

  public void setLoadingFlow(SingleEvent<Boolean> value) {
    this.loadingFlow = value;
  }

  public void setErrorFlow(SingleEvent<LoadError> value) {
    this.errorFlow = value;
  }

  public void setRefreshingFlow(SingleEvent<Boolean> value) {
    this.refreshingFlow = value;
  }

  public void setItemsFlow(SingleEvent<UploadMapper> itemsFlow) {
    this.itemsFlow = itemsFlow;
  }
}
