/*
 * Models an attachment state as nested subclasses of an abstract base. Attached is an immutable
 * value made of an always-minimize flag and two alignments, one for the minimized and one for the
 * expanded state, and its equals, hashCode and toString all use exactly those three fields. A
 * second Attached constructor takes a bit mask, so callers can leave out any of the three
 * arguments and get defaults.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class AttachState {

    /**
     * Exists only so this constructor can be told apart from the no-arg one. Subclasses reach it
     * with super(null), as Attached does, and it just delegates.
     */
    public AttachState(DefaultConstructorMarker marker) {
        this();
    }

    public AttachState() {
    }

    public static final class Attached extends AttachState {
        public final boolean alwaysMinimize;
        public final Alignment.b minimizedAlignment;
        public final Alignment.b expandedAlignment;

        /**
         * Each set bit in mask swaps in a default for one argument: bit 1 gives alwaysMinimize
         * false, bit 2 gives minimizedAlignment and bit 4 gives expandedAlignment from
         * Alignment.Companion.k(). For example, mask 6 keeps the passed flag and defaults both
         * alignments.
         */
        public Attached(boolean alwaysMinimize, Alignment.b minimizedAlignment, Alignment.b expandedAlignment, int mask, DefaultConstructorMarker marker) {
            this((mask & 1) != 0 ? false : alwaysMinimize, (mask & 2) != 0 ? Alignment.Companion.k() : minimizedAlignment, (mask & 4) != 0 ? Alignment.Companion.k() : expandedAlignment);
        }

        public final boolean isAlwaysMinimize() {
            return this.alwaysMinimize;
        }

        public final Alignment.b getExpandedAlignment() {
            return this.expandedAlignment;
        }

        public final Alignment.b getMinimizedAlignment() {
            return this.minimizedAlignment;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Attached)) {
                return false;
            }
            Attached attached = (Attached) obj;
            if (this.alwaysMinimize != attached.alwaysMinimize) {
                return false;
            }
            if (!Intrinsics.areEqual(this.minimizedAlignment, attached.minimizedAlignment)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.expandedAlignment, attached.expandedAlignment)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Folds the fields in the same order equals compares them, multiplying by 31 between
            // steps. Equal instances therefore hash alike.
            return (((Boolean.hashCode(this.alwaysMinimize) * 31) + this.minimizedAlignment.hashCode()) * 31) + this.expandedAlignment.hashCode();
        }

        @Override
        public String toString() {
            return "Attached(alwaysMinimize=" + this.alwaysMinimize + ", minimizedAlignment=" + this.minimizedAlignment + ", expandedAlignment=" + this.expandedAlignment + ")";
        }

        public Attached(boolean alwaysMinimize, Alignment.b minimizedAlignment, Alignment.b expandedAlignment) {
            super(null);
            this.alwaysMinimize = alwaysMinimize;
            this.minimizedAlignment = minimizedAlignment;
            this.expandedAlignment = expandedAlignment;
        }
    }

    public static final class Detached extends AttachState {

        public final Alignment.b getAlignment() {
            throw null;
        }
    }
}
