/*
 * Mutable holder for one search history entry, passed between callers and the DAO, which copies
 * each field to and from the column of the same name. The two constructors that take values stamp
 * createTime with the current time. The empty constructor leaves all fields at defaults so the DAO
 * can fill rows through setters.
 */
package org.zenvevex.belrotro.data.local.database.searchHistory;

import com.rallevia.core.MapPos;

import java.util.Date;

public class SearchHistoryModel {
    private String category;
    /**
     * Orders reads and trimming: newer times come first and are the ones kept.
     */
    private Date createTime;
    /**
     * Left at 0 by every constructor; the DAO's insert writes 0 as NULL so no explicit key is
     * given, while update and delete find rows by this value.
     */
    private long id;
    private String infoBoxHandler;
    /**
     * Compared by distance when the helper looks for duplicates, and stored as converted text.
     */
    private MapPos location;
    /**
     * Null and empty both count as no poi id when the helper looks for duplicates.
     */
    private String poiId;
    private String resultId;
    private double score;
    private String searchId;
    private String subtitle;
    private String title;
    private String type;
    private String uri;
    private int zoom;

    /**
     * Leaves createTime null and id 0; the DAO uses it when reading rows.
     */
    public SearchHistoryModel() {
    }

    /**
     * Leaves searchId, resultId and category null and score at 0.
     */
    public SearchHistoryModel(String title, String subtitle, String type, int zoom, MapPos location, String poiId, String uri, String infoBoxHandler) {
        this.title = title;
        this.subtitle = subtitle;
        this.type = type;
        this.zoom = zoom;
        this.location = location;
        this.poiId = poiId;
        this.uri = uri;
        this.createTime = new Date(System.currentTimeMillis());
        this.infoBoxHandler = infoBoxHandler;
    }

    /**
     * Sets every field except id and score, which stay 0.
     */
    public SearchHistoryModel(String searchId, String resultId, String title, String subtitle, String category, String
            type, String poiId, String uri, int zoom, MapPos location, String infoBoxHandler) {
        this.searchId = searchId;
        this.resultId = resultId;
        this.title = title;
        this.subtitle = subtitle;
        this.category = category;
        this.type = type;
        this.poiId = poiId;
        this.uri = uri;
        this.zoom = zoom;
        this.location = location;
        this.createTime = new Date(System.currentTimeMillis());
        this.infoBoxHandler = infoBoxHandler;
    }

    public String getCategory() {
        return this.category;
    }

    public Date getCreateTime() {
        return this.createTime;
    }

    public long getId() {
        return this.id;
    }

    public String getInfoBoxHandler() {
        return this.infoBoxHandler;
    }

    public MapPos getLocation() {
        return this.location;
    }

    public String getPoiId() {
        return this.poiId;
    }

    public String getResultId() {
        return this.resultId;
    }

    public double getScore() {
        return this.score;
    }

    public String getSearchId() {
        return this.searchId;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public String getTitle() {
        return this.title;
    }

    public String getType() {
        return this.type;
    }

    public String getUri() {
        return this.uri;
    }

    public int getZoom() {
        return this.zoom;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * The helper calls this to refresh an entry's time before inserting it again.
     */
    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    /**
     * Set by the DAO from the stored key when rows are read.
     */
    public void setId(long id) {
        this.id = id;
    }

    public void setInfoBoxHandler(String infoBoxHandler) {
        this.infoBoxHandler = infoBoxHandler;
    }

    public void setLocation(MapPos location) {
        this.location = location;
    }

    public void setPoiId(String poiId) {
        this.poiId = poiId;
    }

    public void setResultId(String resultId) {
        this.resultId = resultId;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public void setSearchId(String searchId) {
        this.searchId = searchId;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public void setZoom(int zoom) {
        this.zoom = zoom;
    }
}
