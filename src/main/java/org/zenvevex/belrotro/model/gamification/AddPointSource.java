/*
 * Names what triggered a point addition: a menu action or a long press.
 */
package org.zenvevex.belrotro.model.gamification;

public enum AddPointSource {
    MENU,
    LONG_PRESS
}
