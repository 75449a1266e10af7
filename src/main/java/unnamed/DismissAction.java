package unnamed;

import androidx.fragment.app.DialogFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.Unit;

/**
 * Bound reference to dismiss on one dialog fragment (the exit-comment dialog or the action-blocked
 * sheet); no result is posted.
 */
public final class DismissAction extends FunctionReferenceImpl implements Function0 {
    public DismissAction(Object fragment) {
        super(0, fragment, fragment.getClass(), "dismiss", "dismiss()V", 0);
    }

    @Override
    public Object invoke() {
        invokeDismiss();
        return Unit.INSTANCE;
    }

    public final void invokeDismiss() {
        ((DialogFragment) this.receiver).dismiss();
    }
}
