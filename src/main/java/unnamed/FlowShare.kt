/*
 * Turns a cold upstream flow into a read-only hot SharedFlow or StateFlow. prepareFlow first
 * inspects the upstream. A ChannelFlow whose channel operators can be dropped yields its inner
 * flow plus a buffer size, overflow policy and context, while any other flow gets a suspending
 * buffer. shareIn and stateIn then build the mutable flow from that config, start collection
 * through launchSharing according to the SharingStarted policy, and wrap the flow together with
 * the collecting job.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.internal.ChannelFlow
import kotlinx.coroutines.launch

/**
 * Wraps the flow with a null job, since no upstream is being collected.
 */
fun <T> asSharedFlow(flow: MutableSharedFlow<T>): SharedFlow<T> = ReadonlySharedFlow(flow, null)

fun <T> asStateFlow(flow: MutableStateFlow<T>): StateFlow<T> = ReadonlyStateFlow(flow, null)

fun <T> prepareFlow(flow: Flow<T>, capacity: Int): SharingConfig<T> {
    // Extra buffer on top of the replay, filled up to the default channel capacity
    val defaultCapacity = capacity.coerceAtLeast(Channel.CHANNEL_DEFAULT_CAPACITY) - capacity
    return when (flow) {
        is ChannelFlow<T> -> {
            val fused = flow.dropChannelOperators()
            if (fused != null) {
                // An explicitly set capacity other than 0 is reused directly as the extra buffer.
                val bufferSize = if (flow.capacity != Channel.OPTIONAL_CHANNEL &&
                    flow.capacity != Channel.BUFFERED &&
                    flow.capacity != 0
                ) {
                    flow.capacity
                } else {
                    when {
                        // With SUSPEND, a rendezvous stays at 0 and a default buffer gets
                        // defaultCapacity. With a dropping policy, at least one slot is needed for
                        // dropping to happen: buffer(onBufferOverflow = DROP_OLDEST) with replay 0
                        // gives 1, and with replay 2 gives 0, since the replay slots already
                        // serve.
                        flow.onBufferOverflow == BufferOverflow.SUSPEND -> if (flow.capacity == 0) 0 else defaultCapacity
                        else -> if (capacity == 0) 1 else 0
                    }
                }

                SharingConfig(
                    fused,
                    bufferSize,
                    flow.onBufferOverflow,
                    flow.context,
                )
            } else {
                // The operators cannot be dropped, so the ChannelFlow is collected as it is, with
                // the plain default buffer.
                SharingConfig(
                    flow,
                    defaultCapacity,
                    BufferOverflow.SUSPEND,
                    EmptyCoroutineContext,
                )
            }
        }

        else -> SharingConfig(
            flow,
            defaultCapacity,
            BufferOverflow.SUSPEND,
            EmptyCoroutineContext,
        )
    }
}

fun <T> launchSharing(
    scope: CoroutineScope,
    context: CoroutineContext,
    upstream: Flow<T>,
    shared: MutableSharedFlow<T>,
    started: SharingStarted,
    initialValue: T,
): Job {
    return scope.launch(
        context,
        start = when (started) {
            SharingStarted.Eagerly -> CoroutineStart.DEFAULT
            else -> CoroutineStart.UNDISPATCHED
        },
    ) {
        when (started) {
            SharingStarted.Eagerly -> {
                upstream.collect(shared)
            }

            SharingStarted.Lazily -> {
                // Waits for the first subscriber, then collects forever and never stops.
                shared.subscriptionCount.first { it > 0 }
                upstream.collect(shared)
            }

            else -> {
                // distinctUntilChanged drops repeated commands. collectLatest cancels a running
                // upstream collection when a new command arrives, which is how STOP ends it.
                started.command(shared.subscriptionCount)
                    .distinctUntilChanged()
                    .collectLatest { command ->
                        when (command) {
                            SharingCommand.START -> upstream.collect(shared)
                            SharingCommand.STOP -> Unit
                            SharingCommand.STOP_AND_RESET_REPLAY_CACHE -> {
                                // NO_VALUE comes from shareIn, which has no initial value, so the
                                // replay cache is cleared. stateIn passes a real initial value,
                                // and emitting it restores the state.
                                if (initialValue === NO_VALUE) {
                                    shared.resetReplayCache()
                                } else {
                                    shared.tryEmit(initialValue)
                                }
                            }
                        }
                    }
            }
        }
    }
}

fun <T> transformShared(flow: SharedFlow<T>, transform: suspend FlowCollector<T>.() -> Unit): SharedFlow<T> =
    SubscribedSharedFlow(flow, transform)

@Suppress("UNCHECKED_CAST")
fun <T> shareIn(
    flow: Flow<T>,
    scope: CoroutineScope,
    started: SharingStarted,
    replay: Int,
): SharedFlow<T> {
    // The replay count is passed as the capacity, so extra buffer is added only up to the default
    // capacity.
    val config = prepareFlow(flow, replay)
    val shared = MutableSharedFlow<T>(
        replay,
        config.extraBufferCapacity,
        config.onBufferOverflow,
    )
    // NO_VALUE is cast to T only so it can be passed along. launchSharing compares it by identity
    // and never emits it.
    val job = launchSharing(scope, config.context, config.upstream, shared, started, NO_VALUE as T)
    return ReadonlySharedFlow(shared, job)
}


fun <T> stateIn(
    flow: Flow<T>,
    scope: CoroutineScope,
    started: SharingStarted,
    initialValue: T,
): StateFlow<T> {
    // A state flow holds one value. Only the upstream and context of the config are used here.
    val config = prepareFlow(flow, 1)
    val state = MutableStateFlow(initialValue)
    val job = launchSharing(scope, config.context, config.upstream, state, started, initialValue)
    return ReadonlyStateFlow(state, job)
}
