/*
 * Sits between a slot-table reader and the recording ComposerImpl, turning navigation and edits
 * into recorded operations and merging what it can. slotOffset tracks how far the recorded slot
 * moves have gone; seek and prepare advance it to the reader's current group or parent, never
 * backward. Node ups and downs wait in pendingGroups and pendingValues, and runs of removes or
 * moves wait in the pendingMove fields, until an operation that depends on order flushes them.
 * groupStack and deferredEnd track the groups opened here, so endGroup2, endPendingGroup and
 * validateEnd can close them and check that they balance.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.Unit;

public final class GroupWriter {

  public final SlotTableOwner slotTable;

  public ComposerImpl applier;
  /**
   * Changed by moveSlotTo, skipToGroupEnd, moveTo and setGroupOffset, and reset to 0 by reset and
   * finishRoot.
   */
  public int slotOffset;
  /**
   * Indices of the groups opened through ensureGroupStarted; an empty stack reads as -2 there and
   * as -1 in endGroup2.
   */
  public final IntStack groupStack;
  public boolean recording;

  /**
   * Count of pending moveUp steps; flushPendingActions sends them before any pending downs.
   */
  public int pendingGroups;
  /**
   * Pending moveDown values in push order; a later skipGroup cancels the newest one instead of
   * counting an up.
   */
  public final ArrayList<Object> pendingValues;
  /**
   * Start index of a pending remove run, or -1 when the pending run, if there is one, is a move.
   */
  public int pendingRemoveStart;
  public int pendingMoveCount;

  public int pendingMoveFrom;

  public int pendingMoveTo;

  /**
   * True while an ensureStarted or insertGroup call is waiting for the matching endGroup from
   * endPendingGroup.
   */
  public boolean deferredEnd;

  public static final int DEFAULT_CAPACITY = 8;

  public static final Companion companion = new Companion(null);

  public static final class Companion {
    public Companion(DefaultConstructorMarker marker) {
      this();
    }

    public Companion() {
    }
  }


  public GroupWriter(SlotTableOwner slotTable, ComposerImpl applier) {
    this.slotTable = slotTable;
    this.applier = applier;
    this.groupStack = new IntStack();
    this.recording = true;
    this.pendingValues = StackOps.create(null, 1, null);
    this.pendingRemoveStart = -1;
    this.pendingMoveFrom = -1;
    this.pendingMoveTo = -1;
  }


  public final void setGroupOffset(int offset) {
    this.slotOffset = offset;
  }

  public final void skipGroup() {
    // A down followed by an up cancels out, so that pair records nothing.
    flushPendingMoves();
    if (StackOps.isNotEmpty(this.pendingValues)) {
      StackOps.pop(this.pendingValues);
    } else {
      this.pendingGroups++;
    }
  }

  public final void flushGroups() {
    flushPendingActions();
  }

  public final void flushPendingActions() {
    // Ups go out before downs, and both are then cleared so nothing is sent twice.
    if (this.pendingGroups > 0) {
      this.applier.moveUp(this.pendingGroups);
      this.pendingGroups = 0;
    }
    if (StackOps.isNotEmpty(this.pendingValues)) {
      this.applier.moveDown(StackOps.toArray(this.pendingValues));
      StackOps.clear(this.pendingValues);
    }
  }

  public final void prepare() {
    moveSlotToDefault(this, false, 1, null);
    ensureGroupStarted();
  }

  public final void seek(boolean wrapIndices) {
    moveSlotTo(wrapIndices);
  }

  /**
   * Default-argument bridge: bit 0 of the mask forces the flag to false, and every call in this
   * class passes mask 1.
   */
  public static  void seekDefault(GroupWriter hn, boolean z, int i, Object obj) {
    if ((i & 1) != 0) {
      z = false;
    }
    hn.seek(z);
  }

  public final void applyMove(int to, int from, int count) {
    // Pending ups and downs are flushed first so they are recorded ahead of the node move.
    flushGroups();
    this.applier.moveNode(to, from, count);
  }

  public final void flushPendingMoves() {
    // At most one run is pending: a remove when pendingRemoveStart is 0 or more, otherwise a move.
    if (this.pendingMoveCount > 0) {
      int it2 = this.pendingRemoveStart;
      if (it2 >= 0) {
        applyRemoves(it2, this.pendingMoveCount);
        this.pendingRemoveStart = -1;
      } else {
        applyMove(this.pendingMoveTo, this.pendingMoveFrom, this.pendingMoveCount);
        this.pendingMoveFrom = -1;
        this.pendingMoveTo = -1;
      }
      this.pendingMoveCount = 0;
    }
  }

  public final void moveSlotTo(boolean next) {
    int location = next ? getSlotReader().getParent() : getSlotReader().getCurrentGroup();
    // Example: slotOffset 3 and target 7 record advanceSlotsBy(4) and set slotOffset to 7. A
    // target equal to slotOffset records nothing, and a lower one raises a runtime error.
    int distance = location - this.slotOffset;
    if (!(distance >= 0)) {
      ComposerKt.composeRuntimeError("Tried to seek backward");
    }
    if (distance > 0) {
      this.applier.advanceSlotsBy(distance);
      this.slotOffset = location;
    }
  }

  public static  void moveSlotToDefault(GroupWriter hn, boolean z, int i, Object obj) {
    if ((i & 1) != 0) {
      z = false;
    }
    hn.moveSlotTo(z);
  }

  public final void applyRemoves(int to, int count) {
    flushGroups();
    this.applier.removeNode(to, count);
  }

  public final void ensureGroupStarted() {
    // An empty slot table starts nothing. When the reader's parent is not on top of groupStack,
    // the root is started, and a parent above 0 is also pushed and opened so endGroup2 can close
    // it later.
    if (getSlotReader().getSize() > 0) {
      SlotReader reader = getSlotReader();
      int groupIndex = reader.getParent();
      if (this.groupStack.peekOrDefault(-2) != groupIndex) {
        ensureStarted();
        if (groupIndex > 0) {
          Anchor anchor = reader.anchor(groupIndex);
          this.groupStack.push(groupIndex);
          insertGroup(anchor);
        }
      }
    }
  }

  public final void finishPending() {
    flushPendingActions();
    // With a group still open, the root is ended before the deferred endGroup is recorded.
    if (this.deferredEnd) {
      endRoot();
      endPendingGroup();
    }
  }

  public final void createNode(Composition composition, ParentContext data, MovableReference key) {
    this.applier.createNode(composition, data, key);
  }

  public final void applyProvider(ValueProvider data) {
    this.applier.applyProvider(data);
  }

  public final void applyKey(ScopeHandle key) {
    this.applier.applyKey(key);
  }

  public final void skipToGroupEnd() {
    prepare();
    this.applier.skipToEndOfGroup();
    // The applier jumps to the group's end, so slotOffset moves forward by the same group size.
    this.slotOffset += getSlotReader().getGroupSize();
  }

  public final void recordRemove(int to, int count) {
    if (count > 0) {
      if (!(to >= 0)) {
        ComposerKt.composeRuntimeError("Invalid remove index " + to);
      }
      // Removes at the same start index merge, because each removal shifts the next nodes into
      // that index: remove(2,1) then remove(2,3) flush as one removeNode(2,4).
      if (this.pendingRemoveStart == to) {
        this.pendingMoveCount += count;
        return;
      } else {
        flushPendingMoves();
        this.pendingRemoveStart = to;
        this.pendingMoveCount = count;
        return;
      }
    }
  }

  public final void resetApplier() {
    this.applier.resetSlots();
  }

  /**
   * Returns every bookkeeping field to its constructor value and leaves the applier untouched.
   */
  public final void reset() {
    this.deferredEnd = false;
    this.groupStack.clear();
    this.slotOffset = 0;
    this.recording = true;
    this.pendingGroups = 0;
    StackOps.clear(this.pendingValues);
    this.pendingRemoveStart = -1;
    this.pendingMoveFrom = -1;
    this.pendingMoveTo = -1;
    this.pendingMoveCount = 0;
  }

  public final void setApplier(ComposerImpl composerImpl) {
    this.applier = composerImpl;
  }

  public final ComposerImpl getApplier() {
    return this.applier;
  }

  public final void setRecording(boolean value) {
    this.recording = value;
  }

  public final boolean isRecording() {
    return this.recording;
  }

  public final void recordSideEffect(Function0<Unit> effect) {
    this.applier.sideEffect(effect);
  }

  public final boolean isPastGroup() {
    // True once slotOffset has moved past the reader's parent group.
    return getSlotReader().getParent() - this.slotOffset < 0;
  }

  public final void endRoot() {
    this.applier.endRoot();
  }

  public final SlotReader getSlotReader() {
    return this.slotTable.getReader();
  }

  public final void applyEffect(ScopeHandle effect) {
    this.applier.applyEffect(effect);
  }

  public final void recordUpdate(Anchor anchor, Object value) {
    this.applier.updateAnchoredValue(anchor, value);
  }

  public final void skipGroups(int amount) {
    if (amount > 0) {
      prepare();
      this.applier.skipGroups(amount);
    }
  }

  public final void applyChanges(ComposerImpl composerImpl, IntRef slots) {
    this.applier.applyChanges(composerImpl, slots);
  }

  public final void startReplace(Anchor anchor, SlotWriter writer) {
    flushPendingActions();
    prepare();
    flushPendingMoves();
    this.applier.startReplace(anchor, writer);
  }

  public final void startReplaceWith(Anchor anchor, SlotWriter writer, GroupFixups reader) {
    flushPendingActions();
    prepare();
    flushPendingMoves();
    this.applier.startReplaceWith(anchor, writer, reader);
  }

  public final void insertGroups(int amount) {
    prepare();
    this.applier.insertGroups(amount);
  }

  public final void insertValues(List<? extends Object> values, IntRef refs) {
    this.applier.insertValues(values, refs);
  }

  public final void endPendingGroup() {
    if (this.deferredEnd) {
      seekDefault(this, false, 1, null);
      seekDefault(this, false, 1, null);
      this.applier.endGroup();
      this.deferredEnd = false;
    }
  }

  public final void insertAt(Object data, Anchor anchor, int location) {
    this.applier.insertAt(data, anchor, location);
  }

  public final void insertGroup(Anchor anchor) {
    seekDefault(this, false, 1, null);
    this.applier.insertGroup(anchor);
    this.deferredEnd = true;
  }

  public final void createNodeWith(MovableState key, ParentContext data, MovableReference factory, MovableReference block) {
    this.applier.createNodeWith(key, data, factory, block);
  }

  public final void updateNode(Object value) {
    seekDefault(this, false, 1, null);
    this.applier.updateNode(value);
  }

  public final void endGroupNode() {
    seekDefault(this, false, 1, null);
    this.applier.endGroupNode();
  }

  public final <T, V> void updateWithBlock(V value, Function22<? super T, ? super V, Unit> block) {
    flushGroups();
    this.applier.updateWithBlock(value, block);
  }

  public final void insertSlots(IntRef slots, Anchor anchor) {
    flushPendingActions();
    this.applier.insertSlots(slots, anchor);
  }

  public final void updateValue(Object value, int anchorOffset) {
    // Seeks to the reader's parent, not its current group, before recording the value.
    seek(true);
    this.applier.updateValue(value, anchorOffset);
  }

  public final void applySideEffect(Function1<? super ApplierScope, Unit> effect, ApplierScope data) {
    this.applier.applySideEffect(effect, data);
  }

  public final void updateMemo(Object value) {
    flushGroups();
    this.applier.updateMemo(value);
  }

  public final void ensureStarted() {
    // Starts the root at most once until endPendingGroup clears deferredEnd, and never while
    // recording is off.
    if (!this.deferredEnd && this.recording) {
      seekDefault(this, false, 1, null);
      this.applier.ensureStarted();
      this.deferredEnd = true;
    }
  }

  public final void validateEnd() {
    flushPendingActions();
    // Every group pushed by ensureGroupStarted must have been popped by endGroup2 by this point.
    if (!(this.groupStack.size == 0)) {
      ComposerKt.composeRuntimeError("Missed recording an endGroup()");
    }
  }

  public final void endGroup2() {
    int startGroup = getSlotReader().getParent();
    // An empty stack reads as -1 and passes this check; a top above the parent means a group was
    // left open. The endGroup is recorded only when the parent is the group on top of the stack.
    if (!(this.groupStack.peekOrDefault(-1) <= startGroup)) {
      ComposerKt.composeRuntimeError("Missed recording an endGroup");
    }
    if (this.groupStack.peekOrDefault(-1) == startGroup) {
      seekDefault(this, false, 1, null);
      this.groupStack.pop();
      this.applier.endGroup();
    }
  }

  public final void finishRoot() {
    flushPendingActions();
    this.applier.finishRoot();
    this.slotOffset = 0;
  }

  public final void flush() {
    flushPendingMoves();
  }

  public final void removeGroupAt(int groupBase, int index) {
    int count;
    flush();
    flushPendingActions();
    // A node counts as one; otherwise the group's node count is removed, and a count of 0 records
    // nothing.
    if (getSlotReader().isNode(index)) {
      count = 1;
    } else {
      count = getSlotReader().nodeCount(index);
    }
    if (count > 0) {
      recordRemove(groupBase, count);
    }
  }

  public final void recordKey(ScopeHandle key) {
    this.applier.recordKey(key);
  }

  public final void recordMove(int from, int to, int count) {
    if (count > 0) {
      // A move merges only when it continues the pending run at both ends: pending 4 to 1 for 2,
      // then 6 to 3 for 1, becomes one move of 3 from 4 to 1.
      if (this.pendingMoveCount > 0 && this.pendingMoveFrom == from - this.pendingMoveCount) {
        if (this.pendingMoveTo == to - this.pendingMoveCount) {
          this.pendingMoveCount += count;
          return;
        }
      }
      flushPendingMoves();
      this.pendingMoveFrom = from;
      this.pendingMoveTo = to;
      this.pendingMoveCount = count;
    }
  }

  public final void moveTo(int index) {
    // Shifts slotOffset by the same amount the reader jumps, so the gap stays the same: with the
    // reader at 10 and offset 8, moveTo(15) gives offset 13.
    this.slotOffset += index - getSlotReader().getCurrentGroup();
  }

  public final void addPendingValue(Object value) {
    // Pending moves go out first so they stay ahead of this down in the recorded order.
    flushPendingMoves();
    StackOps.push(this.pendingValues, value);
  }

}
