/*
 * True when either negated hint.d() or hint.c() exceeds the snapshot's f value.
 */
package unnamed

class JumpHintCheck(private val snapshot: PageFetcherSnapshot) {
    suspend operator fun invoke(
        hint: d4n
    ): Boolean {
        return -1 * hint.d() > PageFetcherSnapshot.f(snapshot).f ||
        -1 * hint.c() > PageFetcherSnapshot.f(snapshot).f
    }
}
