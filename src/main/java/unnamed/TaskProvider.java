package unnamed;

/**
 * Adds access to a spoof alert state holder to a clearable task source.
 */
public interface TaskProvider extends Clearable, TaskSource {

    ValueHolder<SpoofAlertState> getProvider();
}
