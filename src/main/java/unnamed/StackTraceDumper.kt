/*
 * Prints the stack trace of each received throwable to standard error.
 */
package unnamed

object StackTraceDumper : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        p1.printTrace()
    }

    fun Throwable.printTrace() {
        this.printStackTrace()
    }
}
