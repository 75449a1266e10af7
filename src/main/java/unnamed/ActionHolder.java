/*
 * Handles a back press by running a replaceable Function0 callback, passing the construction info
 * up to BackHandler.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionHolder extends BackHandler {

    /**
     * Run by handleBack; setAction replaces it, default returns Unit.INSTANCE.
     */
    public Function0<Unit> action = ActionHolder::defaultAction;

    public ActionHolder(BackHandlerInfo info) {
        super(info);
    }

    public static Unit defaultAction() {
        return Unit.INSTANCE;
    }

    @Override
    public void handleBack() {
        // The field is read once into a local, so the callback that runs is whichever one was set
        // at that read.
        Function0<Unit> actionCurrent = this.action;
        actionCurrent.d();
    }

    public final void setAction(Function0<Unit> action) {
        this.action = action;
    }
}
