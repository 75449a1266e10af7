/*
 * Serializable title and link pair; isValid holds only when StringUtils.isNotEmpty accepts both
 * strings.
 */
package org.zenvevex.belrotro.model.gamification;

import java.io.Serializable;

import org.zenvevex.belrotro.utils.StringUtils;

public class ClaimBusiness implements Serializable {
	public String link;
	public String title;

	public boolean isValid ( ) {
		return StringUtils.isNotEmpty ( title ) && StringUtils.isNotEmpty ( link );
	}
}
