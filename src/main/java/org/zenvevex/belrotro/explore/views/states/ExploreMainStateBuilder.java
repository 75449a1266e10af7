/*
 * Builds an ExploreMainState through fluent setters, each of which forwards one value to a held
 * state object and returns the builder for chaining. The constructor starts from a new state made
 * from the given one, or from a default state when null is passed, and build hands back that held
 * object itself.
 */
package org.zenvevex.belrotro.explore.views.states;

import org.zenvevex.belrotro.explore.views.entities.SuggestionViewEntity;

public class ExploreMainStateBuilder {
    /**
     * Created once in the constructor; build returns this same instance, so setter calls made
     * after build still change the state already returned.
     */
    private final ExploreMainState state;

    public ExploreMainStateBuilder(ExploreMainState state) {
        if (state != null) this.state = new ExploreMainState(state);
        else this.state = new ExploreMainState();
    }

    public ExploreMainState build() {
        return state;
    }

    /**
     * Every setter follows this pattern, passing the value straight to the state without checking
     * it.
     */
    public ExploreMainStateBuilder setActive(boolean active) {
        state.setActive(active);
        return this;
    }

    public ExploreMainStateBuilder setAreaSuggestion(SuggestionViewEntity areaSuggestion) {
        state.setAreaSuggestion(areaSuggestion);
        return this;
    }

    public ExploreMainStateBuilder setIsTitleLoading(boolean isTitleLoading) {
        state.setIsTitleLoading(isTitleLoading);
        return this;
    }

    public ExploreMainStateBuilder setMoveMapHintInitialDelay(long moveMapHintInitialDelay) {
        state.setMoveMapHintInitialDelay(moveMapHintInitialDelay);
        return this;
    }

    public ExploreMainStateBuilder setMoveMapHintText(String moveMapHintText) {
        state.setMoveMapHintText(moveMapHintText);
        return this;
    }

    public ExploreMainStateBuilder setMoveMapHintVisible(boolean moveMapHintVisible) {
        state.setMoveMapHintVisible(moveMapHintVisible);
        return this;
    }

    public ExploreMainStateBuilder setPolygonId(String polygonId) {
        state.setPolygonId(polygonId);
        return this;
    }

    public ExploreMainStateBuilder setTitle(String title) {
        state.setTitle(title);
        return this;
    }

    public ExploreMainStateBuilder setVisible(boolean visible) {
        state.setVisible(visible);
        return this;
    }

}
