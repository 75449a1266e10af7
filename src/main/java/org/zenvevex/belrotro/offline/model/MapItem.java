package org.zenvevex.belrotro.offline.model;

import java.util.List;

/**
 * One downloadable map of the server's list. The first map of the list is Iran, whose provinces
 * are its components.
 */
public class MapItem {
    public long id;
    public String name;
    public String url;
    public long size;
    public long lastUpdate;
    public List<MapItem> components;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public long getSize() {
        return size;
    }

    public long getLastUpdate() {
        return lastUpdate;
    }

    public List<MapItem> getComponents() {
        return components;
    }
}
