package unnamed;

/**
 * Plain mutable holder of four event fields. Each stays null until its setter runs, and getters
 * return the stored reference unchanged.
 */
public class FlowState {

  public Event<Boolean> loadingFlow;

  public Event<LoadError> errorFlow;

  public Event<Boolean> refreshingFlow;

  public Event<UploadMapper> getItemsFlow() {
    return this.itemsFlow;
  }

  public Event<UploadMapper> itemsFlow;


  public Event<Boolean> getLoadingFlow() {
    return this.loadingFlow;
  }

  public Event<LoadError> getErrorFlow() {
    return this.errorFlow;
  }

  public Event<Boolean> getRefreshingFlow() {
    return this.refreshingFlow;
  }

  public void setLoadingFlow(Event<Boolean> value) {
    this.loadingFlow = value;
  }

  public void setErrorFlow(Event<LoadError> value) {
    this.errorFlow = value;
  }

  public void setRefreshingFlow(Event<Boolean> value) {
    this.refreshingFlow = value;
  }

  public void setItemsFlow(Event<UploadMapper> itemsFlow) {
    this.itemsFlow = itemsFlow;
  }
}
