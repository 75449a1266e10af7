package org.zenvevex.belrotro.model.gamification;

/**
 * Contributor of a point of interest. An unset playerId reads as 0.
 */
public class PoiContributor {
	public long playerId;
	public String name;
}
