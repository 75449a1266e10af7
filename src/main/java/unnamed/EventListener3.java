/*
 * Callback contract for start, stop and reset events.
 */
package unnamed;

public interface EventListener3 {
	void onStart(StartEvent startEvent2);

	void onStop(StopEvent stopEvent2);

	void onReset();
}
