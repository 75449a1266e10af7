package org.zenvevex.belrotro.inbox.model.response;

import bi.c_2;

import java.util.ArrayList;

/**
 * One point with its rejected photos. photoInfo may be null as well as empty.
 */
public class InboxPhotoRejectedResponseEntity {
	@c_2("photoInfo")
	private ArrayList<InboxPhotoRejectedDetailResponseEntity> photoInfo;

	@c_2("pointName")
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
