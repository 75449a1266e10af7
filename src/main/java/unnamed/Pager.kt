/*
 * Builds a PagingMediator from the config, initial key, optional remote mediator and source
 * factory, and exposes its data flow as b.
 */
package unnamed

import kotlinx.coroutines.flow.Flow

class Pager<Key : Any, Value : Any>(
    config: qre,
    initialKey: Key?,
    remoteMediator: r2h<Key, Value>?,
    pagingSourceFactory: () -> PageSource<Key, Value>
) {
    constructor(
        config: qre,
        initialKey: Key? = null,
        pagingSourceFactory: () -> PageSource<Key, Value>
    ) : this(config, initialKey, null, pagingSourceFactory)

    private val pageFetcher = PagingMediator(
        if (pagingSourceFactory is SuspendingSourceFactory<Key, Value>) {
            pagingSourceFactory::create
        } else {
            { pagingSourceFactory() }
        },
        initialKey, config, remoteMediator)

    val b: Flow<rre<Value>> = pageFetcher.dataFlow()
}
