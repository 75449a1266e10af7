/*
 * Declares the callbacks for map shortcut taps: opening a saved home or work bookmark, running a
 * search shortcut, or adding new ones.
 */
package org.zenvevex.belrotro.mainPage.tabs.map.adapter.shortcut

import bookmark.BookmarkViewEntity
import searchshortcut.SearchShortcut

interface OnMapShortcutClickListener {
    fun onHomeClick(home: BookmarkViewEntity)
    fun onWorkClick(work: BookmarkViewEntity)
    fun onSearchShortcutClick(selectedShortcut: SearchShortcut.Item)
    fun onAddHomeClick()
    fun onAddWorkClick()
    fun onMoreShortcutClick()
}
