/*
 * Calls consumer.accept with value and stops any Throwable from escaping by passing it, with tag
 * and a fixed message, to hbb.e().d.
 */
package unnamed;

public final class ConsumerUtils {

        public static final void acceptSafely(ValueConsumer<bmn> consumer, bmn value, String tag){
                try {
                        consumer.accept(value);
                } catch (Throwable th) {
                        hbb.e().d(tag, "Exception handler threw an exception", th);
                }
        }
}
