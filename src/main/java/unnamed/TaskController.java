package unnamed;

/**
 * Controls a unit of work.
 */
public interface TaskController {

    /**
     * Starts the task.
     */
    void start();

    /**
     * Stops the task.
     */
    void stop();

    boolean isCompleted();

    boolean isPaused();


    void clear();

    boolean isCleared();

    boolean isEquivalentTo(TaskController other);

    boolean isRunning();
}
