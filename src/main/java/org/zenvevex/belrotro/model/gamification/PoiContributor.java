/*
 * Serializable holder for a contributor's numeric player id and name.
 */
package org.zenvevex.belrotro.model.gamification;

import java.io.Serializable;

public class PoiContributor implements Serializable {
	public long playerId;
	public String name;
}
