/*
 * Declares a parameterless annotation whose companion object holds three compile-time string
 * constants, each value matching its constant's name in lowercase.
 */
package org.zenvevex.belrotro.searchModule.ui.view.fragment

/**
 * Runtime retention lets reflection find this annotation on annotated elements while the program
 * runs.
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class SearchCategorySource {
    companion object {
        const val MAIN_PAGE_SHORTCUTS: String = "main_page_shortcuts"
        const val WHAT_THINGS_YOU_CAN_SEARCH_BUTTON: String =
            "what_things_you_can_search_button"
        const val SEARCH_MORE_SHORTCUTS: String = "search_more_shortcuts"
    }
}
