/*
 * Single-method callback for an action-button click; it takes no arguments.
 */
package org.zenvevex.gamification.pushDialogs.interfaces;

public interface LoginRecommendationInterface {
    void onActionButtonClicked();
}
