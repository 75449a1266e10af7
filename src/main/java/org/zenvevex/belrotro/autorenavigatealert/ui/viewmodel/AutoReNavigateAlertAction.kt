/*
 * Lists the actions the alert's state manager accepts; UnitAction is the only case, so a `when`
 * over this type needs one branch.
 */
package org.zenvevex.belrotro.autorenavigatealert.ui.viewmodel

sealed interface AutoReNavigateAlertAction {
    object UnitAction : AutoReNavigateAlertAction
}
