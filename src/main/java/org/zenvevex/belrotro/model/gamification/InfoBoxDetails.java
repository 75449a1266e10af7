/*
 * Serializable holder for an info box's color, icon URL and text strings.
 */
package org.zenvevex.belrotro.model.gamification;

import java.io.Serializable;

public class InfoBoxDetails implements Serializable {
	private String color;
	private String iconUrl;
	private String text;

	/**
	 * The argument order is color, text, iconUrl, which differs from the field order, so callers
	 * must pass the text second.
	 */
	public InfoBoxDetails ( String color , String text , String iconUrl ) {
		this.color = color;
		this.text = text;
		this.iconUrl = iconUrl;
	}

	public InfoBoxDetails ( ) {
	}

	public String getColor ( ) {
		return color;
	}

	public String getIconUrl ( ) {
		return iconUrl;
	}

	public String getText ( ) {
		return text;
	}

	public void setColor ( String color ) {
		this.color = color;
	}

	public void setIconUrl ( String iconUrl ) {
		this.iconUrl = iconUrl;
	}

	public void setText ( String text ) {
		this.text = text;
	}
}
