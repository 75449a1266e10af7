/*
 * Puts SDK level checks for M, O, P and S behind an interface. The ChecksSdkIntAtLeast annotations
 * let lint treat a true result as proof of that API level.
 */
package org.zenvevex.core.common.util

import android.os.Build
import androidx.annotation.ChecksSdkIntAtLeast

interface BuildVersionProvider {
    @ChecksSdkIntAtLeast(api = Build.VERSION_CODES.M)
    fun isSdkIntAtLeastM(): Boolean
    @ChecksSdkIntAtLeast(api = Build.VERSION_CODES.S)
    fun isSdkIntAtLeastS(): Boolean
    @ChecksSdkIntAtLeast(api = Build.VERSION_CODES.O)
    fun isSdkIntAtLeastO(): Boolean
    @ChecksSdkIntAtLeast(api = Build.VERSION_CODES.P)
    fun isSdkIntAtLeastP(): Boolean
}
