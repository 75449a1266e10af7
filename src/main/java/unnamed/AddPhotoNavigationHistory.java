/*
 * A ViewModel that keeps a stack of screen identifiers as navigation history and reports changes
 * through two RxJava subjects. topChanges emits the new top after each push and after each pop
 * that leaves something behind. removedItems emits an identifier on pop once no copy of it is left
 * in the stack. push can first remove every copy of the identifier when isRoot is true, then
 * merges equal neighbours, so after a push no two adjacent entries are equal.
 */
package unnamed;

import java.util.Stack;
import io.reactivex.subjects.PublishSubject;
import androidx.lifecycle.ViewModel;

public class AddPhotoNavigationHistory extends ViewModel {

  public final Stack<String> stack;
  public PublishSubject<SingleEvent<String>> topChanges;
  public PublishSubject<SingleEvent<String>> removedItems;

  public AddPhotoNavigationHistory() {
    this.stack = new Stack();
    this.topChanges = PublishSubject.create();
    this.removedItems = PublishSubject.create();
  }

  /**
   * Pops from the top into newStack and keeps only the first of each run of equal entries, then
   * pushes them back to restore bottom-to-top order; bottom-to-top [A, B, B, C, C] becomes [A, B,
   * C], while [A, B, A] stays as it is.
   */
  private void removeAdjacentDuplicates() {
    // Remove adjacent duplicate elements
    if(this.stack.size() > 1) {
      Stack<String> newStack = new Stack<>();
      String current = this.stack.pop();
      newStack.push(current);
      while (!this.stack.empty()) {
        String next = this.stack.pop();
        if (!next.equals(current)) {
          newStack.push(next);
          current = next;
        }
      }
      while (!newStack.empty()) {
        this.stack.push(newStack.pop());
      }
    }
  }

  /**
   * Removes the matching entries wherever they sit, not just at the top, and keeps the others in
   * their order.
   */
  private void removeAll(String aView) {
    Stack<String> tempStack = new Stack<>();
    // Move every element to a temporary stack, reversing the order
    while(!this.stack.isEmpty()) {
      tempStack.push(this.stack.pop());
    }
    while(!tempStack.isEmpty()) {
      String element = tempStack.pop();
      // Push back every element except the matching ones, restoring the original order
      if(!element.equals(aView)) {
        this.stack.push(element);
      }
    }
  }

  public String getTop() {
    if (this.stack.empty()) {
      return null;
    } else {
      return this.stack.peek();
    }
  }

  public int getDepth() {
    return this.stack.size();
  }

  public PublishSubject<SingleEvent<String>> getRemovedItems() {
    return this.removedItems;
  }

  public PublishSubject<SingleEvent<String>> getTopChanges() {
    return this.topChanges;
  }

  /**
   * Returns true only if an entry was removed and another is left; popping the last entry returns
   * false and emits no top change.
   */
  public boolean pop() {
    if (this.stack.empty()) {
      return false;
    } else {
      String anItem = this.stack.pop();
      // A copy further down means the identifier is still in the history, so no removal event is
      // sent.
      if (!this.stack.contains(anItem)) {
        this.removedItems.onNext(new SingleEvent<>(anItem));
      }

      if (this.stack.isEmpty()) {
        return false;
      } else {
        this.topChanges.onNext(new SingleEvent<>(this.stack.peek()));
        return true;
      }
    }
  }

  public void push(String aView, boolean isRoot) {
    if(isRoot) { this.removeAll(aView); }
    this.stack.push(aView);
    this.removeAdjacentDuplicates();
    // After merging duplicates aView is still on top, so this event always names the real top.
    this.topChanges.onNext(new SingleEvent<>(aView));
  }
}
