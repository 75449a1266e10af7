package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.flow.Flow;

/**
 * Exposes a flow as an observable source.
 */
public final class ScheduledObservable<T> implements ObservableSource<T> {

	/**
	 * Source flow to be wrapped
	 */
	public final Flow<T> source;

	/**
	 * Context handed to each subscription
	 */
	public final CoroutineContext scheduler;

	public ScheduledObservable(final Flow<? extends T> source, final CoroutineContext scheduler) {
		// The cast views a subtype flow as Flow<T>. The field is only handed on to subscriptions.
		this.source = (Flow<T>)source;
		this.scheduler = scheduler;
	}

	@Override
	public void subscribe(final Subscriber<? super T> subscriber) {
		// Each subscriber gets its own FlowSubscription over the same source and context.
		subscriber.onSubscribe(new FlowSubscription<>(source, subscriber, scheduler));
	}
}
