/*
 * Holds one SingleEvent for the explore title text and one for a Boolean loading flag; the
 * no-argument constructor leaves both null.
 */
package org.zenvevex.belrotro.explore.presentation.states;

import org.zenvevex.belrotro.explore.utils.events.SingleEvent;

public class ExploreTitleState {
	private SingleEvent<String> setExploreTitle;
	private SingleEvent<Boolean> showLoading;

	public ExploreTitleState() {
	}

	public SingleEvent<String> getSetExploreTitle () {
		return setExploreTitle;
	}

	public SingleEvent<Boolean> getShowLoading () {
		return showLoading;
	}

	public void setSetExploreTitle(SingleEvent<String> setExploreTitle) {
		this.setExploreTitle = setExploreTitle;
	}

	public void setShowLoading(SingleEvent<Boolean> showLoading) {
		this.showLoading = showLoading;
	}

	/**
	 * Copies both references, so the copy and the source share the same SingleEvent objects.
	 */
	public ExploreTitleState(ExploreTitleState state){
		setExploreTitle = state.setExploreTitle;
		showLoading = state.showLoading;
	}

}
