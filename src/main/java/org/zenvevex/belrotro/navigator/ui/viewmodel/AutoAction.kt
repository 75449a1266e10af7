/*
 * Defines a closed set of actions: stopping navigation with a reason, changing the sound state,
 * and toggling auto drive. Each action is a plain class with hand-written equals, hashCode and
 * toString built from its single property, with the string in data-class style. Two instances
 * holding equal values therefore compare equal and hash alike, and behave as one key in sets and
 * maps.
 */
package org.zenvevex.belrotro.navigator.ui.viewmodel

import org.zenvevex.belrotro.navigator.model.NavigatorStopReason
import settings.SoundState

sealed interface AutoAction {
    /**
     * Equality compares only navigatorStopReason, so stops with equal reasons count as the same
     * action.
     */
    class OnStopNavigation(val navigatorStopReason: NavigatorStopReason) : AutoAction {
        override fun toString(): String = "OnStopNavigation(navigatorStopReason=$navigatorStopReason)"
        override fun hashCode(): Int = navigatorStopReason.hashCode()
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OnStopNavigation) return false
            return navigatorStopReason == other.navigatorStopReason
        }
    }

    class OnSoundSettingClicked(val newSoundState: SoundState) : AutoAction {
        override fun toString(): String = "OnSoundSettingClicked(newSoundState=$newSoundState)"
        override fun hashCode(): Int = newSoundState.hashCode()
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OnSoundSettingClicked) return false
            return newSoundState == other.newSoundState
        }
    }

    class OnAutoDriveStateChanged(val isEnable: Boolean) : AutoAction {
        override fun toString(): String = "OnAutoDriveStateChanged(isEnable=$isEnable)"
        /**
         * Maps true to 1 and false to 0, consistent with equals comparing only isEnable.
         */
        override fun hashCode(): Int = if (isEnable) 1 else 0
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OnAutoDriveStateChanged) return false
            return isEnable == other.isEnable
        }
    }
}
