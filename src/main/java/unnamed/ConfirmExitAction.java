/*
 * Kotlin function reference bound to an exit dialog fragment; invoking it runs that fragment's
 * confirmExit through the static bridge and returns Unit.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class ConfirmExitAction extends FunctionReferenceImpl implements Function0 {
    public ConfirmExitAction(Object fragment) {
        // The receiver must be an ExitAddCommentDialogFragment, since invokeConfirm casts it.
        super(0, fragment, ExitAddCommentDialogFragment.class, "confirmExit", "confirmExit()V", 0);
    }

    @Override
    public Object invoke() {
        invokeConfirm();
        return Unit.INSTANCE;
    }

    public final void invokeConfirm() {
        ExitAddCommentDialogFragment.onCreateView$confirmExit((ExitAddCommentDialogFragment) this.receiver);
    }
}
