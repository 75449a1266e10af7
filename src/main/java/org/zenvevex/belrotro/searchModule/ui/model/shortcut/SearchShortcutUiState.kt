/*
 * Models the three kinds of search shortcut the UI can show: remote title and icon, a static
 * resource, or the single More entry.
 */
package org.zenvevex.belrotro.searchModule.ui.model.shortcut

sealed class SearchShortcutUiState {
    data class Dynamic(
        val title: String,
        val iconUrl: String
    ) : SearchShortcutUiState()

    data class Static(val shortcutResource: StaticShortcutResource) : SearchShortcutUiState() {
        /**
         * Declared in the body, so titleId and iconId stay out of equals, hashCode and copy.
         */
        val titleId = shortcutResource.titleResId
        val iconId = shortcutResource.iconResId
    }

    data object More : SearchShortcutUiState() {
        override fun toString(): String {
            return "More"
        }
    }
}
