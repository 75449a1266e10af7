package org.zenvevex.core.common.util

import androidx.annotation.ChecksSdkIntAtLeast

/**
 * These annotations let lint treat each call as an SDK_INT check.
 */
interface BuildVersionProvider {
    @ChecksSdkIntAtLeast(api = 23)
    fun isSdkIntAtLeastM(): Boolean
    @ChecksSdkIntAtLeast(api = 31)
    fun isSdkIntAtLeastS(): Boolean
    @ChecksSdkIntAtLeast(api = 26)
    fun isSdkIntAtLeastO(): Boolean
    @ChecksSdkIntAtLeast(api = 28)
    fun isSdkIntAtLeastP(): Boolean
}
