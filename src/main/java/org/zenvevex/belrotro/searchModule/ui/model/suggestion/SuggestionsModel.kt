/*
 * Holds one suggestion batch; the id defaults to "-1" and the time to construction.
 */
package org.zenvevex.belrotro.searchModule.ui.model.suggestion

data class SuggestionsModel(
    var suggestionId: String = "-1",
    var items: List<SuggestionModel> = emptyList(),
    var responseReceivedTime:Long = System.currentTimeMillis()
)
