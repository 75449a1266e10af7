/*
 * Drives a list of inset items from an InsetsStateMonitor's animation callbacks. The constructor
 * adds the items in two passes, first those whose g() is false and then those whose g() is true,
 * and only then subscribes to the monitor. onAnimationBegin and onAnimationEnd keep a nesting
 * count, onAnimationPrepared stores the source and target insets, and onProgress hands each
 * matching item a ratio and a fraction for its side. release unsubscribes, calls h(null) on every
 * item and empties the list, at most once.
 */
package unnamed;

import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

/**
 * Group of inset items attached to an {@link InsetsStateMonitor}, which forwards animation
 * callbacks to every item of the group.
 */
public class InsetsControlGroup implements InsetsStateMonitor.Callback {
    /**
     * Counts onAnimationBegin calls not yet matched by onAnimationEnd; updateInsets runs when this
     * count falls from 1 to 0.
     */
    public int activeCount;
    /**
     * Set by release so that a second call does nothing.
     */
    public boolean finished;
    public final ArrayList<androidx.core.view.insets.a> sourceList;
    /**
     * currentInsets and targetInsets both start as Insets.NONE and are replaced together by
     * onAnimationPrepared.
     */
    public Insets currentInsets;
    public Insets targetInsets;
    public final InsetsStateMonitor controller;

    public InsetsControlGroup(InsetsStateMonitor controller, List<androidx.core.view.insets.a> insetsList) {
        super();
        this.controller = controller;
        this.sourceList = new ArrayList<>();
        this.targetInsets = currentInsets = Insets.NONE;
        this.attachInsets(insetsList, false);
        this.attachInsets(insetsList, true);
        this.controller.addCallback(this);
    }

    /**
     * Only items whose g() equals isSource are taken, so the two constructor passes add every
     * item, grouped by g(). An item whose d() is non-null throws IllegalStateException; the items
     * before it stay added, and h(this) has already been called on them.
     */
    public final void attachInsets(List<androidx.core.view.insets.a> insetsList, boolean isSource) {
        int size = insetsList.size();

        for(int i = 0; i < size; ++i) {
            androidx.core.view.insets.a insets = insetsList.get(i);
            if (insets.g() == isSource) {
                Object owner = insets.d();
                if (owner != null) {
                    // The position is 1-based, so index 2 of a five-item list reads "(3/5)".
                    throw new IllegalStateException(insets + " (" + (i + 1) + "/" + size + ") is already controlled by " + owner + " but is still added to " + this);
                }

                // h(this) is called before the item joins sourceList, so later d() checks on the
                // same item see a non-null value.
                insets.h(this);
                this.sourceList.add(insets);
            }
        }

    }

    @Override
    public void onAnimationEnd() {
        boolean wasActive;
        if (this.activeCount > 0) {
            wasActive = true;
        } else {
            wasActive = false;
        }

        --this.activeCount;
        boolean nowIdle;
        if (this.activeCount == 0) {
            nowIdle = true;
        } else {
            nowIdle = false;
        }

        // Example: a count of 2 ending gives 1 and no update; a count of 1 ending gives 0 and
        // calls updateInsets.
        if (wasActive && nowIdle) {
            this.updateInsets();
        }

    }

    @Override
    public void onAnimationPrepared(Insets source, Insets target) {
        // Both values are stored before updateInsets so that the recomputation sees the new pair.
        this.currentInsets = source;
        this.targetInsets = target;
        this.updateInsets();
    }

    @Override
    public void onProgress(int types, Insets insets, RectF fraction) {
        // The local named source holds targetInsets, and the ratios below divide by its sides.
        Insets source = this.targetInsets;

        for(int i = this.sourceList.size() - 1; i >= 0; --i) {
            androidx.core.view.insets.a insetItem = sourceList.get(i);
            int type = insetItem.e();
            // An item reacts when its type shares a bit with types; for example, type 2 matches
            // types 3. An item whose type is not exactly 1, 2, 4 or 8 gets only l(true).
            if ((type & types) != 0) {
                insetItem.l(true);
                switch (type) {
                    case 1:
                        if (source.left > 0) {
                            // Example for the top side: a target top of 100 and a current
                            // insets.top of 40 give k(0.4). A target side of 0 skips k, so nothing
                            // is divided by zero, but j still receives the fraction's side.
                            insetItem.k((float)insets.left / (float)source.left);
                        }

                        insetItem.j(fraction.left);
                        break;
                    case 2:
                        if (source.top > 0) {
                            insetItem.k((float)insets.top / (float)source.top);
                        }

                        insetItem.j(fraction.top);
                        break;
                    case 4:
                        if (source.right > 0) {
                            insetItem.k((float)insets.right / (float)source.right);
                        }

                        insetItem.j(fraction.right);
                        break;
                    case 8:
                        if (source.bottom > 0) {
                            insetItem.k((float)insets.bottom / (float)source.bottom);
                        }

                        insetItem.j(fraction.bottom);
                }
            }
        }

    }

    @Override
    public void onAnimationBegin() {
        ++this.activeCount;
    }

    @Override
    public void onAnimationStart(int types) {
        // Every item receives types, unfiltered, in reverse list order.
        for(int i = this.sourceList.size() - 1; i >= 0; --i) {
            androidx.core.view.insets.a insetItem = sourceList.get(i);
            insetItem.a(types);
        }

    }

    public void release() {
        if (!this.finished) {
            this.finished = true;
            this.controller.removeCallback(this);

            // h(null) is called on each item before the list is cleared.
            for(int i = this.sourceList.size() - 1; i >= 0; --i) {
                androidx.core.view.insets.a insets = this.sourceList.get(i);
                insets.h(null);
            }

            this.sourceList.clear();
        }

    }

    /**
     * Throws IndexOutOfBoundsException outside 0 to getInsetCount()-1, and after release for any
     * index.
     */
    public androidx.core.view.insets.a getInset(int index) {
        return this.sourceList.get(index);
    }

    public int getInsetCount() {
        return this.sourceList.size();
    }

    public final void updateInsets() {
        Insets combined = Insets.NONE;
        // Goes from the last item to the first, giving each item's b() the current and target
        // insets together with the running combined value, and folds its result in with Insets.a.
        for(int i = this.sourceList.size() - 1; i >= 0; --i) {
            combined = Insets.a(combined, this.sourceList.get(i).b(this.currentInsets, this.targetInsets, combined));
        }

    }
}
