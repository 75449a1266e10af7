/*
 * Closed set of actions passed to TakeoverStateManager.onAction; Confirm, SelectItem and Failure
 * carry values, while every other case is a singleton object.
 */
package org.zenvevex.belrotro.takeover.ui.viewmodel

sealed interface TakeoverAction {
    class Confirm(val confirmed: Boolean) : TakeoverAction
    object Accept : TakeoverAction
    object Cancel : TakeoverAction
    object Back : TakeoverAction
    object Retry : TakeoverAction
    class SelectItem(val id: Int) : TakeoverAction
    object Open : TakeoverAction
    object Close : TakeoverAction
    object Dismiss : TakeoverAction
    class Failure(val id: Int?, val exception: Exception) : TakeoverAction
}
