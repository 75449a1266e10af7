/*
 * View-side copy of a rejected photo's reason, thumbnail, time and URL. It has the same four
 * string fields as the Gson response entity but no JSON key bindings, so it can change
 * independently of the wire format.
 */
package org.zenvevex.belrotro.inbox.model.view;

public class InboxPhotoRejectedDetailViewEntity {

	private String reason;
	private String thumbnailUrl;
	private String time;
	private String url;

	public String getReason() {
		return reason;
	}

	public String getThumbnailUrl() {
		return thumbnailUrl;
	}

	public String getTime() {
		return time;
	}

	public String getUrl() {
		return url;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public void setThumbnailUrl(String thumbnailUrl) {
		this.thumbnailUrl = thumbnailUrl;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
