package org.zenvevex.webview.ui

import android.net.Uri
import android.webkit.GeolocationPermissions
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView

/**
 * The web view's chrome client: a page's file chooser opens the camera (capture asked) or a picker, and
 * its location prompt asks for the app's location permission first. The answer comes back through
 * [deliverResult] and [setPermissionGranted].
 */
class WebChromeClientDelegate(
    private val onOpenCameraRequested: (Boolean) -> Unit,
    private val onPickerRequired: (Array<out String>?, Boolean) -> Unit,
    private val hasLocationPermission: () -> Boolean,
    private val onLocationPermissionRequired: () -> Unit,
) : WebChromeClient() {

    private var fileCallback: ValueCallback<Array<Uri>>? = null
    private var locationRequest: Pair<String, GeolocationPermissions.Callback>? = null

    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?,
    ): Boolean {
        // A chooser still waiting is answered with nothing before the new one takes its place.
        fileCallback?.onReceiveValue(null)
        fileCallback = filePathCallback
        val accept = fileChooserParams?.acceptTypes
        if (fileChooserParams?.isCaptureEnabled == true) {
            onOpenCameraRequested(MimeTypeResolver.INSTANCE.isVideoOnly(accept))
        } else {
            onPickerRequired(accept, fileChooserParams?.mode == FileChooserParams.MODE_OPEN_MULTIPLE)
        }
        return true
    }

    override fun onGeolocationPermissionsShowPrompt(origin: String, callback: GeolocationPermissions.Callback) {
        if (hasLocationPermission()) {
            callback.invoke(origin, true, false)
        } else {
            locationRequest = origin to callback
            onLocationPermissionRequired()
        }
    }

    fun deliverResult(uris: Array<Uri>?) {
        fileCallback?.onReceiveValue(uris)
        fileCallback = null
    }

    fun setPermissionGranted(granted: Boolean) {
        locationRequest?.let { (origin, callback) -> callback.invoke(origin, granted, false) }
        locationRequest = null
    }
}
