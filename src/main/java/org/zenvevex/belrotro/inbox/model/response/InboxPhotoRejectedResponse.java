package org.zenvevex.belrotro.inbox.model.response;

import bi.c_2;

import java.util.ArrayList;

/**
 * The list stays null if it is never set, so callers cannot assume it is empty.
 */
public class InboxPhotoRejectedResponse {
	@c_2("pointsWithRejectedPhotos")
	ArrayList<InboxPhotoRejectedResponseEntity> pointsWithRejectedPhotos;

	public ArrayList<InboxPhotoRejectedResponseEntity> getPointsWithRejectedPhotos() {
		return pointsWithRejectedPhotos;
	}

	public void setPointsWithRejectedPhotos(ArrayList<InboxPhotoRejectedResponseEntity> pointsWithRejectedPhotos) {
		this.pointsWithRejectedPhotos = pointsWithRejectedPhotos;
	}
}
