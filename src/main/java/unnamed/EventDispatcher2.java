/*
 * Passes a source's event and one argument to a two-argument Kotlin function; begin and end do
 * nothing.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class EventDispatcher2 {

	public static void begin(EventSource source) {
	}

	public static void dispatch(EventSource source, Function2 function, Object object) {
		function.invoke(source.getEvent(), object);
	}

	public static void end(EventSource source) {
	}
}
