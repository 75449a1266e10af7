/*
 * Two setup helpers: one polls a condition once a second while the host is at least STARTED and
 * then runs an action. The other reports whether fine location permission is granted to the car
 * context.
 */
package unnamed

import android.content.pm.PackageManager
import androidx.car.app.CarContext
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStateAtLeast
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Calls [action] when [activity]'s lifecycle is at least in STARTED state and [condition] returns
 * true
 */
fun continueWhen(
  activity: TemplateHost,
  condition: () -> Boolean,
  action: () -> Unit
) {
  activity.lifecycleScope.launch {
    activity.lifecycle.whenStateAtLeast(Lifecycle.State.STARTED) {
      // whenStateAtLeast pauses this loop while the host is below STARTED and cancels it on
      // destroy, so if the condition never becomes true, action never runs.
      while (condition().not()) {
        delay(1000)
      }
      action()
    }
  }
}

fun hasFineLocationPermission(carContext: CarContext) = ContextCompat.checkSelfPermission(
  carContext,
  android.Manifest.permission.ACCESS_FINE_LOCATION
) == PackageManager.PERMISSION_GRANTED
