/*
 * Supplies the current time from the system clock by default, which implementers may override.
 */
package org.zenvevex.core.common.util

import java.util.Calendar

interface SystemTime {
    fun currentTimeMillis(): Long=
        System.currentTimeMillis()
    fun currentTimeCalendar(): Calendar = Calendar.getInstance()
}
