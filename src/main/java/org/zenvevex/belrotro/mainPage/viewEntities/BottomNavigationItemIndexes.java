/*
 * Empty annotation type; it declares no members, retention policy or targets.
 */
package org.zenvevex.belrotro.mainPage.viewEntities;

public @interface BottomNavigationItemIndexes {
}
