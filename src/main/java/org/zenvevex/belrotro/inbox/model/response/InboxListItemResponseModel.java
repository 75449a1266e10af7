package org.zenvevex.belrotro.inbox.model.response;

import com.google.gson.annotations.SerializedName;

/**
 * One row of an inbox list from the server: a message, or a folder with its unread count. type
 * takes the InboxListItemViewEntity TYPE_ values.
 */
public class InboxListItemResponseModel {
	@SerializedName("id")
	private long id;

	@SerializedName("type")
	private int type;

	@SerializedName("title")
	private String title;

	@SerializedName("subtitle")
	private String subtitle;

	@SerializedName("iconUrl")
	private String iconUrl;

	@SerializedName("bannerUrl")
	private String bannerUrl;

	@SerializedName("creationDateTime")
	private String creationDateTime;

	@SerializedName("folderUnreadCount")
	private int folderUnreadCount;

	@SerializedName("read")
	private boolean read;

	public long getId() {
		return id;
	}

	public int getType() {
		return type;
	}

	public String getTitle() {
		return title;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public String getBannerUrl() {
		return bannerUrl;
	}

	public String getCreationDateTime() {
		return creationDateTime;
	}

	public int getFolderUnreadCount() {
		return folderUnreadCount;
	}

	public boolean isRead() {
		return read;
	}
}
