/*
 * Serializes a subscriber's onNext with a terminal onError or onComplete that may arrive
 * concurrently, using a wip counter and an errors holder that all three methods share. A call that
 * finds wip at 0 owns emission. A terminal signal that finds wip above 0 is left for the running
 * drainNext to deliver when it decrements. Example: drainNext moves wip to 1, drainTerminal raises
 * it to 2 and returns, then drainNext lowers it to 1 and, seeing non-zero, emits the terminal
 * itself.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public final class EmitterSerializer {
        public static void drainTerminal(bzk<?> subscriber, AtomicInteger wip, nt0 errors) {
                if (wip.getAndIncrement() == 0) {
                        Throwable terminate = errors.b();
                        if (terminate != null) {
                                subscriber.onError(terminate);
                        } else {
                                subscriber.onComplete();
                        }
                }
        }

        public static void handleError(bzk<?> subscriber, Throwable error, AtomicInteger wip,
                                       nt0 errors) {
                // When errors.a refuses the error, it goes to ErrorPlugins.p instead of the
                // subscriber.
                if (errors.a(error)) {
                        if (wip.getAndIncrement() == 0) {
                                subscriber.onError(errors.b());
                        }
                } else {
                        ErrorPlugins.p(error);
                }
        }

        public static <T> void drainNext(bzk<? super T> subscriber, T t, AtomicInteger wip,
                                         nt0 errors) {
                // A value that arrives while wip is non-zero, whether an onNext is running or a
                // terminal was seen, is not delivered.
                if (wip.get() == 0 && wip.compareAndSet(0, 1)) {
                        subscriber.onNext(t);
                        if (wip.decrementAndGet() != 0) {
                                Throwable terminate = errors.b();
                                if (terminate != null) {
                                        subscriber.onError(terminate);
                                } else {
                                        subscriber.onComplete();
                                }
                        }
                }
        }
}
