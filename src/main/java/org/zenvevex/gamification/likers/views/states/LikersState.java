/*
 * Mutable holder for the state of the likers screen, with a plain getter and setter for each
 * field. It keeps the loading wrapper, the list of likers, the flag for more pages, the selected
 * index and an error code.
 */
package org.zenvevex.gamification.likers.views.states;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

import likers.Liker;

import state.StateWrapper;

public class LikersState {

    /**
     * Stays null until setLoadingState is called, so code that reads getLoadingState must handle
     * null.
     */
    public StateWrapper<Boolean> loadingState;
    public List<Liker> likers = new ArrayList<>();
    public boolean hasMore = false;
    /**
     * Starts at -1, which lies outside any list index.
     */
    public int selectedIndex = -1;
    /**
     * Starts as the string "no-error" until setErrorCode replaces it.
     */
    public String errorCode = "no-error";

    public String getErrorCode() {
        return errorCode;
    }

    public StateWrapper<Boolean> getLoadingState() {
        return loadingState;
    }

    public List<Liker> getLikers() {
        return likers;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setLoadingState(StateWrapper<Boolean> loadingState) {
        this.loadingState = loadingState;
    }

    public void setLikers(List<Liker> newLikers) {
        // Stores the caller's list reference directly, so later changes the caller makes to that
        // list show up here.
        this.likers = newLikers;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    /**
     * Kept only in source, so it is gone at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ErrorMode { }
}
