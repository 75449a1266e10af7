/*
 * Groups a point name with the view details of its rejected photos. It mirrors the response
 * entity, where the list is named photoInfo rather than photoDetails.
 */
package org.zenvevex.belrotro.inbox.model.view;

import java.util.ArrayList;

public class InboxPhotoRejectedViewEntity {
	private ArrayList<InboxPhotoRejectedDetailViewEntity> photoDetails;
	private String pointName;

	public ArrayList<InboxPhotoRejectedDetailViewEntity> getPhotoDetails() {
		return photoDetails;
	}

	public String getPointName() {
		return pointName;
	}

	public void setPhotoDetails(ArrayList<InboxPhotoRejectedDetailViewEntity> photoDetails) {
		this.photoDetails = photoDetails;
	}

	public void setPointName(String pointName) {
		this.pointName = pointName;
	}
}
