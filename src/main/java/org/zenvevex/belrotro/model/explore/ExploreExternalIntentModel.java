/*
 * Mutable holder for three strings, action, data and pkg; the one-argument constructor sets only
 * data and leaves the other two null.
 */
package org.zenvevex.belrotro.model.explore;

public class ExploreExternalIntentModel {
	private String action;
	private String data;
	private String pkg;

	public ExploreExternalIntentModel ( ) {
	}

	public ExploreExternalIntentModel ( String data ) {
		this.data = data;
	}

	public String getAction ( ) {
		return action;
	}

	public String getData ( ) {
		return data;
	}

	public String getPkg ( ) {
		return pkg;
	}

	public void setAction ( String action ) {
		this.action = action;
	}

	public void setData ( String data ) {
		this.data = data;
	}

	public void setPkg ( String pkg ) {
		this.pkg = pkg;
	}
}
