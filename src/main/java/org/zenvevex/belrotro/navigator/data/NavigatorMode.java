package org.zenvevex.belrotro.navigator.data;

/**
 * Mode of the main map screen: plain map ({@link #Normal}) or turn-by-turn navigation
 * ({@link #Navigator}). Sent as the payload of navigator mode events (command 1).
 */
public enum NavigatorMode {
    Normal,
    Navigator
}
