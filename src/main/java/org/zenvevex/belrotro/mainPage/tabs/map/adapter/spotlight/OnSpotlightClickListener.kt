/*
 * Declares the callbacks for the spotlight list: tapping an item, bookmarking it, or asking for
 * more of a category.
 */
package org.zenvevex.belrotro.mainPage.tabs.map.adapter.spotlight

import spotlightmodel.SpotlightModel

interface OnSpotlightClickListener {
    fun onSpotlightClick(item: SpotlightModel.Item)
    fun onCategoryHeaderShowMoreClick(category: SpotlightModel.Category)
    fun onSpotlightListShowMoreClick(category: SpotlightModel.Category)
    fun onBookmarkClick(favorite: SpotlightModel.Item)
}
