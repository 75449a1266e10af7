/*
 * Lists the web view states: idle, failed and started.
 */
package org.zenvevex.belrotro.mainPage.tabs.business.ui.viewModel

sealed interface WebViewState {
    object Idle : WebViewState
    object Failed : WebViewState
    object Started : WebViewState
}
