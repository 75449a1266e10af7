/*
 * Holds the state of the main explore view: visibility and activity flags, the title and whether
 * it is loading, the selected polygon id and area suggestion, and the move-map hint with its text
 * and initial delay. It is a plain mutable holder with a copy constructor that carries over every
 * field. Strings and the suggestion are null until set, and the booleans and the delay start as
 * false and 0.
 */
package org.zenvevex.belrotro.explore.views.states;

import org.zenvevex.belrotro.explore.views.entities.SuggestionViewEntity;

public class ExploreMainState {
    private String title;
    private String polygonId;
    private SuggestionViewEntity areaSuggestion;
    /**
     * Visibility and activity are tracked separately, and each has its own setter.
     */
    private boolean isVisible;
    private boolean isActive;
    private boolean isMoveMapHintVisible;
    private boolean isTitleLoading;
    private String moveMapHintText;
    /**
     * The delay is a plain long with no unit enforced here; it stays 0 until set.
     */
    private long moveMapHintInitialDelay;

    /**
     * Leaves every field at its Java default: null strings and suggestion, false flags and a delay
     * of 0.
     */
    public ExploreMainState() {
    }

    public SuggestionViewEntity getAreaSuggestion() {
        return areaSuggestion;
    }

    public boolean getIsTitleLoading() {
        return isTitleLoading;
    }

    public long getMoveMapHintInitialDelay() {
        return moveMapHintInitialDelay;
    }

    public String getMoveMapHintText() {
        return moveMapHintText;
    }

    public String getPolygonId() {
        return polygonId;
    }

    public String getTitle() {
        return title;
    }

    public boolean isActive() {
        return isActive;
    }

    /**
     * @return move map hint visibility;
     */
    public boolean isMoveMapHintVisible() {
        return isMoveMapHintVisible;
    }

    public boolean isVisible() {
        return isVisible;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    public void setAreaSuggestion(SuggestionViewEntity areaSuggestion) {
        this.areaSuggestion = areaSuggestion;
    }

    public void setIsTitleLoading(boolean titleLoading) {
        isTitleLoading = titleLoading;
    }

    public void setMoveMapHintInitialDelay(long moveMapHintInitialDelay) {
        this.moveMapHintInitialDelay = moveMapHintInitialDelay;
    }

    public void setMoveMapHintText(String moveMapHintText) {
        this.moveMapHintText = moveMapHintText;
    }

    /**
     * @param moveMapHintVisible sets move map hint visibility;
     */
    public void setMoveMapHintVisible(boolean moveMapHintVisible) {
        isMoveMapHintVisible = moveMapHintVisible;
    }

    public void setPolygonId(String polygonId) {
        this.polygonId = polygonId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVisible(boolean visible) {
        isVisible = visible;
    }

    /**
     * Copies all nine fields; areaSuggestion is shared by reference, so changing it in place shows
     * up in both states.
     */
    public ExploreMainState(ExploreMainState stateToCopy) {
        this.isVisible = stateToCopy.isVisible;
        this.isActive = stateToCopy.isActive;
        this.title = stateToCopy.title;
        this.isTitleLoading = stateToCopy.isTitleLoading;
        this.areaSuggestion = stateToCopy.areaSuggestion;
        this.polygonId = stateToCopy.polygonId;
        this.isMoveMapHintVisible = stateToCopy.isMoveMapHintVisible;
        this.moveMapHintText = stateToCopy.moveMapHintText;
        this.moveMapHintInitialDelay = stateToCopy.moveMapHintInitialDelay;
    }
}
