package org.zenvevex.belrotro.explore.models.datasource;

/**
 * Stored settings of explore's move-map hint: whether it is on, its text, delay and limits, and
 * the counters of explore opens and hints shown.
 */
public interface PreferencesDataSource {
    boolean isMoveMapHintEnabled();

    void setMoveMapHintEnabled(boolean enabled);

    String getMoveMapHintText();

    void setMoveMapHintText(String text);

    /**
     * In milliseconds.
     */
    long getMoveMapHintInitialDelay();

    void setMoveMapHintInitialDelay(long delay);

    int getMoveMapCountInterval();

    void setMoveMapCountInterval(int interval);

    int getMoveMapMaximumCount();

    void setMoveMapMaximumCount(int maximumCount);

    int getExploreOpenCounter();

    void setExploreOpenCounter(int counter);

    int getNewMoveMapHintShownCounter();

    void setNewMoveMapHintShownCounter(int counter);
}
