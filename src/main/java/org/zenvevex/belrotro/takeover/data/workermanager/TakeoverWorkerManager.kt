/*
 * Contract that accepts a takeover usage request for sending and returns nothing to the caller.
 */
package org.zenvevex.belrotro.takeover.data.workermanager

import usage.TakeoverUsageRequest

interface TakeoverWorkerManager {
    fun sendTakeoverUsage(takeoverUsageRequest: TakeoverUsageRequest)
}
