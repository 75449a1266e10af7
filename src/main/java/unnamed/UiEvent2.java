package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class UiEvent2 {

    /**
     * The marker is ignored; this only delegates to the no-argument constructor.
     */
    public UiEvent2(DefaultConstructorMarker marker) {
        this();
    }

    public UiEvent2() {}

    public static final class ShowToast extends UiEvent2 {
        public final int stringRes;

        public ShowToast(int stringRes) {
            super(null);
            this.stringRes = stringRes;
        }

        public final int getStringRes() { return stringRes; }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof UiEvent2.ShowToast)) {
                return false;
            }
            UiEvent2.ShowToast other = (UiEvent2.ShowToast) o;
            // Equality rests only on stringRes, so two toasts with the same resource are
            // interchangeable.
            return stringRes == other.stringRes;
        }

        @Override
        public int hashCode() {
            // The resource value itself serves as the hash, consistent with equals.
            return stringRes;
        }

        @Override
        public String toString() {
            return "ShowToast(stringRes=" + stringRes + ")";
        }
    }
}
