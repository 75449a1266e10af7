/*
 * Models loading, failure and success of getting the business config; success carries the web view
 * URL and headers.
 */
package org.zenvevex.belrotro.mainPage.tabs.business.ui.viewModel

sealed interface GetBusinessConfigState {
    object Loading : GetBusinessConfigState
    object Failure : GetBusinessConfigState
    data class Success(
        val webViewUrl: String,
        val webViewHeaders: Map<String, String>
    ) : GetBusinessConfigState
}
