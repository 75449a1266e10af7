/*
 * Base for work whose subclasses put the action in execute().
 */
package unnamed;

public abstract class Task2 {
    public abstract void execute();
}
