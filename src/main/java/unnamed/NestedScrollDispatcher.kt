package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * Forwards scroll and fling amounts to the parent connection of the attached node [a].
 */
class NestedScrollDispatcher {
    internal var a: rjd? = null
    internal var b: rjd? = null
    internal var d: CoroutineScope? = null
    /**
     * By default the scope provider returns d, so f throws until d is set or c is replaced.
     */
    internal var c: () -> CoroutineScope? = { d }

    /** Parent connection of [a], or null when nothing is attached. */
    internal fun h(): mjd? =
        a?.E2()

    /**
     * With no parent connection this returns t1e.b.c() instead of consulting any connection.
     */
    fun e(available: t1e, source: Int): t1e =
        h()?.run {
            v1(available, source)
        } ?: t1e.b.c()

    fun c(
        consumed: t1e,
        available: t1e,
        source: Int
    ): t1e {
        return h()?.G0(consumed, available, source)
            ?: t1e.b.c()
    }

    suspend fun dispatchPreFling(available: yxm): yxm =
        h()?.w0(available) ?: yxm.b.a()

    /**
     * Uses [b] when no parent connection is reachable through [a].
     */
    suspend fun dispatchPostFling(
        consumed: yxm,
        available: yxm
    ): yxm =
        if (h() == null) {
            // Without a parent connection, b gets the post-fling call, and t1e/yxm fallbacks apply
            // only when b is also null.
            b?.b1(consumed, available) ?: yxm.b.a()
        } else {
            h()?.b1(consumed, available) ?: yxm.b.a()
        }

    /**
     * The coroutine scope provided by [c].
     *
     * @throws [IllegalStateException] if [c] provides no scope.
     */
    val f: CoroutineScope
        get() = c.invoke() ?: throw IllegalStateException(
            "in order to access nested coroutine scope you need to attach " +
                "dispatcher to the `Modifier.nestedScroll` first."
        )
}
