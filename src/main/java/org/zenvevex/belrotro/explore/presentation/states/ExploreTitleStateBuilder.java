/*
 * Fluent builder for ExploreTitleState whose setters write straight into the wrapped state, so a
 * state passed to the constructor is itself changed.
 */
package org.zenvevex.belrotro.explore.presentation.states;

import org.zenvevex.belrotro.explore.utils.events.SingleEvent;

public class ExploreTitleStateBuilder  {

	private ExploreTitleState state;

	public ExploreTitleStateBuilder(ExploreTitleState state) {
		if (state != null) {
			this.state = state;
		} else {
			this.state = new ExploreTitleState();
		}
	}

	public ExploreTitleState build() {
		// Returns a copy, so setters called after build replace references only in the builder's
		// state.
		return new ExploreTitleState(this.state);
	}

	public ExploreTitleStateBuilder setSetExploreTitle(SingleEvent<String> setExploreTitle) {
		state.setSetExploreTitle(setExploreTitle);
		return this;
	}

	public ExploreTitleStateBuilder setShowLoading(SingleEvent<Boolean> showLoading) {
		state.setShowLoading(showLoading);
		return this;
	}
}
