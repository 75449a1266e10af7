/*
 * Pairs a review log UUID string with a liked flag, both public fields set by the constructor.
 */
package org.zenvevex.belrotro.model.gamification;

public class CommentLike {
	public String  pointReviewLogUUID;
	public boolean liked;

	public CommentLike ( String pointReviewLogUUID , boolean liked ) {
		this.pointReviewLogUUID = pointReviewLogUUID;
		this.liked = liked;
	}
}
