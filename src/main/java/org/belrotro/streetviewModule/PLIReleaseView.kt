/*
 * Single-method contract for objects whose view can be released on request.
 */
package org.belrotro.streetviewModule

interface PLIReleaseView {
    fun releaseView()
}
