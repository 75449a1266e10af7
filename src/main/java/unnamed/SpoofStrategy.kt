package unnamed

/**
 * How spoofing is judged until [until] (epoch ms): from a definite server answer ([Verified]), or
 * by the local analysis ([Unknown]).
 */
sealed class SpoofStrategy(open val until: Long) {

    fun isExpired(now: Long): Boolean = now >= until

    data class Verified(override val until: Long) : SpoofStrategy(until)

    data class Unknown(override val until: Long) : SpoofStrategy(until)

    companion object {
        /** Local analysis, already expired so that any server answer replaces it. */
        @JvmStatic
        fun default(): SpoofStrategy = Unknown(0L)
    }
}
