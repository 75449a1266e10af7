/*
 * Declares flushing, closing, reading a SentryEvent and deriving a Scope from one.
 */
package unnamed;

public interface ValueHolder {
	void flush();

	Scope withEvent(SentryEvent event);

	SentryEvent get();

	void close();
}
