package unnamed;

/**
 * Bound reference to dismiss on one fragment; no result is posted.
 */
public final class DismissAction extends BoundFunctionReference implements Function0 {
    public DismissAction(Object fragment) {
        super(0, fragment, ExitAddCommentDialogFragment.class, "dismiss", "dismiss()V", 0);
    }

    @Override
    public Object invoke() {
        invokeDismiss();
        return Unit.INSTANCE;
    }

    public final void invokeDismiss() {
        ((ExitAddCommentDialogFragment) this.receiver).dismiss();
    }
}
