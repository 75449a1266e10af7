/*
 * Keeps an animation duration scale factor, initially 1.0. The first z() call stores the current
 * value from jgn.a(context), then, once scope is set, starts a coroutine that stores each later
 * emitted value. getScaleFactor() returns whatever was stored last.
 */
package unnamed

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class MotionDurationScaleImpl(val context: Context) : msc {

    private val scaleFactor: vxc = tzf.a(1.0f)
    private var scaleFactorJob: Job? = null
    var scope: CoroutineScope? = null

    fun getScaleFactor(): Float = scaleFactor.a()

    fun updateScaleFactor(newScale: Float) {
        scaleFactor.m(newScale)
    }

    fun startObservingSystemScaleFactor(): Job? =
        with(jgn.a(context)) {
            updateScaleFactor(value)
            val scope = scope
            // The current value has already been stored, but null is returned so z() keeps
            // scaleFactorJob unset and tries to start observing again on its next call.
            if (scope == null) {
                g5j.a("MotionDurationScale scale factor requested before recomposer loop start")
                return null
            }
            scope.launch {
                collect { updateScaleFactor(it) }
            }
        }

    override fun z(): Float {
        if (scaleFactorJob == null) {
            scaleFactorJob = startObservingSystemScaleFactor()
        }
        return getScaleFactor()
    }
}
