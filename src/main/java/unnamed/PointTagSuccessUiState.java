/*
 * Immutable UI state holding only a night flag. Two instances are equal when their flags match,
 * and the hash is Boolean.hashCode: 1231 for true, 1237 for false.
 */
package unnamed;

public final class PointTagSuccessUiState {
    public final boolean isNight;

    public PointTagSuccessUiState(boolean isNight) {
        this.isNight = isNight;
    }

    public final boolean isNight() {
        return this.isNight;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return (other instanceof PointTagSuccessUiState) && this.isNight == ((PointTagSuccessUiState) other).isNight;
    }

    public int hashCode() {
        return Boolean.hashCode(this.isNight);
    }

    public String toString() {
        return "PointTagSuccessUiState(isNight=" + this.isNight + ")";
    }
}
