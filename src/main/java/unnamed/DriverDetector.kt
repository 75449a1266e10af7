package unnamed

import android.content.pm.PackageManager

/**
 * Tells from the installed apps whether the user drives for a ride-hailing or delivery service:
 * one of the driver apps that DeviceUtils.isDriverApp also recognises is installed.
 */
class DriverDetector private constructor(private val packageManager: PackageManager) {

    fun isDriver(): Boolean = DRIVER_PACKAGES.any { isInstalled(it) }

    private fun isInstalled(packageName: String): Boolean = try {
        packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    companion object {
        private val DRIVER_PACKAGES = listOf(
            "cab.snapp.driver", "taxi.tap30.driver", "ir.taxsee.driver", "com.snappbox.bikerapp", "com.alopeyk.courier"
        )

        fun from(packageManager: PackageManager): DriverDetector = DriverDetector(packageManager)
    }
}
