/*
 * Mutable holder for two one-shot events, each carrying a pair of a string and an integer, with a
 * copy constructor that reuses the same event objects.
 */
package org.zenvevex.belrotro.photoviewer.views.states;

import android.util.Pair;

import androidx.annotation.NonNull;

import org.zenvevex.belrotro.utils.events.SingleEvent;

public class PhotoViewerRequestsState {
    public SingleEvent<Pair<String, Integer>> secondState;
    public SingleEvent<Pair<String, Integer>> firstState;

    public @interface ErrorType {

    }

    public @interface ErrorViewStates {

    }


    /**
     * Leaves both events null until they are set.
     */
    public PhotoViewerRequestsState() {
    }

    public SingleEvent<Pair<String, Integer>> getSecondState() {
        return secondState;
    }

    public SingleEvent<Pair<String, Integer>> getFirstState() {
        return firstState;
    }

    public void setSecondState(SingleEvent<Pair<String, Integer>> secondState) {
        this.secondState = secondState;
    }

    public void setFirstState(SingleEvent<Pair<String, Integer>> firstState) {
        this.firstState = firstState;
    }

    /**
     * Copies references only, so the copy and the source share the same SingleEvent instances and
     * whatever state those instances hold.
     */
    public PhotoViewerRequestsState(@NonNull PhotoViewerRequestsState other) {
        this.firstState = other.firstState;
        this.secondState = other.secondState;
    }
}
