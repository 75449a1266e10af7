package org.zenvevex.belrotro.searchModule.data.source.database.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.rallevia.core.MapPos;

import java.util.Date;

import org.zenvevex.belrotro.data.local.database.Converters;

/**
 * One row of the search module's search_history table: a searched keyword or a visited place.
 * The location is stored as "x,y" text and the create time as epoch milliseconds.
 */
@Entity(tableName = "search_history")
@TypeConverters(Converters.class)
public class SearchHistoryEntity {
    @PrimaryKey(autoGenerate = true)
    private long id;
    @HistoryType
    private int historyType = HistoryType.LOCATION;
    private String searchId;
    private String resultId;
    private String title;
    private String subtitle;
    private String category;
    private String type;
    private String poiId;
    private String uri;
    private int zoom;
    private double score;
    private MapPos location;
    private String infoBoxHandler;
    @ColumnInfo(name = "create_time")
    private Date createTime = new Date();

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getHistoryType() {
        return historyType;
    }

    public void setHistoryType(@HistoryType int historyType) {
        this.historyType = historyType;
    }

    public String getSearchId() {
        return searchId;
    }

    public void setSearchId(String searchId) {
        this.searchId = searchId;
    }

    public String getResultId() {
        return resultId;
    }

    public void setResultId(String resultId) {
        this.resultId = resultId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPoiId() {
        return poiId;
    }

    public void setPoiId(String poiId) {
        this.poiId = poiId;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public int getZoom() {
        return zoom;
    }

    public void setZoom(int zoom) {
        this.zoom = zoom;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public MapPos getLocation() {
        return location;
    }

    public void setLocation(MapPos location) {
        this.location = location;
    }

    public String getInfoBoxHandler() {
        return infoBoxHandler;
    }

    public void setInfoBoxHandler(String infoBoxHandler) {
        this.infoBoxHandler = infoBoxHandler;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }
}
