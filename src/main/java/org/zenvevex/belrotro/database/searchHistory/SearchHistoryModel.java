/*
 * Holds one search history entry: identifiers, display text, category and type, a map position
 * with zoom, a score and a creation date. Fields are public and are also reachable through the
 * getters and setters that the DAO uses when binding and reading rows.
 */
package org.zenvevex.belrotro.database.searchHistory;

import java.util.Date;

import com.rallevia.core.MapPos;

public class SearchHistoryModel {

    /**
     * Stays 0 until the row is saved. Insert sends 0 as NULL so the database assigns an id, and
     * insert returns that id rather than setting this field.
     */
    public long id;
    public String searchId;
    public String resultId;
    public String title;
    public String subtitle;
    public String category;
    public String type;
    public String poiId;
    public int zoom;
    public double score;
    public MapPos location;
    /**
     * Drives ordering and trimming of history. It is null after the no-arg constructor until it is
     * set.
     */
    public Date createTime;


    /**
     * Used by the DAO when reading rows: it leaves every field at its default and relies on the
     * setters.
     */
    public SearchHistoryModel() {
    }

    /**
     * Stamps createTime with the current time. searchId, resultId, category and poiId stay null,
     * and score stays 0.0.
     */
    public SearchHistoryModel(String title, String subtitle, String type, int zoom, MapPos location) {
        this.title = title;
        this.subtitle = subtitle;
        this.type = type;
        this.zoom = zoom;
        this.location = location;
        this.createTime = new Date(System.currentTimeMillis());
    }

    /**
     * Timestamps the same way as above, with the identifiers filled. Neither constructor sets
     * score.
     */
    public SearchHistoryModel(String searchId, String resultId, String title, String subtitle, String category, String type, String poiId, int zoom, MapPos location) {
        this.searchId = searchId;
        this.resultId = resultId;
        this.title = title;
        this.subtitle = subtitle;
        this.category = category;
        this.type = type;
        this.poiId = poiId;
        this.zoom = zoom;
        this.location = location;
        this.createTime = new Date(System.currentTimeMillis());
    }

    public String getCategory () {
        return category;
    }

    public Date getCreateTime () {
        return createTime;
    }

    public long getId () {
        return id;
    }

    public MapPos getLocation () {
        return location;
    }

    public String getPoiId () {
        return poiId;
    }

    public String getResultId () {
        return resultId;
    }

    public double getScore () {
        return score;
    }

    public String getSearchId () {
        return searchId;
    }

    public String getSubtitle () {
        return subtitle;
    }

    public String getTitle () {
        return title;
    }

    public String getType () {
        return type;
    }

    public int getZoom () {
        return zoom;
    }

    public void setCategory (String category) {
        this.category = category;
    }

    public void setCreateTime (Date createTime) {
        this.createTime = createTime;
    }

    public void setId (long id) {
        this.id = id;
    }

    public void setLocation (MapPos location) {
        this.location = location;
    }

    public void setPoiId (String poiId) {
        this.poiId = poiId;
    }

    public void setResultId (String resultId) {
        this.resultId = resultId;
    }

    public void setScore (double score) {
        this.score = score;
    }

    public void setSearchId(String searchId) {
        this.searchId = searchId;
    }

    public void setSubtitle (String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle (String title) {
        this.title = title;
    }

    public void setType (String type) {
        this.type = type;
    }

    public void setZoom (int zoom) {
        this.zoom = zoom;
    }
}
