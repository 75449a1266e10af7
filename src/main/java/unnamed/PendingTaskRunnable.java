package unnamed;

/**
 * Runnable that reports a task to the presenter's session manager.
 */
public final class PendingTaskRunnable implements Runnable {
    
    public final SessionInfo2 task;
    public final SessionPresenter presenter;

    public PendingTaskRunnable(SessionPresenter presenter, SessionInfo2 task) {
        this.task = task;
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        // A flush always happens before the created or updated notification. The manager is looked
        // up again for each call.
        SessionPresenter.getSessionManager(presenter).flush();

        // Without a referrer the task counts as created, otherwise as updated
        if (task.installInfo.getReferrer() == null) {
            SessionPresenter.getSessionManager(presenter).onSessionCreated(task);
        } else {
            SessionPresenter.getSessionManager(presenter).onSessionUpdated(task);
        }
    }
}
