/*
 * A strict-mode violation that records an attempt to set a target fragment. It keeps the target
 * and the request code as fields and names the target, the request code and the fragment, in that
 * order, in the message.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.strictmode.TargetFragmentUsageViolation;

public final class InvalidTargetFragmentException extends TargetFragmentUsageViolation {
    public final Fragment targetFragment;
    public final int requestCode;

    public InvalidTargetFragmentException(Fragment fragment, Fragment targetFragment, int requestCode) {
        super(fragment, "Attempting to set target fragment " + targetFragment + " with request code " + requestCode + " for fragment " + fragment);
        this.targetFragment = targetFragment;
        this.requestCode = requestCode;
    }
}
