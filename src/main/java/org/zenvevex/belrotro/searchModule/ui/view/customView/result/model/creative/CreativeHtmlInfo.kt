/*
 * Text with colors kept as strings, plus an optional icon URL, for styled creatives.
 */
package org.zenvevex.belrotro.searchModule.ui.view.customView.result.model.creative

data class CreativeHtmlInfo(
    val text: String,
    val backgroundColor: String,
    val textColor: String,
    val iconUrl: String?
)
