/*
 * Declares a contract that publishes hint arrows through an observable, driven by route updates
 * and step-index progress, and can be cleared.
 */
package org.zenvevex.belrotro.navigator.domain.model

import navigation.NavigationRouteUpdate
import org.zenvevex.belrotro.core.common.Observable
import hint.HintArrow

interface HintArrowModel {
    val hintArrowObservable: Observable<HintArrow>

    fun onNavigationRouteUpdated(navigatorRoute: NavigationRouteUpdate)

    fun onNavigationProgressChanged(stepIndex: Int)

    fun clear()
}
