/*
 * A job that completes exceptionally when handed an exception, and that records at construction
 * whether any ancestor job catches the exceptions of its children. The constructor links the
 * parent before the ancestor walk, because the walk starts from the parent handle.
 */
package unnamed;

public class ExceptionHandlingJob extends JobCore implements CompletableTask {
    // Whether some ancestor job handles the exceptions of its children.
    public final boolean catchesExceptions;

    public ExceptionHandlingJob(JobHandle job) {
        super(true);
        initParentJob(job);
        // Runs after initParentJob so the walk starts from the parent just linked; the result is
        // fixed from then on.
        catchesExceptions = hasCatchingAncestor();
    }

    @Override
    public boolean handleException(Throwable exception) {
        // Returns whatever makeCompleting reports; the exception is wrapped so that completion
        // records it as a failure.
        return makeCompleting(new CompletedExceptionally(exception, false, 2, null));
    }

    public final boolean hasCatchingAncestor() {
        ChildHandle parentHandle = getParentHandle();
        // Only a ChildHandleNode parent link is followed; any other kind of handle means no
        // ancestor is searched and the result is false.
        JobNode parentNode = parentHandle instanceof ChildHandleNode ? (ChildHandleNode) parentHandle : null;
        if (parentNode != null) {
            JobCore job = parentNode.getJob();
            if (job != null) {
                JobCore currentJob = job;
                while (true) {
                    // The walk starts at the parent itself, so a catching parent is enough. It
                    // climbs one link per pass until a catching job is found or a link is missing.
                    if (currentJob.isCatchingExceptions()) return true;

                    ChildHandle handle = currentJob.getParentHandle();
                    JobNode node = handle instanceof ChildHandleNode ? (ChildHandleNode) handle : null;
                    if (node == null) return false;

                    job = node.getJob();
                    // A node without a job also ends the walk and falls through to false.
                    if (job == null) break;

                    currentJob = job;
                }
            }
        }
        return false;
    }

    @Override
    public boolean isCatchingExceptions() {
        return catchesExceptions;
    }

    @Override
    public boolean isCancellable() {
        return true;
    }
}
