/*
 * Wraps a MutableStateFlow so that setting value or calling emit is allowed only on the thread
 * whose name was passed in; reading, collecting, compareAndSet, tryEmit and resetReplayCache go
 * straight to the delegate with no thread check.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

internal class LimitedStateFlow<T>(value: T, private val threadName: String) : MutableStateFlow<T> {
   private val delegate: MutableStateFlow<T> = MutableStateFlow(value)

   override var value: T
      get() = delegate.value
      set(value) {
         // Threads are matched by name only; any other name makes require throw
         // IllegalArgumentException before the delegate changes.
         require(Thread.currentThread().name == threadName) {
            "MapExtendedStateFlow can only be set on the main thread. Expected $threadName but got ${Thread.currentThread().name}"
         }

         delegate.value = value
      }

   override val replayCache: List<T>
      get() = delegate.replayCache

   override val subscriptionCount: StateFlow<Int> = delegate.subscriptionCount

   override suspend fun emit(value: T) {
      require(Thread.currentThread().name == threadName) {
         "MapExtendedStateFlow can only be set on the main thread. Expected $threadName but got ${Thread.currentThread().name}"
      }

      delegate.emit(value)
   }

   override fun compareAndSet(expect: T, update: T): Boolean = delegate.compareAndSet(expect, update)

   override suspend fun collect(collector: FlowCollector<T>): Nothing {
      // Collects the delegate, so collectors see values set through every path.
      delegate.collect(collector)
   }

   override fun resetReplayCache() {
      delegate.resetReplayCache()
   }

   override fun tryEmit(value: T): Boolean = delegate.tryEmit(value)
}
