/*
 * One point in the photo-rejection reply, holding its name and the photoInfo array, which Gson
 * maps to detail entities. Data nests as the top response, then one of these per point, then one
 * detail per photo.
 */
package org.zenvevex.belrotro.inbox.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class InboxPhotoRejectedResponseEntity {
	@SerializedName("photoInfo")
	private ArrayList<InboxPhotoRejectedDetailResponseEntity> photoInfo;

	@SerializedName("pointName")
	private String pointName;

	public ArrayList<InboxPhotoRejectedDetailResponseEntity> getPhotoInfo() {
		return photoInfo;
	}

	public String getPointName() {
		return pointName;
	}

	public void setPhotoInfo(ArrayList<InboxPhotoRejectedDetailResponseEntity> photoInfo) {
		this.photoInfo = photoInfo;
	}

	public void setPointName(String pointName) {
		this.pointName = pointName;
	}
}
