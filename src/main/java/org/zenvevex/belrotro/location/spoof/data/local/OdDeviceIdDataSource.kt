/*
 * Exposes an integer device identifier under the name odDeviceId.
 */
package org.zenvevex.belrotro.location.spoof.data.local

interface OdDeviceIdDataSource {
    val odDeviceId: Int
}
