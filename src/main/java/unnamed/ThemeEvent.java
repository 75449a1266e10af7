/*
 * Events for a theme mode change: a dark-mode change carrying a flag, plus light and system mode
 * changes as single shared instances. DarkModeChanged has value semantics, equal and hashing by
 * its flag alone.
 */
package unnamed;

public interface ThemeEvent {
    public static final class DarkModeChanged
            implements ThemeEvent {
        public final boolean dark;

        public DarkModeChanged(boolean dark) {
            this.dark = dark;
        }

        public final boolean isDark() {
            return this.dark;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof DarkModeChanged)) {
                return false;
            }
            DarkModeChanged darkModeChanged = (DarkModeChanged) object;
            return this.dark == darkModeChanged.dark;
        }

        @Override
        public int hashCode() {
            return Boolean.hashCode(this.dark);
        }

        @Override
        public String toString() {
            // The label reads OnDarkModeChanged rather than the class name.
            return "OnDarkModeChanged(isDark=" + this.dark + ")";
        }
    }

    public static final class LightModeChanged
            implements ThemeEvent {
        /**
         * Has no fields and no equals override, so two instances are equal only if identical;
         * INSTANCE is the shared one, as for SystemModeChanged below.
         */
        public static final LightModeChanged INSTANCE = new LightModeChanged();
    }

    public static final class SystemModeChanged
            implements ThemeEvent {
        public static final SystemModeChanged INSTANCE = new SystemModeChanged();
    }
}
