/*
 * Contract for requesting and releasing audio focus for a player, with exception players, plus
 * cleanup.
 */
package org.zenvevex.belrotro.audioplayer

interface AudioFocusController {

    fun requestAudioFocus(player: Player, exceptionPlayers: List<Player>? = null)

    fun releaseAudioFocus(player: Player, exceptionPlayers: List<Player>)

    fun clean()
}
