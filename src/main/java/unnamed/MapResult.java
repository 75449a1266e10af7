/*
 * A result with two cases. Success holds a map center, a zoom level and a bottom-sheet state, and
 * any of these may be null. Failed holds a throwable. Each case compares and hashes its fields by
 * value, and toString lists them.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import com.rallevia.core.MapPos;

public abstract class MapResult {
    public MapResult() {
    }

    /**
     * Subclasses pass null here. The marker is ignored, and the call forwards to the no-argument
     * constructor.
     */
    public MapResult(DefaultConstructorMarker marker) {
        this();
    }

    public static final class Success extends MapResult {
        public final MapPos center;
        /**
         * Boxed so that the zoom can be absent.
         */
        public final Float zoom;
        public final MapBottomSheetState mapBottomSheetState;

        public Success(MapPos mapPoint, Float f, MapBottomSheetState state) {
            super(null);
            this.center = mapPoint;
            this.zoom = f;
            this.mapBottomSheetState = state;
        }

        public final MapPos getCenter() {
            return this.center;
        }

        public final MapBottomSheetState getMapBottomSheetState() {
            return this.mapBottomSheetState;
        }

        public final Float getZoom() {
            return this.zoom;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Success)) {
                return false;
            }
            Success success = (Success) obj;
            // Intrinsics.areEqual accepts null, so two nulls count as equal.
            if (!Intrinsics.areEqual(this.center, success.center)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.zoom, success.zoom)) {
                return false;
            }
            // The sheet state is compared by reference, not with equals.
            return this.mapBottomSheetState == success.mapBottomSheetState;
        }

        public int hashCode() {
            MapPos mapPoint = this.center;
            int i = 0;
            // A null field contributes 0 in the 31-multiplier combination. If all three fields are
            // null, the result is (0*31+0)*31+0 = 0.
            int intValue = ((mapPoint == null ? 0 : mapPoint.hashCode()) * 31) + (this.zoom == null ? 0 : this.zoom.hashCode());
            MapBottomSheetState state = this.mapBottomSheetState;
            if (state != null) {
                i = state.hashCode();
            }
            return (intValue * 31) + i;
        }

        public String toString() {
            return "Success(center=" + this.center + ", zoom=" + this.zoom + ", mapBottomSheetState=" + this.mapBottomSheetState + ')';
        }
    }

    public static final class Failed extends MapResult {
        public final Throwable error;

        public Failed(Throwable th) {
            super(null);
            this.error = th;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Failed)) {
                return false;
            }
            // Null-safe, so two Failed instances that both hold a null error are equal.
            return Intrinsics.areEqual(this.error, ((Failed) obj).error);
        }

        public int hashCode() {
            return this.error.hashCode();
        }

        public String toString() {
            return "Failed(error=" + this.error + ')';
        }
    }
}
