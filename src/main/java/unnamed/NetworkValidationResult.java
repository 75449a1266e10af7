/*
 * Value pairing a validity flag with a description, with equals, hashCode and toString built over
 * both fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class NetworkValidationResult {
    public final boolean valid;
    public final String description;

    public NetworkValidationResult(boolean valid, String description) {
        this.valid = valid;
        this.description = description;
    }

    public final boolean isValid() {
        return this.valid;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NetworkValidationResult)) {
            return false;
        }
        NetworkValidationResult networkValidationResult = (NetworkValidationResult) other;
        return this.valid == networkValidationResult.valid && Intrinsics.areEqual(this.description, networkValidationResult.description);
    }

    @Override
    public int hashCode() {
        // Example: valid true gives 1231*31 = 38161 plus the description's hash.
        return (Boolean.hashCode(this.valid) * 31) + this.description.hashCode();
    }

    @Override
    public String toString() {
        return "NetworkValidationResult(isValid=" + this.valid + ", description=" + this.description + ")";
    }
}
