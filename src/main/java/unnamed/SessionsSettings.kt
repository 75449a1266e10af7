package unnamed

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Session settings read from two providers. A valid value from [a] takes precedence over one
 * from [b]; a default is used when neither provides a valid value.
 */
internal class SessionsSettings(
  private val a: fnj,
  private val b: fnj,
) {
  /**
   * The sampling rate, between 0.0 and 1.0. Defaults to 1.0.
   */
  fun a(): Double {
    val localSamplingRate = a.d()
    // An out-of-range local value, such as 1.5, falls through to b's value rather than straight to
    // the default.
    if (localSamplingRate != null && d(localSamplingRate.toDouble()))
      return localSamplingRate.toDouble()
    val remoteSamplingRate = b.d()
    if (remoteSamplingRate != null && d(remoteSamplingRate.toDouble()))
      return remoteSamplingRate.toDouble()
    return 1.0
  }

  /**
   * The timeout duration. Defaults to 30 minutes.
   */
  fun b(): Duration {
    val localTimeout = a.b()
    // A timeout counts only when both T() and N() hold on it, otherwise b's value is tried.
    if (localTimeout != null && e(localTimeout)) return localTimeout
    val remoteTimeout = b.b()
    if (remoteTimeout != null && e(remoteTimeout)) return remoteTimeout
    return 30.toDuration(DurationUnit.MINUTES)
  }

  /**
   * Whether sessions are enabled. Defaults to true.
   */
  fun c(): Boolean =
    a.a()
      ?: b.a() ?: true

  /**
   * Closed range, so exactly 0.0 and 1.0 are both accepted.
   */
  private fun d(value: Double): Boolean = value in 0.0..1.0

  private fun e(timeout: Duration): Boolean =
    timeout.T() && timeout.N()

  /**
   * Updates the settings of both providers, [a] first.
   */
  public suspend fun updateSettings() {
    // Runs in order, so if a's update throws, b is not updated.
    a.c()
    b.c()
  }

  companion object {
    fun a(): SessionsSettings =
      ni7.a(lh7.a).j(com.google.firebase.sessions.b::class.java).b()
  }
}
