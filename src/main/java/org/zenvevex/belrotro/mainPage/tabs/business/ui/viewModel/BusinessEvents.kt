/*
 * Defines the events the business tab view model handles: a no-op, a received URI query and a web
 * view state change.
 */
package org.zenvevex.belrotro.mainPage.tabs.business.ui.viewModel

sealed interface BusinessEvents {

    object EmptyEvent : BusinessEvents

    data class UriReceived(val query: String?) : BusinessEvents {
        override fun toString(): String {
            // Prints the OnUriReceived label rather than the class name.
            return "OnUriReceived(query=$query)"
        }
    }

    data class UpdateWebViewState(val state: WebViewState) : BusinessEvents

}
