/*
 * Converts an AppreciateResponseModel into the gamification AppreciateViewEntity in one static
 * pass. The title and subtitle are copied first. Then each response category becomes a
 * RewardCategoryViewEntity with its title and total score. When the category has details, it also
 * gets a list of Reward entries built from them.
 */
package org.zenvevex.belrotro.model.gamification;

import java.util.ArrayList;

import org.zenvevex.gamification.appreciate.models.view.AppreciateViewEntity;
import org.zenvevex.gamification.appreciate.models.view.RewardCategoryViewEntity;

public class AppreciateMapperForGamification {
	public static AppreciateViewEntity mapAppreciateResponseToViewEntity ( AppreciateResponseModel appreciateResponseModel ) {
		AppreciateViewEntity appreciateViewEntity = new AppreciateViewEntity ( );
		appreciateViewEntity.setAppreciate ( appreciateResponseModel.getSubtitle ( ) );
		appreciateViewEntity.setAppreciateTitle ( appreciateResponseModel.getTitle ( ) );
		ArrayList < RewardCategoryViewEntity > rewardCategoryViewEntities = new ArrayList <> ( );
		// With null categories the method returns early, so setCategories is never called and the
		// entity keeps whatever categories its own constructor gives it; the title and subtitle
		// are already set by then.
		if ( appreciateResponseModel.getCategories ( ) == null ) {
			return appreciateViewEntity;
		}
		for ( int index1 = 0 ; index1 < appreciateResponseModel.getCategories ( ).size ( ) ; index1++ ) {
			RewardCategoryViewEntity rewardCategoryViewEntity = new RewardCategoryViewEntity ( );
			rewardCategoryViewEntity.setTitle ( appreciateResponseModel.getCategories ( ).get ( index1 ).getTitle ( ) );
			rewardCategoryViewEntity.setTotalScore ( appreciateResponseModel.getCategories ( ).get ( index1 ).getTotalScore ( ) );
			// A fresh list for each category keeps the rewards of one category out of the next.
			ArrayList < Reward > rewardDetailsViewEntities = new ArrayList <> ( );
			// Null details still add the category but never call setDetails; an empty details list
			// instead produces an empty Reward list.
			if ( appreciateResponseModel.getCategories ( ).get ( index1 ).getDetails ( ) == null ) {
				rewardCategoryViewEntities.add ( rewardCategoryViewEntity );
			} else {
				for ( int index2 = 0 ; index2 < appreciateResponseModel.getCategories ( ).get ( index1 ).getDetails ( ).size ( ) ; index2++ ) {
					Reward rewardDetailsViewEntity = new Reward ( );
					rewardDetailsViewEntity.setAmount ( appreciateResponseModel.getCategories ( ).get ( index1 ).getDetails ( ).get ( index2 ).getAmount ( ) );
					rewardDetailsViewEntity.setTitle ( appreciateResponseModel.getCategories ( ).get ( index1 ).getDetails ( ).get ( index2 ).getTitle ( ) );
					rewardDetailsViewEntities.add ( rewardDetailsViewEntity );
				}
				rewardCategoryViewEntity.setDetails ( rewardDetailsViewEntities );
				rewardCategoryViewEntities.add ( rewardCategoryViewEntity );
			}
		}
		appreciateViewEntity.setCategories ( rewardCategoryViewEntities );
		return appreciateViewEntity;
	}
}
