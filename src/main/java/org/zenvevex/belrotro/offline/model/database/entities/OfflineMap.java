package org.zenvevex.belrotro.offline.model.database.entities;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One offline map and the state of its download. status holds the DownloadManager-style codes
 * the DAO's queries use (1 ready, 2 downloading, 4 paused, 9 transferring, 10 completed), and a
 * downloadId of -1 means no download.
 */
@Entity(tableName = "OfflineMap")
public class OfflineMap {
	@PrimaryKey
	@NonNull
	private Long mapId;
	private Long downloadId;
	private Long lastUpdate;
	private Long lastTryDate;
	private String name;
	private Integer status;
	private String url;

	public OfflineMap(@NonNull Long mapId) {
		this.mapId = mapId;
	}

	@NonNull
	public Long getMapId() {
		return mapId;
	}

	public Long getDownloadId() {
		return downloadId;
	}

	public void setDownloadId(Long downloadId) {
		this.downloadId = downloadId;
	}

	public Long getLastUpdate() {
		return lastUpdate;
	}

	public void setLastUpdate(Long lastUpdate) {
		this.lastUpdate = lastUpdate;
	}

	public Long getLastTryDate() {
		return lastTryDate;
	}

	public void setLastTryDate(Long lastTryDate) {
		this.lastTryDate = lastTryDate;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
