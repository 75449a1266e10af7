/*
 * Declares the callbacks for the two clickable footer entries of the map list.
 */
package org.zenvevex.belrotro.mainPage.tabs.map.adapter.footer

interface FooterItemClickListener {
    fun onAddExperienceClicked()
    fun onThingsYouCanSearchInBelrotroClicked()
}
