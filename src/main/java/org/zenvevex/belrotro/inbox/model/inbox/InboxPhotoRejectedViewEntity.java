/*
 * Groups rejected photo details under one point name for display. Both fields are null until set.
 * getPhotoDetails returns the stored list itself, so changes made through it show up in this
 * object.
 */
package org.zenvevex.belrotro.inbox.model.inbox;

import java.util.ArrayList;

public class InboxPhotoRejectedViewEntity {

    private String pointName;

    private ArrayList<InboxPhotoRejectedDetailViewEntity> photoDetails;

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
