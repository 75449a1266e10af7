/*
 * Walks one chain of hw3 widgets along one orientation, collecting counts, total size and margins,
 * weights, and the first and last visible and match-constraint widgets. A neighbour joins only
 * through an anchor pair that points both ways; F0 links each member to the next and E0 links
 * match-constraint widgets in order. define runs the walk once, and head is the last widget for
 * orientation 0 with rtl, the first otherwise.
 */
package unnamed;

import java.util.ArrayList;

public class oo2 {
    public hw3 firstVisible;
    public hw3 last;
    public hw3 lastVisible;
    public hw3 head;
    public hw3 firstMatchConstraint;
    public hw3 lastMatchConstraint;
    /**
     * Stays null until a widget passes isMatchConstraint.
     */
    public ArrayList<hw3> weightedMatchConstraints;
    public int widgetCount;
    public int matchConstraintCount;
    public int visibleCount;
    /**
     * Sizes and margins of visible widgets minus the chain's two outer margins; match-constraint
     * sizes are left out.
     */
    public int totalSize;
    public int totalMargins;
    public boolean optimizable;
    public boolean hasUndefinedWeights;
    public boolean hasDefinedWeights;
    public boolean hasComplexWeights;
    public boolean hasRatio;
    public boolean defined;
    public float totalWeight = 0.0F;
    public hw3 first;
    public int orientation;
    public boolean rtl;

    public oo2(hw3 first, int orientation, boolean rtl) {
        this.first = first;
        this.orientation = orientation;
        this.rtl = rtl;
    }

    public static boolean isMatchConstraint(hw3 widget, int orientation) {
        // Requires V() other than 8, MATCH_CONSTRAINT in Z and a y value of 0 or 3; computeChain
        // also counts y value 2, but such widgets stay out of weightedMatchConstraints.
        if (widget.V() != 8 && widget.Z[orientation] == hw3.b.MATCH_CONSTRAINT) {
            int matchDefault = widget.y[orientation];
            if (matchDefault == 0 || matchDefault == 3) {
                return true;
            }
        }
        return false;
    }

    public void define() {
        // The counters are only added to, never reset, so a second computeChain would double them;
        // the flag keeps it to one run.
        if (!defined) {
            computeChain();
        }
        defined = true;
    }

    // Walks the chain from the first widget and collects sizes, weights and match-constraint widgets
    public final void computeChain() {
        // offset picks this orientation's anchor pair in W: W[offset] and W[offset + 1].
        int offset = this.orientation * 2;
        hw3 widget = this.first;
        boolean complex = true;
        optimizable = true;
        hw3 previous = widget;
        boolean done = false;
        while (!done) {
            this.widgetCount++;
            hw3 next = null;
            // Clears this orientation's links first, so no link set before the walk survives on a
            // widget it reaches.
            widget.F0[this.orientation] = null;
            widget.E0[this.orientation] = null;
            // A widget whose V() is 8 still counts in widgetCount and stays linked, but adds no
            // size, margin or weight.
            if (widget.V() != 8) {
                visibleCount++;
                hw3.b behaviour = widget.u(this.orientation);
                hw3.b matchConstraint = hw3.b.MATCH_CONSTRAINT;
                if (behaviour != matchConstraint) {
                    totalSize += widget.E(this.orientation);
                }
                // Example: visible widgets of size 100 and 50 with margins 8/8 and 4/4 give 174
                // here and 24 in totalMargins, then 174-8-4=162 once the outer margins are removed
                // below.
                totalSize += widget.W[offset].f();
                totalSize += widget.W[offset + 1].f();
                totalMargins += widget.W[offset].f();
                totalMargins += widget.W[offset + 1].f();
                if (this.firstVisible == null) {
                    this.firstVisible = widget;
                }
                this.lastVisible = widget;
                if (widget.Z[this.orientation] == matchConstraint) {
                    int matchDefault = widget.y[this.orientation];
                    if (matchDefault == 0 || matchDefault == 3 || matchDefault == 2) {
                        matchConstraintCount++;
                        float weight = widget.D0[this.orientation];
                        if (weight > 0.0F) {
                            totalWeight += weight;
                        }
                        if (isMatchConstraint(widget, this.orientation)) {
                            // A weight of 0 counts as defined; only a negative weight marks
                            // hasUndefinedWeights.
                            if (weight < 0.0F) {
                                hasUndefinedWeights = true;
                            } else {
                                hasDefinedWeights = true;
                            }
                            if (this.weightedMatchConstraints == null) {
                                this.weightedMatchConstraints = new ArrayList<>();
                            }
                            this.weightedMatchConstraints.add(widget);
                        }
                        if (this.firstMatchConstraint == null) {
                            this.firstMatchConstraint = widget;
                        }
                        if (this.lastMatchConstraint != null) {
                            this.lastMatchConstraint.E0[this.orientation] = widget;
                        }
                        this.lastMatchConstraint = widget;
                    }
                    // Run for every MATCH_CONSTRAINT widget whatever its y value: orientation 0
                    // checks w, z and A, others x, C and D; any non-zero one clears optimizable,
                    // and a non-zero d0 also sets hasRatio.
                    if (this.orientation == 0) {
                        if (widget.w != 0) {
                            optimizable = false;
                        } else if (widget.z != 0 || widget.A != 0) {
                            optimizable = false;
                        }
                    } else if (widget.x != 0) {
                        optimizable = false;
                    } else if (widget.C != 0 || widget.D != 0) {
                        optimizable = false;
                    }
                    if (widget.d0 != 0.0F) {
                        optimizable = false;
                        hasRatio = true;
                    }
                }
            }
            if (previous != widget) {
                previous.F0[this.orientation] = widget;
            }
            // The next widget is part of the chain only when both anchors point at each other
            vv3 target = widget.W[offset + 1].f;
            if (target != null) {
                hw3 owner = target.d;
                vv3 ownerTarget = owner.W[offset].f;
                // Example: if A's second anchor targets B but B's first anchor targets another
                // widget, the walk ends at A.
                if (ownerTarget != null && ownerTarget.d == widget) {
                    next = owner;
                }
            }
            // With no mutual link the walk stops, leaving widget as the chain's last member.
            if (next == null) {
                next = widget;
                done = true;
            }
            previous = widget;
            widget = next;
        }
        if (this.firstVisible != null) {
            totalSize -= this.firstVisible.W[offset].f();
        }
        if (this.lastVisible != null) {
            totalSize -= this.lastVisible.W[offset + 1].f();
        }
        last = widget;
        if (this.orientation == 0 && rtl) {
            head = widget;
        } else {
            head = this.first;
        }
        if (!hasDefinedWeights || !hasUndefinedWeights) {
            complex = false;
        }
        hasComplexWeights = complex;
    }
}
