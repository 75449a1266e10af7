package org.belrotro.infobox.model.responses;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One tab of the expanded infobox. ContainerMapper replaces its containers in place.
 */
public class Tab {

    @SerializedName("containers")
    private List<Container> containers;

    public List<Container> getContainers() {
        return containers;
    }

    public void setContainers(List<Container> containers) {
        this.containers = containers;
    }
}
