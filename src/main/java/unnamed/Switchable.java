/*
 * Contract for something that can be toggled and asked whether it is active.
 */
package unnamed;

public interface Switchable {
	public void toggle();

    public boolean isActive();
}
