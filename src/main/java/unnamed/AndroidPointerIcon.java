/*
 * Wraps one int type value; equals and hashCode both use only that int, so two icons with type
 * 1000 are equal and both hash to 1000.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class AndroidPointerIcon implements csf {
    public final int type;

    public AndroidPointerIcon(int type) {
        this.type = type;
    }

    public final int getType() {
        return this.type;
    }

    @NonNull
    public final String toString() {
        return "AndroidPointerIcon(type=" + this.type + ")";
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(this.type);
    }

    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof AndroidPointerIcon)) {
            return false;
        } else {
            AndroidPointerIcon icon = (AndroidPointerIcon) o;
            return this.type == icon.type;
        }
    }
}
