/*
 * Declares an empty interface with no members for types to implement.
 */
package org.zenvevex.belrotro.bookmark.views.entities

interface BookmarkItem
