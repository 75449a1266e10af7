/*
 * Tracks a keyed object's history as a committed checkpoint, a working entry and a list of pending
 * change sets, each with a name and timestamp. record builds each change set against the committed
 * entry, reset replaces the checkpoint and drops the pending changes, and clone deep-copies the
 * checkpoint and the pending entries.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ObjectHistory {
  public HistoryEntry committed;

  public HistoryEntry working;

  public final List pending;

  public ObjectHistory() {
    this.committed = new HistoryEntry("", 0L, null);
    this.working = new HistoryEntry("", 0L, null);
    this.pending = new ArrayList();
  }

  public final HistoryEntry getCommitted() {
    return this.committed;
  }

  public final HistoryEntry getWorking() {
    return this.working;
  }

  public final List getPending() {
    return this.pending;
  }

  @Override
  public final Object clone() throws CloneNotSupportedException {
    // The copy's working entry comes from the constructor, which clones the copied checkpoint,
    // rather than from this object's working entry.
    ObjectHistory historyCopy =
        new ObjectHistory(this.committed.clone());
    for (HistoryEntry pendingEntry : (List<HistoryEntry>) this.pending) {
      historyCopy.pending.add(pendingEntry.clone());
    }
    return historyCopy;
  }

  public final void reset(HistoryEntry committedCheckpoint) {
    this.committed = committedCheckpoint;
    this.working = committedCheckpoint.clone();
    this.pending.clear();
  }

  public final void record(String historyName, long timestamp,
      Map changes) {
    Map builtChanges = new HashMap();
    for (String changeKey : (Set<String>) changes.keySet()) {
      // Each change pairs the committed value for the key with the new value from the map; the
      // working entry and earlier pending entries are not consulted.
      HistoryEntry changeEntry =
          HistoryEntry.create(changeKey, this.committed.getValue(changeKey), changes.get(changeKey));
      builtChanges.put(changeKey, changeEntry);
    }
    this.pending.add(new HistoryEntry(historyName, timestamp, builtChanges));
  }

  public final void setWorking(HistoryEntry newWorking) {
    this.working = newWorking;
  }

  public ObjectHistory(HistoryEntry committedCheckpoint) {
    this.committed = committedCheckpoint;
    this.working = committedCheckpoint.clone();
    this.pending = new ArrayList();
  }
}
