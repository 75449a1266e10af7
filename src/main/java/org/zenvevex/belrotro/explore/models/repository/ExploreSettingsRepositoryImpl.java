/*
 * Stores the move-map hint settings and counters in a PreferencesDataSource and decides from them
 * whether the hint may appear. Callers bump the open and shown counters through the increase
 * methods, and canShowMoveMapHint then reads those counters back.
 */
package org.zenvevex.belrotro.explore.models.repository;

import org.zenvevex.belrotro.explore.models.datasource.PreferencesDataSource;

public final class ExploreSettingsRepositoryImpl implements ExploreSettingsRepository {

    private final PreferencesDataSource preferencesDatasource;

    public ExploreSettingsRepositoryImpl(PreferencesDataSource preferencesDatasource) {
        this.preferencesDatasource = preferencesDatasource;
    }

    @Override
    public boolean canShowMoveMapHint() {

        if (!preferencesDatasource.isMoveMapHintEnabled()) return false;

        // The hint stops once the shown counter exceeds the maximum. With a maximum of 3, counters
        // 0 through 3 still pass and 4 blocks.
        if (preferencesDatasource.getNewMoveMapHintShownCounter() > preferencesDatasource.getMoveMapMaximumCount()) {
            return false;
        }

        // The hint appears only on every interval-th opening. With an interval of 3, open counts
        // 0, 3 and 6 give true and 4 gives false. An interval of 0 makes the % throw
        // ArithmeticException.
        boolean idDivisor = (preferencesDatasource.getExploreOpenCounter() % preferencesDatasource.getMoveMapCountInterval()) == 0;

        return idDivisor;
    }

    @Override
    public void changeMoveMapCountInterval(int moveMapCountInterval) {
        preferencesDatasource.setMoveMapCountInterval(moveMapCountInterval);
    }

    @Override
    public void changeMoveMapHintEnable(boolean hintEnable) {
        preferencesDatasource.setMoveMapHintEnabled(hintEnable);
    }

    @Override
    public void changeMoveMapHintInitialDelay(long moveMapHintInitialDelay) {
        // The value is multiplied by 1000 before it is stored, so 5 is saved as 5000.
        // getMoveMapHintInitialDelay returns the scaled value.
        preferencesDatasource.setMoveMapHintInitialDelay(moveMapHintInitialDelay * 1000);
    }

    @Override
    public void changeMoveMapHintText(String hintText) {
        preferencesDatasource.setMoveMapHintText(hintText);
    }

    @Override
    public void changeMoveMapMaximumCount(int maximumCountInterval) {
        preferencesDatasource.setMoveMapMaximumCount(maximumCountInterval);
    }

    @Override
    public long getMoveMapHintInitialDelay() {
        return preferencesDatasource.getMoveMapHintInitialDelay();
    }

    @Override
    public String getMoveMapHintText() {
        return preferencesDatasource.getMoveMapHintText();
    }

    @Override
    public void increaseExploreOpenCounter() {
        int newCounter = preferencesDatasource.getExploreOpenCounter() + 1;
        preferencesDatasource.setExploreOpenCounter(newCounter);
    }

    @Override
    public void increaseNewMoveMapHintShownCounter() {
        int newCounter = preferencesDatasource.getNewMoveMapHintShownCounter() + 1;
        preferencesDatasource.setNewMoveMapHintShownCounter(newCounter);
    }
}
