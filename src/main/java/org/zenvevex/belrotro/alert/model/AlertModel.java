/*
 * Base for alert models, with a mutable id and cluster id; some subclasses pass fixed negative
 * pairs that match LocalAlertClusterIds.
 */
package org.zenvevex.belrotro.alert.model;

public class AlertModel {
    private long mId;
    private long mClusterId;

    public AlertModel(long id, long clusterId) {
        mId = id;
        mClusterId = clusterId;
    }
    public long getClusterId() {
        return mClusterId;
    }

    public long getId() {
        return mId;
    }

    public void setClusterId(long clusterId) {
        this.mClusterId = clusterId;
    }

    public void setId(long id) {
        this.mId = id;
    }
}
