package unnamed;

/**
 * Lifecycle signals. OnResume and OnPause carry no data and are used through their single
 * INSTANCE.
 */
public interface LifecycleEvent {

    public final class OnResume implements LifecycleEvent {
        public static final OnResume INSTANCE = new OnResume();
    }

    public final class OnPause implements LifecycleEvent {
        public static final OnPause INSTANCE = new OnPause();
    }

    /**
     * OnDestroy carries the orientation at destroy time, so two events compare by value, not
     * identity.
     */
    final class OnDestroy implements LifecycleEvent {
        public final boolean isLandscape;

        /**
         * Constructs an OnDestroy event.
         *
         * @param isLandscape True if the orientation is landscape, false otherwise.
         */
        public OnDestroy(boolean isLandscape) {
            this.isLandscape = isLandscape;
        }

        /**
         * Returns true if the orientation is landscape, false otherwise.
         *
         * @return True if the orientation is landscape, false otherwise.
         */
        public final boolean isLandscape() {
            return this.isLandscape;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof OnDestroy)) {
                return false;
            } else {
                OnDestroy that = (OnDestroy) other;
                // Equal exactly when orientation matches; hashCode uses the same single field.
                return this.isLandscape == that.isLandscape;
            }
        }

        @Override
        public int hashCode() {
            return Boolean.hashCode(this.isLandscape);
        }

        @Override
        public String toString() {
            return "OnDestroy(isLandScape=" + this.isLandscape + ")";
        }
    }
}
