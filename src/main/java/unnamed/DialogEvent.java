/*
 * Event interface for a dialog with one nested case, Dismiss: a value type that carries a dismiss
 * reason and bases its equality, hash and text on that reason alone.
 */
package unnamed;

public interface DialogEvent {
    public static final class Dismiss
            implements DialogEvent {
        public final SpoofAlertDismissReason dismissType;

        public Dismiss(SpoofAlertDismissReason spoofAlertDismissReason) {
            this.dismissType = spoofAlertDismissReason;
        }

        public final SpoofAlertDismissReason getDismissType() {
            return this.dismissType;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof Dismiss)) {
                return false;
            }
            Dismiss other = (Dismiss)object;
            // The reasons are compared by reference with ==, not through equals().
            return this.dismissType == other.dismissType;
        }

        @Override
        public int hashCode() {
            // A Dismiss built with a null reason throws NullPointerException here.
            return this.dismissType.hashCode();
        }

        @Override
        public String toString() {
            return "Dismiss(dismissType=" + this.dismissType + ")";
        }
    }

}
