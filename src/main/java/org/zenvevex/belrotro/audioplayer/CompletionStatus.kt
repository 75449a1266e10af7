package org.zenvevex.belrotro.audioplayer

/**
 * How a [Player] finished: it played to the end, it failed, or [Player.stop] cut it short.
 */
enum class CompletionStatus {
    SUCCESS,
    FAILED,
    CANCELLED
}
