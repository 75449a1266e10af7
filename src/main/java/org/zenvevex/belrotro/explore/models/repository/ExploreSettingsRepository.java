/*
 * Declares reads and updates of the move-map hint settings, plus counters for Explore openings and
 * hint displays that decide when the hint may appear.
 */
package org.zenvevex.belrotro.explore.models.repository;

public interface ExploreSettingsRepository {
    boolean canShowMoveMapHint();

    long getMoveMapHintInitialDelay();

    String getMoveMapHintText();

    void changeMoveMapHintEnable(boolean hintEnable);

    void changeMoveMapHintInitialDelay(long moveMapHintInitialDelay);

    void changeMoveMapCountInterval(int moveMapCountInterval);

    void changeMoveMapHintText(String hintText);

    void changeMoveMapMaximumCount(int maximumCountInterval);

    void increaseExploreOpenCounter();

    void increaseNewMoveMapHintShownCounter();

}
