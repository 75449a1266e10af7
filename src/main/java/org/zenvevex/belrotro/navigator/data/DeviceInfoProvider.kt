/*
 * Declares the source the navigation graph uses to get device information.
 */
package org.zenvevex.belrotro.navigator.data

import deviceinfo.DeviceInfo

interface DeviceInfoProvider {
    fun getDeviceInfo(): DeviceInfo
}
