package org.zenvevex.belrotro.explore.models.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import org.zenvevex.belrotro.explore.models.datasource.PreferencesHelper;

/** When explore shows its move-map hint, from the settings the title response stores. */
@RunWith(RobolectricTestRunner.class)
public class ExploreSettingsRepositoryImplTest {

    @Test
    public void hintFollowsServerSettingsOpenCounterAndShownLimit() {
        ExploreSettingsRepositoryImpl settings =
                new ExploreSettingsRepositoryImpl(PreferencesHelper.getInstance(RuntimeEnvironment.getApplication()));
        settings.changeMoveMapHintEnable(false);
        assertFalse(settings.canShowMoveMapHint());

        settings.changeMoveMapHintEnable(true);
        settings.changeMoveMapHintText("Move the map");
        settings.changeMoveMapHintInitialDelay(2);
        settings.changeMoveMapCountInterval(2);
        settings.changeMoveMapMaximumCount(1);
        assertEquals("Move the map", settings.getMoveMapHintText());
        assertEquals(2000L, settings.getMoveMapHintInitialDelay());

        // Opens 0 and 2 qualify with an interval of 2; open 1 does not.
        assertTrue(settings.canShowMoveMapHint());
        settings.increaseExploreOpenCounter();
        assertFalse(settings.canShowMoveMapHint());
        settings.increaseExploreOpenCounter();
        assertTrue(settings.canShowMoveMapHint());

        // Shown twice with a maximum of 1: the hint is used up.
        settings.increaseNewMoveMapHintShownCounter();
        assertTrue(settings.canShowMoveMapHint());
        settings.increaseNewMoveMapHintShownCounter();
        assertFalse(settings.canShowMoveMapHint());
    }
}
