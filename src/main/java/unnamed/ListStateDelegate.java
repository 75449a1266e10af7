/*
 * Adapts a FilterSelection to the ListState interface, forwarding labels and the selected index to
 * it.
 */
package unnamed;

import java.util.List;

public final class ListStateDelegate implements ListState {
  private final FilterSelection delegate;

  public ListStateDelegate(FilterSelection filterSelection) {
    this.delegate = filterSelection;
  }

  @Override
  public void setLabels(List<String> list) {
    // The selection is cleared to null first and then set to index 0. Index 0 is therefore
    // selected after any label change, even when the new list is empty.
    this.delegate.setLabels(list);
    this.delegate.setSelectedIndex(null);
    this.setSelectedIndex(0);
  }

  @Override
  public List<String> getLabels() {
    return this.delegate.getLabels();
  }

  @Override
  public void setSelectedIndex(int n) {
    this.delegate.setSelectedIndex(n);
  }

  @Override
  public Observable2<Integer> getSelectedIndex() {
    return this.delegate.getSelectedIndexState();
  }
}
