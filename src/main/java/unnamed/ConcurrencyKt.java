/*
 * Helpers that check a parallelism level is positive and optionally give a task dispatcher a name.
 */
package unnamed;

public final class ConcurrencyKt {
    public static final void requirePositiveParallelism(int $this$requirePositiveParallelism) {
        // Values of 1 and above pass; 0 or a negative value goes to Requirements.fail with that
        // value.
        if ($this$requirePositiveParallelism >= 1) {
            return;
        }
        Requirements.fail("Expected positive parallelism level, but got ", $this$requirePositiveParallelism);
    }

    public static final TaskDispatcher withName(TaskDispatcher $this$withName, String name) {
        // A null name returns the dispatcher itself, without a wrapper.
        return name != null ? new NamedTaskDispatcher($this$withName, name) : $this$withName;
    }
}
