/*
 * Top-level Gson target for the photo-rejection reply: the pointsWithRejectedPhotos array becomes
 * a list of per-point entries. The list is null if the key is absent.
 */
package org.zenvevex.belrotro.inbox.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class InboxPhotoRejectedResponse {
	@SerializedName("pointsWithRejectedPhotos")
	ArrayList<InboxPhotoRejectedResponseEntity> pointsWithRejectedPhotos;

	public ArrayList<InboxPhotoRejectedResponseEntity> getPointsWithRejectedPhotos() {
		return pointsWithRejectedPhotos;
	}

	public void setPointsWithRejectedPhotos(ArrayList<InboxPhotoRejectedResponseEntity> pointsWithRejectedPhotos) {
		this.pointsWithRejectedPhotos = pointsWithRejectedPhotos;
	}
}
