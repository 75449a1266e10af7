/*
 * UI events for the places screen. The one shown variant, ShowToast, carries a string resource id
 * and has value equality on that id. The marker constructor only chains to the no-argument one.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class PlacesUiEvent {

    public PlacesUiEvent(DefaultConstructorMarker marker) {
        this();
    }

    public PlacesUiEvent() {}

    public static final class ShowToast extends PlacesUiEvent {
        public final int stringRes;

        public ShowToast(int stringRes) {
            // Passing null selects the marker constructor, which just runs the no-argument
            // constructor.
            super(null);
            this.stringRes = stringRes;
        }

        public final int getStringRes() { return stringRes; }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof PlacesUiEvent.ShowToast)) {
                return false;
            }
            PlacesUiEvent.ShowToast other = (PlacesUiEvent.ShowToast) o;
            return stringRes == other.stringRes;
        }

        @Override
        public int hashCode() {
            // The hash is the resource id itself, matching equals, which compares only that id.
            return stringRes;
        }

        @Override
        public String toString() {
            return "ShowToast(stringRes=" + stringRes + ")";
        }
    }
}
