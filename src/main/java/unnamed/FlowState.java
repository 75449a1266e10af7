/*
 * Mutable holder for four single-event slots: a loading flag, an error kind, an empty flag and a
 * comment response model. Each slot has a plain getter and setter and no other logic. Every slot
 * stays null until its setter is called, so readers must expect null.
 */
package unnamed;

import org.zenvevex.gamification.addComment.models.entities.response.MyCommentResponseModel;

public class FlowState {

  public SingleEvent<Boolean> loadingFlow;

  public SingleEvent<SubmitErrorKind> errorFlow;

  public SingleEvent<Boolean> emptyFlow;

  public SingleEvent<MyCommentResponseModel> getItemsFlow() {
    return this.itemsFlow;
  }

  public SingleEvent<MyCommentResponseModel> itemsFlow;


  public SingleEvent<Boolean> getLoadingFlow() {
    return this.loadingFlow;
  }

  public SingleEvent<SubmitErrorKind> getErrorFlow() {
    return this.errorFlow;
  }

  public SingleEvent<Boolean> getEmptyFlow() {
    return this.emptyFlow;
  }

  public void setLoadingFlow(SingleEvent<Boolean> value) {
    this.loadingFlow = value;
  }

  public void setErrorFlow(SingleEvent<SubmitErrorKind> value) {
    this.errorFlow = value;
  }

  public void setEmptyFlow(SingleEvent<Boolean> value) {
    this.emptyFlow = value;
  }

  public void setItemsFlow(SingleEvent<MyCommentResponseModel> itemsFlow) {
    this.itemsFlow = itemsFlow;
  }
}
