package unnamed;

public final class ActionHolder extends BackHandler {

    /**
     * Run by handleBack; setAction replaces it, default returns glm.a.
     */
    public e28<glm> action = ActionHolder::defaultAction;

    public ActionHolder(BackHandlerInfo info) {
        super(info);
    }

    public static glm defaultAction() {
        return glm.a;
    }

    @Override
    public void handleBack() {
        e28<glm> actionCurrent = this.action;
        actionCurrent.d();
    }

    public final void setAction(e28<glm> action) {
        this.action = action;
    }
}
